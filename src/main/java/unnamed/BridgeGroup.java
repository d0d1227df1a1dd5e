/*
 * Keeps the level's bridges in a pool, one Bridge per bridge index, and finds which bridge
 * contains a point during collision checks.
 */
package unnamed;

public final class BridgeGroup extends ActorPool {
    /**
     * Builds one Bridge per bridge the level reports, so index i in this group is bridge i.
     */
    public BridgeGroup(LevelMap level, Config config, ContactListener collider) {
        super(level.getBridgeCount());
        new QueueHolder();

        for (int i = 0; i < sprites.length; ++i) {
            sprites[i] = new Bridge(i, level, config, collider);
        }
    }

    public final Bridge get(int i) {
        return (Bridge)sprites[i];
    }

    /**
     * Copies the pooled entries into a new typed array, so changing that array leaves the pool
     * untouched.
     */
    public final Bridge[] getAll() {
        Bridge[] all = new Bridge[this.sprites.length];

        for (int i = 0; i < this.sprites.length; ++i) {
            all[i] = this.get(i);
        }

        return all;
    }

    public final void update() {
        super.update();
    }

    public final Bridge findCollision(AnimatedEntity sprite, int x, int y, int w, int h) {
        for (int i = 0; i < sprites.length; ++i) {
            Bridge myAnim = this.get(i);
            // Skips the asking sprite so a bridge never hits itself; only the point x, y is tested
            // against each bridge, and the first match in index order is returned.
            if (sprite != myAnim && myAnim.contains(x, y)) {
                return myAnim;
            }
        }

        return null;
    }

}
