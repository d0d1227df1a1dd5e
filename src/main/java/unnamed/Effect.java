/*
 * Plays a one-shot animation. show centers the effect on a point, swaps in an image and sets a
 * pending flag. The next update restarts the sprite at frame 0 and makes it visible, and each
 * later update advances one frame until the last one, which hides it.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Effect extends Actor {
    private volatile boolean pendingShow = false;

    public Effect(Config config) {
        super(config.effectSize, config.effectSize, config);
        this.flipEnabled = false;
    }

    protected final Sprite createSprite() {
        Sprite s;
        (s = new Sprite(Pickup.effectImage, width, this.height)).setVisible(false);
        return s;
    }

    public final void update() {
        super.update();
        if (sprite.isVisible()) {
            if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1)
                sprite.setVisible(false);
            else {
                sprite.nextFrame();
            }
        }

        // The flag is handled after the advance step, so a freshly shown effect keeps frame 0 for
        // one whole update before moving on.
        if (this.pendingShow) {
            this.pendingShow = false;
            sprite.setVisible(true);
            sprite.setFrame(0);
        }
    }

    public final void show(int cx, int cy, Image image) {
        super.setPosition2(cx - super.width / 2, cy - super.height / 2);
        sprite.setImage(image, super.width, super.height);
        this.pendingShow = true;
    }
}
