package unnamed;

/**
 * Main menu listener: 0 resume, 1 new game, 2 help, 3 about, 4 exit.
 */
final class MainMenuListener implements MenuListener {
    private final GameScreen screen;

    MainMenuListener(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Indices 0 to 4 as listed above; any other value does nothing.
     */
    public final void onAction(int i) {
        switch (i) {
            case 0:
                this.screen.resumeGame();
                break;
            case 1:
                // The main menu is drawn above the level screen, so it gives way first.
                GameScreen.getMenu(this.screen).visible = false;
                this.screen.openLevelSelect();
                break;
            case 2:
                this.screen.openHelp();
                break;
            case 3:
                this.screen.openDialog();
                break;
            case 4:
                // This is the last case, so no break follows.
                GameScreen.getMidlet(this.screen).quit();
        }
    }
}
