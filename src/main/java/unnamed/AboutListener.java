package unnamed;

/**
 * About screen listener: its one item, back, closes the screen.
 */
final class AboutListener implements MenuListener {
    private final GameScreen screen;

    /**
     * Any action index closes the screen; the value passed in is not read.
     */
    AboutListener(GameScreen screen) {
        this.screen = screen;
    }

    public final void onAction(int i) {
        this.screen.closeDialog();
    }
}
