package unnamed;

/**
 * Maps save-menu positions 0 to 5 onto key codes 1 to 6, closing the menu first.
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
		switch (i)
		{
		case 0:
			owner.closeSaveMenu();
			GameScreen.invokeKey(owner, 1);
			break;

		case 1:
			owner.closeSaveMenu();
			GameScreen.invokeKey(owner, 2);
			break;

		case 2:
			owner.closeSaveMenu();
			GameScreen.invokeKey(owner, 3);
			break;

		case 3:
			owner.closeSaveMenu();
			GameScreen.invokeKey(owner, 4);
			break;

		case 4:
			owner.closeSaveMenu();
			GameScreen.invokeKey(owner, 5);
			break;

		case 5:
			owner.closeSaveMenu();
			GameScreen.invokeKey(owner, 6);
			break;

		default:
			break;
		}
	}
}
