package unnamed;

/**
 * Sprite group showing one balloon sprite per trap of the level map.
 */
public final class TrapGroup extends ActorPool {
    /** When {@code false}, {@link #draw()} does nothing. */
    private boolean enabled;
    /** Level map supplying trap types and positions for {@link #draw()}. */
    private final LevelMap balloonList;

    /**
     * Creates one sprite per trap.
     *
     * @param levelMap       level map holding the traps
     * @param config         configuration passed to the sprites
     * @param dropController drop controller passed to the sprites
     */
    public TrapGroup(LevelMap levelMap, Config config, DropController dropController) {
        // The base array length equals the trap count, so sprite index i always matches trap index
        // i.
        super(levelMap.getTrapCount());
        this.enabled = true;
        this.balloonList = levelMap;

        for (int i = 0; i < this.sprites.length; i++) {
            // Each balloon gets only the shared controller here; its type and position come later
            // from draw.
            this.sprites[i] = new TrapBalloon(i, levelMap, config, dropController);
        }
    }

    /** Delegates to the base group's tick. */
    public final void update() {
        super.update();
    }

    /** Positions the sprites from the level map's traps. */
    public final void draw() {
        if (this.enabled) {
            // Runs on every call, so all trap positions and frames are set again each time.
            int i = 0;

            // Assumes nextSprite() returns the sprites in index order starting from the first, so
            // trap i is applied to sprite i; a map with zero traps draws nothing.
            for (int count = this.sprites.length; i < count; ++i) {
                // Trap coordinates are already pixels, scaled by cellSize in LevelMap.
                int x = this.balloonList.getTrapPixelX(i);
                int y = this.balloonList.getTrapPixelY(i);
                ((TrapBalloon) this.nextSprite()).setVariant(this.balloonList.getTrapType(i), x, y);
            }
        }

    }
}
