package unnamed;

/**
 * About screen listener: its one item, back, closes the screen.
 */
final class KeyHandler implements MenuListener {
    private final GameScreen screen;

    KeyHandler(GameScreen screen) {
        this.screen = screen;
    }

    public final void onAction(int i) {
        this.screen.closeDialog();
    }
}
