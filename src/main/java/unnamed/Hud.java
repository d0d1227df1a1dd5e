/*
 * Paints the play screen's bar from public fields that callers set before each paint. paintHud
 * first resets the clip to the whole screen, then draws the header image, the lives and score
 * texts at the top corners, one square per flag (lit when found, grey when not), and the two
 * soft-key labels at the bottom corners.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The play screen's bar: lives, score, the four flags found, and the soft-key labels.
 * leftLabel names the left soft key (4 skip, 7 map, 1 next, 2 retry, 0 none), rightLabel the right
 * one (3 pause, 6 resume, 5 menu).
 */
public final class Hud {
    public boolean hasFlag1;
    public boolean hasFlag2;
    public boolean hasFlag3;
    public boolean hasFlag4;
    public int leftLabel;
    /**
     * The right key starts on Menu, while leftLabel starts at 0, which label() turns into an empty
     * string, so nothing is drawn there.
     */
    public int rightLabel = 5;
    public int lives;
    public int displayScore;
    private final Config config;
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public Hud(Config config, int width) {
        this.config = config;
    }

    public final void paintHud(Graphics g, int width, int height) {
        g.setClip(0, 0, width, height);
        g.drawImage(this.config.headerImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(this.font);
        g.setColor(16777215);
        g.drawString("Lives: " + this.lives, 2, 2, Graphics.TOP | Graphics.LEFT);
        g.drawString("Score: " + this.displayScore, width - 2, 2, Graphics.TOP | Graphics.RIGHT);
        boolean[] badges = { this.hasFlag1, this.hasFlag2, this.hasFlag3, this.hasFlag4 };
        for (int i = 0; i < badges.length; ++i) {
            g.setColor(badges[i] ? 16776960 : 8421504);
            // The squares are 12 px wide on a 16 px pitch, starting 30 px left of centre; at width
            // 240 they sit at x 90, 106, 122 and 138.
            g.fillRect(width / 2 - 30 + i * 16, 4, 12, 12);
        }
        g.setColor(16777215);
        g.drawString(label(this.leftLabel), 2, height, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(label(this.rightLabel), width - 2, height, Graphics.BOTTOM | Graphics.RIGHT);
    }

    private static String label(int type) {
        switch (type) {
            case 1:
                return "Next";
            case 2:
                return "Retry";
            case 3:
                return "Pause";
            case 4:
                return "Skip";
            case 5:
                return "Menu";
            case 6:
                return "Resume";
            case 7:
                return "Map";
            default:
                return "";
        }
    }
}
