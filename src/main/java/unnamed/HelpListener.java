package unnamed;

final class HelpListener implements MenuListener
{

	/**
	 * The screen whose help view action 0 closes; it is set once.
	 */
	private final GameScreen screen;
	
	/**
	 * Only action 0 has an effect and closes the help screen; other values are ignored.
	 */
	public final void onAction(final int n) {
		switch (n) {
			case 0: {
				this.screen.closeHelp();
				break;
			}
		}
	}
	
	HelpListener(final GameScreen screen) {
		super();
		this.screen = screen;
	}
}
