package unnamed;

public final class SpriteGroup extends SpriteGroup3 {
    /**
     * Builds one TimedSprite per bridge the level reports, so index i in this group is bridge i.
     */
    public SpriteGroup(LevelMap level, Config config, TouchController2 collider) {
        super(level.getBridgeCount());
        new QueueHolder();

        for (int i = 0; i < sprites.length; ++i) {
            sprites[i] = new TimedSprite(i, level, config, collider);
        }
    }

    public final TimedSprite get(int i) {
        return (TimedSprite)sprites[i];
    }

    public final TimedSprite[] getAll() {
        TimedSprite[] all = new TimedSprite[this.sprites.length];

        for (int i = 0; i < this.sprites.length; ++i) {
            all[i] = this.get(i);
        }

        return all;
    }

    public final void update() {
        super.update();
    }

    /**
     * Returns the first sprite, other than the one asking, that contains the point (x, y); returns
     * null when none does.
     */
    public final TimedSprite findCollision(AnimatedEntity sprite, int x, int y, int w, int h) {
        for (int i = 0; i < sprites.length; ++i) {
            TimedSprite myAnim = this.get(i);
            if (sprite != myAnim && myAnim.contains(x, y)) {
                return myAnim;
            }
        }

        return null;
    }

}
