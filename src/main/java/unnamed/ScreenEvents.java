package unnamed;

final class ScreenEvents implements MenuListener
{

	private final GameScreen screen;
	
	/**
	 * Only action 0 has an effect and closes the HUD; other values are ignored.
	 */
	public final void onAction(final int n) {
		switch (n) {
			case 0: {
				this.screen.closeHud();
				break;
			}
		}
	}
	
	ScreenEvents(final GameScreen screen) {
		super();
		this.screen = screen;
	}
}
