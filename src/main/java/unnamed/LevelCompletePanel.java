/*
 * Draws the level-complete panel over the Background's own painting, only while active, with two
 * lines centred on the screen: the level number and its score.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The level-complete panel: show(score, level) shows it with the level's score.
 */
public final class LevelCompletePanel extends Background {

    public LevelCompletePanel(Config config) {
        super(config);
    }

    public final void paint(Graphics graphics, int width, int height) {
        if (this.active) {
            super.paint(graphics, width, height);
            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            graphics.setFont(font);
            graphics.setColor(16777215);
            // The level line ends at the screen's middle and the score line starts 2 px below it,
            // so the two lines never overlap.
            graphics.drawString("Level " + this.level + " Complete", width / 2, height / 2 - font.getHeight(), Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("Score: " + this.score, width / 2, height / 2 + 2, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
