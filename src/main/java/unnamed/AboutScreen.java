/*
 * Shows a fixed credits page: a black screen with centred white text lines, and one back item at
 * the bottom centre. setSize stores the dimensions and places that item. paintItems draws the
 * text, then hands over to Menu to draw the item.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends Menu {
    private int width;
    private int height;
    private final Font font2;

    /**
     * The Menu gets room for exactly one item, and setSize runs last so the back item is placed
     * from the start.
     */
    public AboutScreen(int width, int height, MenuListener listener) {
        super(1, width, height, listener);
        Font.getFont(0, 1, 8);
        this.font2 = Font.getFont(0, 0, 8);
        this.setItem(0, new MenuItem(this.createSprite("back.png", 2)));
        this.setSize(width, height);
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        int centerX = this.width / 2;
        MenuItem backItem = this.getItem(0);
        // The item's centre y is the height minus half the item's height minus 1; for example,
        // height 320 and a 40-pixel item give 299.
        backItem.setPosition(centerX, this.height - backItem.getHeight() / 2 - 1);
    }

    protected final void paintItems(Graphics graphics) {
        graphics.setClip(0, 0, this.width, this.height);
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.width, this.height);
        graphics.setColor(16777215);
        int centerX = this.width / 2;
        int top = this.height / 9;
        int y = top;
        graphics.setFont(this.font2);
        // Anchor 65 is HCENTER|BASELINE, so each y is a text baseline; the extra 5- and 15-pixel
        // gaps separate the groups of lines.
        graphics.drawString("Super Orio2", centerX, top, 65);
        y = y + this.font2.getHeight();
        graphics.drawString("Version: 1.0", centerX, y, 65);
        y = y + this.font2.getHeight();
        graphics.drawString("By: Sample Studio", centerX, y, 65);
        y = y + this.font2.getHeight() + 5;
        graphics.drawString("mailto:", centerX, y, 65);
        y = y + this.font2.getHeight();
        graphics.drawString("info@studio.example", centerX, y, 65);
        y = y + this.font2.getHeight() + 5;
        graphics.drawString("Website:", centerX, y, 65);
        y = y + this.font2.getHeight();
        graphics.drawString("studio.example", centerX, y, 65);
        y = y + this.font2.getHeight() + 15;
        graphics.drawString("(c)Copyright:", centerX, y, 65);
        y = y + this.font2.getHeight() + 5;
        graphics.drawString("Sample Studio", centerX, y, 65);
        // Called last so the menu item is drawn over the text.
        super.paintItems(graphics);
    }
}
