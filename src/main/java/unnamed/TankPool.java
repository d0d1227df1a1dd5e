package unnamed;

/**
 * Holds one IdleSprite per balloon of the map.
 */
public final class TankPool extends SpriteGroup3 {
    public TankPool(final LevelMap map, final Config config, final TouchController2 listener) {
        super(map.getBalloonCount());
        for (int i = 0; i < this.sprites.length; ++i) {
            this.sprites[i] = new IdleSprite(i, map, config, listener);
        }
    }

    public final IdleSprite[] getAllTanks() {
        final IdleSprite[] all = new IdleSprite[this.sprites.length];
        for (int i = 0; i < this.sprites.length; ++i) {
            all[i] = (IdleSprite)this.sprites[i];
        }
        return all;
    }
}
