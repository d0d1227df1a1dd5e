/*
 * A timer task that, on each run, passes the screen's current key states to the game's update.
 */
package unnamed;

import java.util.TimerTask;

final class KeyPollTask extends TimerTask {
    private final GameScreen game;

    KeyPollTask(GameScreen game) {
        this.game = game;
    }

    public final void run() {
        GameScreen.getGame(this.game).updateGame(this.game.getKeyStates());
    }
}
