package unnamed;

/**
 * A position: pixels for actors, a map cell for the cell lists. z carries a kind where one is
 * needed (a pickup's kind).
 */
public final class Point {
    public int x;
    public int y;
    /**
     * Stays 0 unless set. LevelMap stores 1 or 2 for enemies and traps, and 3 or 4 for patrol
     * blocks.
     */
    public int z;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
