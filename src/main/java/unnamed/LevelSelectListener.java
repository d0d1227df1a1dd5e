/*
 * Turns MenuListener slot callbacks into calls on the owning GameScreen. Slot indices other than 0
 * to 5 reach the default case and do nothing.
 */
package unnamed;

/**
 * Maps level buttons 0 to 5 onto levels 1 to 6, closing the level screen first.
 */
final class LevelSelectListener
	implements MenuListener
{

	private final GameScreen owner;

	LevelSelectListener(GameScreen gameScreen)
	{
		super();
		owner = gameScreen;
	}

	public final void onAction(int i)
	{
		// Each case closes the screen before starting, and the level is the slot plus one, so slot
		// 3 starts level 4.
		switch (i)
		{
		case 0:
			owner.closeLevelSelect();
			GameScreen.invokeStartLevel(owner, 1);
			break;

		case 1:
			owner.closeLevelSelect();
			GameScreen.invokeStartLevel(owner, 2);
			break;

		case 2:
			owner.closeLevelSelect();
			GameScreen.invokeStartLevel(owner, 3);
			break;

		case 3:
			owner.closeLevelSelect();
			GameScreen.invokeStartLevel(owner, 4);
			break;

		case 4:
			owner.closeLevelSelect();
			GameScreen.invokeStartLevel(owner, 5);
			break;

		case 5:
			owner.closeLevelSelect();
			GameScreen.invokeStartLevel(owner, 6);
			break;

		default:
			break;
		}
	}
}
