package unnamed;

/**
 * Holds one PatrolSprite per item of the map; each type counts its own phases, as ActorGroup
 * counts its enemies.
 */
public final class UnitGroup extends SpriteGroup3 {
    private int phaseX;
    private int phaseY;

    public UnitGroup(final LevelMap map, final int itemCount, final Config config, final MoveChecker checker) {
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
            this.sprites[i] = new PatrolSprite(i, map, config, checker, this.phaseX, this.phaseY);
        }
    }

    public final PatrolSprite[] getUnits() {
        final PatrolSprite[] units = new PatrolSprite[this.sprites.length];
        for (int i = 0; i < this.sprites.length; ++i) {
            units[i] = (PatrolSprite)this.sprites[i];
        }
        return units;
    }
}
