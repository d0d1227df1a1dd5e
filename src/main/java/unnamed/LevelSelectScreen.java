package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Six level buttons, three a row; levels above the reached one are locked.
 */
public final class LevelSelectScreen extends GameMenu
{

	public LevelSelectScreen(int level, int width, int height, MenuListener listener)
	{
		super(width, width, height, listener);
		for (int i = 0; i < getItemCount(); i++)
		{
			setItem(i, new MenuItem(createSprite("level" + (i + 1) + ".png", 2)));
		}
		layoutButtons(width, height);
		// With level 3, buttons 0 to 2 are unlocked and 3 to 5 locked; level 0 locks all six.
		activateItem(level);
	}

	public final void layoutButtons(int width, int height)
	{
		speed = width;
		clipHeight = height;
		for (int i = 0; i < getItemCount(); i++)
		{
			// Columns sit at a quarter, a half and three quarters of the width, rows at a third
			// and two thirds of the height. At 240 × 320 the first button sits at 60, 106.
			getItem(i).setPosition(width * (i % 3 + 1) / 4, height * (i / 3 + 1) / 3);
		}
	}

	/**
	 * Unlocks the levels up to the given one and locks the rest.
	 */
	public final void activateItem(int level)
	{
		for (int i = 0; i < getItemCount(); i++)
		{
			setItemLocked(i, i >= level);
		}
	}

	protected final void paintItems(Graphics g)
	{
		// speed and clipHeight hold the size set in layoutButtons. The black fill clears the last
		// frame before the buttons draw.
		g.setClip(0, 0, speed, clipHeight);
		g.setColor(0);
		g.fillRect(0, 0, speed, clipHeight);
		super.paintItems(g);
	}
}
