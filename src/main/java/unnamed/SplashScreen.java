package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Start-up picture; it stops running by itself after about three seconds of 50 ms frames.
 */
public final class SplashScreen {
    /**
     * volatile so that a thread other than the painting one sees the change.
     */
    public volatile boolean running = true;
    private final Image image = Config.load("splash.png");
    private int frames = 0;

    public final void paint(Graphics g) {
        g.drawImage(this.image, 0, 0, Graphics.TOP | Graphics.LEFT);
        // Counts paints, not time: 60 frames at 50 ms make three seconds, and slower frames
        // stretch it.
        if (++this.frames >= 60) {
            this.running = false;
        }
    }
}
