package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A pool of effects; each launch shows the next one.
 */
public final class EffectPool extends ActorPool {
    public EffectPool(final int count, final Config config) {
        super(count);
        for (int i = 0; i < this.sprites.length; ++i) {
            this.sprites[i] = new Effect(config);
        }
    }

    /**
     * Effects are reused in turn, so with n effects launch n+1 reuses the first one.
     */
    public final void launch(final Enemy p, final Image image) {
        ((Effect)this.nextSprite()).show(p.getCenterX(), p.getCenterY(), image);
    }
}
