/*
 * Draws the game-over image centred on the screen, on top of the Background's own painting, and
 * only while the inherited active flag is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameOverPanel extends Background {
    private volatile int frame;

    public GameOverPanel(Config config) {
        super(config);
        this.frame = 0;
    }

    public final void paint(Graphics graphics, int width, int height) {
        if (this.active) {
            super.paint(graphics, width, height);
            graphics.drawImage(this.config.gameOverImage, width / 2, height / 2, 3);
        }
    }
}
