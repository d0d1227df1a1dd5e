/*
 * Timer task that paints one frame of the game screen into a fixed Graphics and flushes it. A
 * running splash screen takes priority. Otherwise the first visible screen in the order help, map,
 * dialog, menu, level select is painted, and failing those the game when it is ready.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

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
            // The splash can end during its own paint; it is then dropped and the game paused, all
            // within this frame.
            if (!this.owner.splash.running) {
                this.owner.splash = null;
                this.owner.pauseGame();
            }
        }
        else if (GameScreen.getHelp(this.owner).visible) {
            GameScreen.getHelp(this.owner).paint(this.graphics);
        }
        else if (GameScreen.getMapScreen(this.owner).visible) {
            GameScreen.getMapScreen(this.owner).paint(this.graphics);
        }
        else if (GameScreen.getDialog(this.owner).visible) {
            GameScreen.getDialog(this.owner).paint(this.graphics);
        }
        else if (GameScreen.getMenu(this.owner).visible) {
            GameScreen.getMenu(this.owner).paint(this.graphics);
        }
        else if (GameScreen.getLevelSelect(this.owner).visible) {
            GameScreen.getLevelSelect(this.owner).paint(this.graphics);
        }
        else if (GameScreen.getGame(this.owner).ready) {
            GameScreen.getGame(this.owner).paint(this.graphics);
        }
        // Flushes on every run, even when nothing was painted.
        this.owner.flushGraphics();
    }
}
