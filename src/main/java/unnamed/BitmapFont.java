package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws caption text in the current font; a VCENTER anchor is placed by the font's height, which
 * Graphics.drawString does not take.
 */
public final class BitmapFont {

    /**
     * Example: a 16 px font with y 50 and VCENTER draws with TOP at y 42.
     */
    public final void drawText(String text, int x, int y, Graphics graphics, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= graphics.getFont().getHeight() / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        graphics.drawString(text, x, y, anchor);
    }
}
