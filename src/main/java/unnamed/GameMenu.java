/*
 * Keeps six menu-item slots, paints them only while visible is set, and turns key and pointer
 * input into a selection or an action. Selection lives in each item's own flag, so navigation
 * scans for the selected slot and then reselects one. Activating an unlocked item reports its slot
 * to the listener.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameMenu
{

	private String imagePrefix;
	public volatile boolean visible = false;
	private final MenuItem[] items;
	private final MenuListener listener;
	int speed;
	int clipHeight;

	protected GameMenu(int width, int speed, int clipHeight, MenuListener listener)
	{
		items = new MenuItem[6];
		this.speed = speed;
		this.clipHeight = clipHeight;
		imagePrefix = "/";
		this.listener = listener;
	}

	protected final int getItemCount()
	{
		return items.length;
	}

	protected final void setItem(int i, MenuItem menuItem)
	{
		items[i] = menuItem;
	}

	protected final void setItemLocked(int i, boolean locked)
	{
		MenuItem menuItem = items[i];
		boolean lockedValue = locked;
		MenuItem sameItem = menuItem;
		menuItem.locked = lockedValue;
	}

	protected final MenuItem getItem(int i)
	{
		return items[i];
	}

	public final void paint(Graphics g)
	{
		if (visible)
		{
			paintItems(g);
		}
	}

	protected void paintItems(Graphics g)
	{
		for (int i = 0; i < items.length; i++)
		{
			// The clip width is the item's index, grown by speed/25 each frame, so with speed 100
			// an item reveals 4 more pixels per frame.
			g.setClip(items[i].getX(), items[i].getY(), items[i].index, clipHeight);
			// widen each item's visible area a little every frame
			items[i].index += speed / 25;
			items[i].paint(g, speed);
		}
	}

	public final void selectItem(int i)
	{
		for (int i1 = 0; i1 < items.length; i1++)
		{
			items[i1].setSelected(i1 == i);
		}
	}

	private int getSelectedIndex()
	{
		for (int i = 0; i < items.length; i++)
		{
			if (items[i].isSelected())
			{
				return i;
			}
		}
		return -1;
	}

	public final void selectNext()
	{
		// From -1 (nothing selected) this gives slot 0, and from slot 5 it wraps to 0.
		selectItem((getSelectedIndex() + 1) % items.length);
	}

	public final void selectPrevious()
	{
		// max clamps -1 to 0 first, so from no selection or from slot 0 the result is (0 - 1 + 6)
		// % 6 = 5.
		selectItem((Math.max(getSelectedIndex(), 0) - 1 + items.length) % items.length);
	}

	public final void confirm()
	{
		activateItem(getSelectedIndex());
	}

	private void activateItem(int i)
	{
		if (i < 0 || i >= items.length)
		{
			return;
		}
		if (items[i].locked)
		{
			return;
		}
		listener.onAction(i);
		// Cleared after the listener runs, so a repeated confirm does nothing unless a selection
		// is made again.
		items[i].setSelected(false);
	}

	public final void handlePointer(int type, int x, int y)
	{
		for (int idx = 0; idx < items.length; idx++)
		{
			// The first item hit wins: pointer type 2 activates it, and any other type only
			// selects it. A miss clears the selection.
			if (items[idx].hitTest(x, y, speed))
			{
				if (type == 2)
				{
					activateItem(idx);
					return;
				}
				selectItem(idx);
				return;
			}
		}
		selectItem(-1);
	}

	protected final Sprite createSprite(String s, int i)
	{
		Image image = loadImage(s);
		return new Sprite(image, image.getWidth(), image.getHeight() / 2);
	}

	protected final Image loadImage(String s)
	{
		try
		{
			return Image.createImage((new StringBuffer()).append(imagePrefix).append(s).toString());
		}
		catch (IOException e)
		{
			System.out.println("gamemenu class:error in load image image method ");
		}
		return null;
	}
}
