package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

/**
 * Timer-driven painter: it draws only the first visible layer in priority order and then flushes.
 */
final class RenderTask extends TimerTask
{
    private final GameScreen owner;
    private final Graphics graphics;
    
    RenderTask(final GameScreen owner, final Graphics graphics) {
        this.owner = owner;
        this.graphics = graphics;
    }
    
    public final void run() {
        if (this.owner.splash != null && this.owner.splash.running) {
            this.owner.splash.paint(this.graphics);
            // Once the splash stops running it is dropped and the game goes into pause.
            if (!this.owner.splash.running) {
                this.owner.splash = null;
                this.owner.pauseGame();
            }
        }
        else if (this.owner.getHud().visible) {
            this.owner.getHud().paint(this.graphics);
        }
        else if (this.owner.getPauseMenu().running) {
            this.owner.getPauseMenu().paint(this.graphics);
        }
        else if (this.owner.getDialog().visible) {
            this.owner.getDialog().paint(this.graphics);
        }
        else if (this.owner.getMenu().visible) {
            this.owner.getMenu().paint(this.graphics);
        }
        else if (this.owner.getSaveMenu().visible) {
            this.owner.getSaveMenu().paint(this.graphics);
        }
        else if (this.owner.getGame().running) {
            this.owner.getGame().paint(this.graphics);
        }
        this.owner.flushGraphics();
    }
}
