/*
 * Draws the help screen: a black background, the game world's minimap, a header image centred at
 * the top, a colour legend and a back icon in the bottom-left corner. The legend's green and blue
 * swatches match the colours drawMinimap uses for the hero marker and the tile markers.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpMapCanvas {
    private GameWorld game;
    private int width;
    private int height;
    private final Font font2;
    public boolean visible = false;
    private int iconX;
    private Image backIcon;
    private final Image mapImage;

    /**
     * Both images are loaded once here, and a failed load leaves that field null.
     */
    public HelpMapCanvas(GameWorld game, int width, int height) {
        Font.getFont(0, 1, 16);
        this.font2 = Font.getFont(0, 0, 16);
        this.width = width;
        this.height = height;
        this.game = game;

        this.mapImage = loadImage("orioMap.png");
        this.backIcon = loadImage("back_icon.png");

        this.iconX = 4;
    }

    /**
     * The resource path is the name with a leading "/"; an IOException is logged and gives null.
     */
    private static Image loadImage(String name) {
        try {
            return Image.createImage(new StringBuffer().append("/").append(name).toString());
        } catch (IOException loadError) {
            System.out.println("gamehelpmap class:error in load image image method ");
            return null;
        }
    }

    /**
     * Reads backIcon's height, so this throws NullPointerException if that image failed to load.
     * The minimap is drawn before the header image, so the header covers any overlap.
     */
    public final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.width, this.height);
        graphics.setColor(16777215);
        int centerX = this.width / 2;
        int legendY = this.height - this.backIcon.getHeight();
        this.game.drawMinimap(graphics);
        // Anchor 17 is TOP|HCENTER, so the image hangs from the top edge, centred.
        graphics.drawImage(this.mapImage, this.width / 2, 0, 17);
        graphics.setColor(0, 255, 0);
        // The 10-pixel swatches sit just above the baseline that the labels use, which lies a
        // back-icon height above the bottom.
        graphics.fillRect(centerX - 55, legendY - 10, 10, 10);
        graphics.drawString("Hero ", centerX - 8, legendY, 65);
        graphics.setColor(0, 0, 255);
        graphics.fillRect(centerX + 60, legendY - 10, 10, 10);
        graphics.drawString(" Flag", centerX + 90, legendY, 65);
        // Anchor 36 is BOTTOM|LEFT, so the icon's bottom edge sits on the screen bottom at x 4.
        graphics.drawImage(this.backIcon, this.iconX, this.height, 36);
        this.font2.getHeight();
    }
}
