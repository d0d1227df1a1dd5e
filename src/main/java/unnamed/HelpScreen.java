/*
 * Menu screen with one back item that shows a help image centred on the screen over a black
 * background. The constructor loads the image and the item, then resize places the item.
 * paintItems clears the screen, draws the image and lets Menu draw the item.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class HelpScreen extends Menu
{
    private int width;
    private int height;
    private Sprite helpSprite;
    
    public HelpScreen(final int width, final int height, final boolean success, final MenuListener menuListener) {
        super(1, width, height, menuListener);
        final Font menuItemFont = Font.getFont(0, 1, 8);
        final Font menuFont = Font.getFont(0, 0, 8);
        this.helpSprite = null;
        this.helpSprite = new Sprite(this.loadImage("help_screen.png"));
        // Centres the image; on a 240 by 320 screen a 200 by 280 image lands at (20, 20).
        this.helpSprite.setPosition(width / 2 - this.helpSprite.getWidth() / 2, height / 2 - this.helpSprite.getHeight() / 2);
        MenuItem helpMenuItem;
        helpMenuItem = new MenuItem(this.createSprite("back.png", 2));
        this.setItem(0, helpMenuItem);
        this.resize(width, height);
    }
    
    public final void resize(final int width, final int height) {
        this.width = width;
        this.height = height;
        final int n = this.width / 2;
        final MenuItem item = this.getItem(0);
        // The item is centred horizontally, and its vertical coordinate is half its height above
        // the bottom edge, less one pixel.
        item.setPosition(n, this.height - item.getHeight() / 2 - 1);
    }
    
    protected final void paintItems(final Graphics g) {
        // The clip covers the whole screen, so the black fill erases the previous frame before
        // drawing.
        g.setClip(0, 0, this.width, this.height);
        g.setColor(0);
        g.fillRect(0, 0, this.width, this.height);
        g.setColor(16777215);
        this.helpSprite.paint(g);
        super.paintItems(g);
    }
}
