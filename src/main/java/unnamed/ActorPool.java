/*
 * Holds a fixed array of actors that subclasses fill, and fans calls out to each actor: addTo adds
 * their sprites to a LayerManager, refresh applies pending changes, update runs per-frame logic,
 * and setViewport hides sprites outside a window. nextSprite hands out actors in round-robin
 * order.
 */
package unnamed;

import javax.microedition.lcdui.game.LayerManager;

public class ActorPool {
    protected Actor[] sprites;
    private int cursor;
    
    protected ActorPool(final int count) {
        this.sprites = new Actor[count];
        this.cursor = 0;
    }
    
    /**
     * Returns the actor at the cursor and advances the cursor, wrapping at the array length; with
     * 3 actors the cursor runs 0, 1, 2, 0.
     */
    protected final Actor nextSprite() {
        final Actor sprite = this.sprites[this.cursor];
        this.cursor = (this.cursor + 1) % this.sprites.length;
        return sprite;
    }
    
    /**
     * getSprite creates each sprite here if needed, so calling addTo before refresh leaves update
     * a sprite to work on.
     */
    public final void addTo(final LayerManager manager) {
        for (int i = 0; i < this.sprites.length; ++i) {
            manager.append(this.sprites[i].getSprite());
        }
    }
    
    public final void refresh() {
        for (int i = 0; i < this.sprites.length; ++i) {
            this.sprites[i].update();
        }
    }
    
    public void update() {
        for (int i = 0; i < this.sprites.length; ++i) {
            this.sprites[i].tick();
        }
    }
    
    public final void setViewport(final int x, final int y, final int width, final int height) {
        for (int i = 0; i < this.sprites.length; ++i) {
            final int spx = this.sprites[i].getSprite().getX();
            final int spy = this.sprites[i].getSprite().getY();
            final int spw = this.sprites[i].getSprite().getWidth();
            final int sph = this.sprites[i].getSprite().getHeight();
            // Strict bounds, so a sprite that only touches an edge is hidden. The window is widened
            // on the left and top by the sprite's own size, so a partly shown sprite is visible.
            final boolean visible = spx > x - spw && spx < x + width && spy > y - sph && spy < y + height;
            // Example: with viewport x 0, width 240 and a 32 pixel wide sprite, the sprite is
            // shown for spx from -31 to 239.
            if (!visible) {
                this.sprites[i].getSprite().setVisible(false);
            }
            else {
                this.sprites[i].getSprite().setVisible(true);
            }
        }
    }
}
