package unnamed;

/**
 * Holds one PatrolBlock per item of the map; each type counts its own phases, as EnemyGroup
 * counts its enemies.
 */
public final class BlockGroup extends ActorPool {
    private int phaseX;
    private int phaseY;

    /**
     * Both counters start at 1 and rise before use, so a first type-3 item gets phaseX 2 and
     * phaseY 1; each block receives both counters' current values.
     */
    public BlockGroup(final LevelMap map, final int itemCount, final Config config, final MoveChecker checker) {
        super(itemCount);
        this.phaseX = 1;
        this.phaseY = 1;
        for (int i = 0; i < this.sprites.length; ++i) {
            if (map.getItemType(i) == 3) {
                ++this.phaseX;
            }
            else {
                ++this.phaseY;
            }
            this.sprites[i] = new PatrolBlock(i, map, config, checker, this.phaseX, this.phaseY);
        }
    }

    public final PatrolBlock[] getUnits() {
        final PatrolBlock[] units = new PatrolBlock[this.sprites.length];
        for (int i = 0; i < this.sprites.length; ++i) {
            units[i] = (PatrolBlock)this.sprites[i];
        }
        return units;
    }
}
