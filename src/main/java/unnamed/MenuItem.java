/*
 * Represents one menu entry, drawn either as a two-frame sprite or, with no sprite, as a text
 * line. With a sprite, position, size, hit area and drawing come from the sprite, and selection
 * picks its frame. Otherwise it keeps posX/posY and draws its text bold yellow when selected and
 * plain white when not.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class MenuItem
{

	private Sprite sprite;
	protected int index;
	/**
	 * GameMenu skips confirm and tap actions on a locked item, though the item can still be
	 * selected.
	 */
	boolean locked;
	private volatile boolean selected;
	private String text;
	private Vector children;
	private final Font boldFont;
	private final Font plainFont;
	private int posX;
	private int posY;
	private int padding;
	private boolean enabled;
	private int style;

	public MenuItem(Sprite sprite)
	{
		this.sprite = null;
		selected = false;
		text = null;
		children = null;
		boldFont = Font.getFont(0, 1, 8);
		plainFont = Font.getFont(0, 0, 8);
		posX = 0;
		posY = 0;
		padding = 0;
		enabled = false;
		style = 1;
		this.sprite = sprite;
	}

	public final void setSelected(boolean b)
	{
		selected = b;
		if (sprite != null)
		{
			Sprite s = sprite;
			MenuItem m = this;
			// Frame 1 shows while selected, matching the two half-height frames
			// GameMenu.createSprite cuts.
			s.setFrame(selected ? 1 : 0);
		}
	}

	public final boolean isSelected()
	{
		return selected;
	}

	public final int getHeight()
	{
		if (sprite != null)
		{
			if (!sprite.isVisible())
			{
				return 0;
			}
			else
			{
				return sprite.getHeight();
			}
		}
		else
		{
			return boldFont.getHeight() + 2;
		}
	}

	public final void setPosition(int x, int y)
	{
		if (sprite != null)
		{
			// The point given is the sprite's centre: a 40×20 sprite placed at (100, 50) gets its
			// top-left corner at (80, 40).
			sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
		}
		else
		{
			posX = x;
			posY = y;
		}
	}

	public final int getX()
	{
		return posX;
	}

	public final int getY()
	{
		return posY;
	}

	public final boolean hitTest(int px, int py, int width)
	{
		if (sprite != null && !sprite.isVisible())
		{
			return false;
		}
		if (sprite != null)
		{
			int left = sprite.getX();
			int right = left + sprite.getWidth();
			int top = sprite.getY();
			int bottom = top + sprite.getHeight();
			if (px > left && px < right && py > top && py < bottom)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			int top = posY;
			int bottom = top + getHeight();
			// Text rows are hit from x 5 up to the passed width, and from posY down one item
			// height.
			if (px > 5 && px < width && py > top && py < bottom)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	public final void paint(Graphics g, int width)
	{
		if (sprite != null)
		{
			sprite.paint(g);
			return;
		}
		if (style == 4)
		{
			if (selected)
			{
				g.setFont(boldFont);
				g.setColor(0xffff00);
			}
			else
			{
				g.setColor(0xffffff);
				g.setFont(plainFont);
			}
			g.drawString(text, 5, posY, 20);
		}
		else
		{
			if (selected)
			{
				g.setFont(boldFont);
				g.setColor(0xffff00);
			}
			else
			{
				g.setColor(0xffffff);
				g.setFont(plainFont);
			}
			int textY = posY;
			// Anchor 17 is TOP|HCENTER, so the text centres at 5 plus half the width, which is x
			// 125 for width 240.
			g.drawString(text, 5 + width / 2, textY, 17);
			return;
		}
	}

}
