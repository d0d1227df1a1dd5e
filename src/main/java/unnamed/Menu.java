/*
 * Base for menus of image entries with at most one selected. select marks one entry, and
 * selectNext and selectPrevious move the mark with wraparound. confirm, or a pointer event of type
 * 2, passes the entry's index to the listener and then clears that entry's selection. paint draws
 * nothing until visible is set.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Menu {
	private final MenuItem[] items;
	private final MenuListener listener;
	private int viewWidth;
	private int viewHeight;
	private String pathToFolderRes;
	public volatile boolean visible = false;
	
	protected Menu(int itemCount, int w, int h,
			MenuListener listener) {
		this.items = new MenuItem[itemCount];
		viewWidth = w;
		viewHeight = h;
		pathToFolderRes = "/";
		this.listener = listener;
	}

	protected final int size() {
		return this.items.length;
	}

	protected final void setItem(int index, MenuItem item) {
		this.items[index] = item;
	}

	protected final MenuItem getItem(int index) {
		return this.items[index];
	}

	public final void paint(Graphics g) {
		if (this.visible) {
			this.paintItems(g);
		}

	}

	protected void paintItems(Graphics g) {
		for (int i = 0; i < this.items.length; ++i) {
			// Each entry is clipped to a width held in its index field, which grows by a 25th of
			// the view width per paint, so entries reveal from their left edge.
			g.setClip(this.items[i].getX(), this.items[i].getY(), 
					this.items[i].index, viewHeight);
			MenuItem itm = this.items[i];
			itm.index += viewWidth / 25;
			this.items[i].paint(g, viewWidth);

		}

	}

	public final void select(int index) {
		for (int i = 0; i < this.items.length; ++i) {
			this.items[i].setSelected(i == index);
		}

	}

	/**
	 * Returns -1 when no entry is selected.
	 */
	private int findSelectedIndex() {
		for (int i = 0; i < this.items.length; ++i) {
			if (this.items[i].isSelected()) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * With no selection (-1) this selects entry 0; from the last entry it wraps to 0.
	 */
	public final void selectNext() {
		select((findSelectedIndex() + 1) % this.items.length);
	}

	public final void selectPrevious() {
		// No selection counts as entry 0, so with 5 entries it moves to entry 4.
		int i = Math.max(findSelectedIndex(), 0);
		select((i - 1 + this.items.length) % this.items.length);
	}

	public final void confirm() {
		activate(findSelectedIndex());
	}

	private void activate(int index) {
		if (index >= 0 && index < this.items.length) {

			this.listener.onAction(index);

			this.items[index].setSelected(false);
		}
	}

	/**
	 * Type 2 activates the entry under the point, and any other type only selects it. A point over
	 * no entry clears the selection.
	 */
	public final void handlePointer(int type, int vx, int vy) {
		for (int i = 0; i < this.items.length; ++i) {
			if (this.items[i].hitTest(vx, vy, viewWidth)) {
				if (type == 2) {
					activate(i);
					return;
				}

				select(i);
				return;
			}
		}

		select(-1);
	}

	/**
	 * Splits the image into two frames stacked vertically, each half its height.
	 */
	protected final Sprite createSprite(String fileName, int frames) {
		Image image = loadImage(fileName);
		return new Sprite(image, image.getWidth(), image.getHeight() / 2);
	}

	/**
	 * Paths resolve from the resource root; if the image cannot be read, this prints a message and
	 * returns null.
	 */
	protected final Image loadImage(String file) {

		try {
			return Image.createImage(pathToFolderRes + file);
		} catch (IOException e) {
			System.out.println("menu class:error in load image image method ");
		}

		return null;

	}

	
}
