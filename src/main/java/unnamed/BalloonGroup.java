/*
 * Builds one Balloon for each balloon cell in the LevelMap, in the map's order, passing each its
 * index, the map, the shared Config and the ContactListener.
 */
package unnamed;

/**
 * Holds one Balloon per balloon of the map.
 */
public final class BalloonGroup extends ActorPool {
    public BalloonGroup(final LevelMap map, final Config config, final ContactListener listener) {
        super(map.getBalloonCount());
        for (int i = 0; i < this.sprites.length; ++i) {
            this.sprites[i] = new Balloon(i, map, config, listener);
        }
    }

    /**
     * Builds a new typed array on each call; ContactListener.onStep walks it to see whether the
     * hero is close to any balloon.
     */
    public final Balloon[] getAll() {
        final Balloon[] all = new Balloon[this.sprites.length];
        for (int i = 0; i < this.sprites.length; ++i) {
            all[i] = (Balloon)this.sprites[i];
        }
        return all;
    }
}
