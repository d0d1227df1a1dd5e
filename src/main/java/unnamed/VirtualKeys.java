/*
 * On-screen buttons drawn as two-frame sprites, where frame 0 is up and frame 1 is pressed. paint
 * places them from the current screen size on every call. pressAt marks the first button under a
 * point as pressed, and releaseAll clears every flag and frame. Callers read the public flags, and
 * after pressAt at most one of them is true.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class VirtualKeys {
	private Sprite leftKey;
	private Sprite rightKey;

	private Sprite jumpLeftKey;
	private Sprite jumpUpKey;
	private Sprite jumpUpFlippedKey;
	private Sprite jumpRightKey;

	public boolean leftPressed = false;
	public boolean rightPressed = false;
	public boolean jumpLeftPressed = false;
	public boolean jumpRightPressed = false;
	public boolean jumpUpPressed = false;
	public boolean jumpUpFlippedPressed = false;

	public VirtualKeys(int w, int h, Config world) {	
		this.leftKey = createKeySprite(2, loadImage("leftKey.png")); 
		this.rightKey = createKeySprite(2, loadImage("rightKey.png"));
		this.jumpLeftKey = createKeySprite(2, loadImage("jumpleft.png"));
		this.jumpUpKey = createKeySprite(2, loadImage("jumpup.png"));
		// A second copy of the jump-up image, flipped top to bottom by TRANS_MIRROR_ROT180 and
		// drawn below the first.
		this.jumpUpFlippedKey = createKeySprite(2, loadImage("jumpup.png"));
		this.jumpUpFlippedKey.setTransform(Sprite.TRANS_MIRROR_ROT180);
		this.jumpRightKey = createKeySprite(2, loadImage("jumpright.png"));

		this.leftKey.setFrame(0); 
		this.rightKey.setFrame(0);
		this.jumpLeftKey.setFrame(0);
		this.jumpUpKey.setFrame(0);
		this.jumpUpFlippedKey.setFrame(0);
		this.jumpRightKey.setFrame(0);
	}

	/**
	 * The left and right keys sit at half height on the screen edges. The jump keys cluster at the
	 * bottom center: jump up stacked two high in the middle, with jump left and jump right on
	 * either side of the lower one. On a 240 px wide screen with 40 px keys, jump left is at x 60,
	 * jump up at x 100 and jump right at x 140.
	 */
	public final void paint(Graphics g, int w, int h) {
		this.leftKey.setPosition(0, h / 2);
		this.rightKey.setPosition(w - this.rightKey.getWidth(), h / 2);
		this.jumpLeftKey.setPosition(w/2 - this.jumpLeftKey.getWidth()*3/2, h - this.jumpLeftKey.getHeight());
		this.jumpUpKey.setPosition(w/2 - this.jumpUpKey.getWidth()/2, h - this.jumpUpKey.getHeight()*2);
		this.jumpUpFlippedKey.setPosition(w/2 - this.jumpUpFlippedKey.getWidth()/2, h - this.jumpUpFlippedKey.getHeight());
		this.jumpRightKey.setPosition(w/2 + this.jumpRightKey.getWidth()/2, h - this.jumpRightKey.getHeight());

		this.leftKey.paint(g);
		this.rightKey.paint(g);
		this.jumpLeftKey.paint(g);
		this.jumpUpKey.paint(g);
		this.jumpUpFlippedKey.paint(g);
		this.jumpRightKey.paint(g);
	}

	/**
	 * Splits the image into two frames side by side, each half its width.
	 */
	private static Sprite createKeySprite(int frames, Image image) {		
		return new Sprite(image, image.getWidth() / 2, image.getHeight());
	}

	private static void setPressedFrame(boolean flag, Sprite sprite) {
		if (flag) {
			sprite.setFrame(1);
		} else {
			sprite.setFrame(0);
		}
	}

	public final boolean pressAt(int x, int y) {
		// Every flag is cleared first, so a touch on no key leaves all of them false.
		this.jumpUpFlippedPressed = this.jumpRightPressed = this.jumpUpPressed = this.jumpLeftPressed = this.rightPressed = this.leftPressed = false;
		// The left and right keys accept touches up to 32 px toward the screen center and 32 px
		// above and below them, while the jump keys use their exact bounds with strict edges. Keys
		// are tested in this order and the first hit wins, so where an enlarged side area overlaps
		// a jump key, the side key takes the touch.
		if (x > this.leftKey.getX() && x < leftKey.getWidth() + this.leftKey.getX() + 32 && y > this.leftKey.getY() - 32 && y < this.leftKey
				.getHeight() + this.leftKey.getY() + 32) {
			this.leftPressed = true;
			setPressedFrame(this.leftPressed, this.leftKey);
			return true;
		} else if (x > this.rightKey.getX() - 32 && x < this.rightKey
				.getWidth() + this.rightKey.getX() && y > this.rightKey
				.getY() - 32 && y < this.rightKey.getHeight() + this.rightKey
						.getY() + 32) {
			this.rightPressed = true;
			setPressedFrame(this.rightPressed, this.rightKey);
			return true;
		} else if (x > this.jumpLeftKey.getX() && x < this.jumpLeftKey.getWidth() + this.jumpLeftKey.getX() && y > this.jumpLeftKey.getY() && y < this.jumpLeftKey
				.getHeight() + this.jumpLeftKey.getY()) {
			this.jumpLeftPressed = true;
			setPressedFrame(this.jumpLeftPressed, this.jumpLeftKey);
			return true;
		} else if (x > this.jumpRightKey.getX() && x < this.jumpRightKey
				.getWidth() + this.jumpRightKey.getX() && y > this.jumpRightKey
						.getY() && y < this.jumpRightKey.getHeight() + this.jumpRightKey
						.getY()) {
			this.jumpRightPressed = true;
			setPressedFrame(this.jumpRightPressed, this.jumpRightKey);
			return true;
		} else if (x > this.jumpUpKey.getX() && x < this.jumpUpKey.getWidth() + this.jumpUpKey.getX() && y > this.jumpUpKey.getY() && y < this.jumpUpKey
				.getHeight() + this.jumpUpKey.getY()) {
			this.jumpUpPressed = true;
			setPressedFrame(this.jumpUpPressed, this.jumpUpKey);
			return true;
		} else if (x > this.jumpUpFlippedKey.getX() && x < this.jumpUpFlippedKey
				.getWidth() + this.jumpUpFlippedKey.getX() && y > this.jumpUpFlippedKey
						.getY() && y < this.jumpUpFlippedKey.getHeight() + this.jumpUpFlippedKey
						.getY()) {
			this.jumpUpFlippedPressed = true;
			setPressedFrame(this.jumpUpFlippedPressed, this.jumpUpFlippedKey);
			return true;
		}

		return false;
	}

	/**
	 * pressAt never sets a sprite back to frame 0, so this call is what restores the up look after
	 * a press.
	 */
	public final void releaseAll() {
		this.leftPressed = false;
		this.rightPressed = false;
		this.jumpLeftPressed = false;
		this.jumpRightPressed = false;
		this.jumpUpPressed = false;
		this.jumpUpFlippedPressed = false;
		setPressedFrame(this.leftPressed, this.leftKey);
		setPressedFrame(this.rightPressed, this.rightKey);
		setPressedFrame(this.jumpLeftPressed, this.jumpLeftKey);
		setPressedFrame(this.jumpRightPressed, this.jumpRightKey);
		setPressedFrame(this.jumpUpPressed, this.jumpUpKey);
		setPressedFrame(this.jumpUpFlippedPressed, this.jumpUpFlippedKey);
	}


	/**
	 * Loads from the resource root; if the image cannot be read, this prints a message and returns
	 * null.
	 */
	private static Image loadImage(String fileName){		

		try {
			return  Image.createImage("/" + fileName);
		} catch (IOException e) {
			System.out.println("virtual key claas image");
		}

		return null;
	}
}
