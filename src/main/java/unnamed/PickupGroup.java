/*
 * Pool with one Pickup per point in the level map; syncPositions moves each pickup back to its map
 * point.
 */
package unnamed;

public final class PickupGroup extends ActorPool {
    private final LevelMap map;
    private boolean active;
    
    public PickupGroup(final LevelMap mapResource, final Config config, final ItemRemover eatenCallback) {
        super(mapResource.getPointCount());
        this.active = true;
        this.map = mapResource;
        for (int i = 0; i < this.sprites.length; ++i) {
            this.sprites[i] = new Pickup(i, mapResource, config, eatenCallback);
        }
    }   
    public final void update() {
        super.update();
    }

    public final void syncPositions() {
        if (this.active) {
            // The loop runs once around the whole ring, so nextSprite leaves the cursor where it
            // started; from the initial cursor of 0, pickup i receives point i.
            for (int i = 0; i < this.sprites.length; ++i) {
                final int x = this.map.getPointPixelX(i);
                final int y = this.map.getPointPixelY(i);
                ((Pickup)this.nextSprite()).reset(x, y);
            }
        }
    }
}
