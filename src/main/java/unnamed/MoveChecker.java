package unnamed;

/**
 * Tells a patrol block when to turn back.
 */
public final class MoveChecker {
    public MoveChecker(final GameWorld world) {
    }

    /**
     * True at the map edge or when the cell next to the block in direction dir is not empty.
     */
    public final boolean canMove(final PatrolBlock s, final int x, final int y, final int dir, final LevelMap map) {
        // At the edge the answer is true without calling canStep. Otherwise the probe is shifted 4
        // px in the direction of travel, and any direction other than 4, 32 or 2 is checked as
        // downward.
        switch (dir) {
            case 4:
                return x <= 0 || s.canStep(4, x - 4, y, map);
            case 32:
                return x + s.width >= map.pixelWidth || s.canStep(32, x + 4, y, map);
            case 2:
                return y <= 0 || s.canStep(2, x, y - 4, map);
            default:
                return y + s.height >= map.pixelHeight || s.canStep(64, x, y + 4, map);
        }
    }
}
