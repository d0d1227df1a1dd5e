package unnamed;

/**
 * TouchController's listener: each on-screen key sets the key state it stands for, and the
 * bottom corner taps act as the soft keys.
 */
final class TouchKeyListener {
    private final GameScreen screen;

    TouchKeyListener(GameScreen screen) {
        this.screen = screen;
    }

    public final void setSingleMode() {
        this.screen.pressedKeys = 4;
    }

    public final void setHeavyMode() {
        this.screen.pressedKeys = 32;
    }

    public final void setSpeedMode() {
        this.screen.pressedKeys = 8192;
    }

    public final void setDoubleMode() {
        this.screen.pressedKeys = 16384;
    }

    public final void setShieldMode() {
        this.screen.pressedKeys = 2;
    }

    public final void setBoostMode() {
        this.screen.pressedKeys = 64;
    }

    public final void pauseGame() {
        GameScreen.invokeLeftSoftKey(this.screen);
    }

    public final void resumeGame() {
        GameScreen.invokeRightSoftKey(this.screen);
    }
}
