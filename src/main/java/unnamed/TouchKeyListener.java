package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

/**
 * TouchController's listener: each on-screen key sets the key state it stands for, and the
 * bottom corner taps act as the soft keys.
 */
final class TouchKeyListener {
    private final GameScreen screen;

    TouchKeyListener(GameScreen screen) {
        this.screen = screen;
    }

    public final void pressLeft() {
        // The assignment replaces the whole key state, so only the last pressed on-screen key
        // counts.
        this.screen.pressedKeys = GameCanvas.LEFT_PRESSED;
    }

    public final void pressRight() {
        this.screen.pressedKeys = GameCanvas.RIGHT_PRESSED;
    }

    public final void pressJumpLeft() {
        // 8192 and 16384 are bits 13 and 14, above GameCanvas's GAME_D_PRESSED (4096), so they
        // stay apart from the standard key bits.
        this.screen.pressedKeys = 8192;
    }

    public final void pressJumpRight() {
        this.screen.pressedKeys = 16384;
    }

    public final void pressUp() {
        this.screen.pressedKeys = GameCanvas.UP_PRESSED;
    }

    public final void pressDown() {
        this.screen.pressedKeys = GameCanvas.DOWN_PRESSED;
    }

    public final void leftSoftKey() {
        GameScreen.invokeLeftSoftKey(this.screen);
    }

    public final void rightSoftKey() {
        GameScreen.invokeRightSoftKey(this.screen);
    }
}
