/*
 * Turns a level's tile grid into TiledLayers for drawing and collision, plus spawn lists that the
 * sprite groups read back by index. loadLevel is the only way to get an instance: one row-major
 * pass copies each code into the ground layer and sorts each non-empty cell into a list. Getters
 * then give each list's count, pixel X and Y, and kind. The three static Vectors describe only the
 * level loaded last.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * One level's 32 px grid, read from "/levelN.map" through MapLoader. A cell holds a tile code;
 * the codes of the objects (start, enemies, pickups, balloons, traps, bridges) mark where their
 * sprites are placed and stay in the grid; a patrol block's cell is cleared.
 */
public final class LevelMap {
    /**
     * One loader serves every level; the trap, pickup, path, solid, hazard, start and exit codes
     * are read from it when the class loads.
     */
    private static final MapLoader loader = new MapLoader();
    /**
     * TiledLayer also treats 0 as an empty cell, so a cleared cell draws nothing.
     */
    private static final int TILE_EMPTY = 0;
    private static final int TILE_BRIDGE = 25;
    private static final int TILE_ENEMY = 4;
    private static final int TILE_BALLOON = 60;
    private static final int TILE_TRAP = loader.spikeTiles[0];
    private static final int TILE_SOLID = 78;
    private static final int TILE_BLOCK_H = 100;
    private static final int TILE_BLOCK_V = 101;
    private static final int[] TILE_FLAGS = { 15, 16, 115, 116 };

    /** Pickup marker; passable. */
    public static final int tilePickup = loader.goalTile;
    /** Balloon path: the hero may move along it. */
    public static final int[] balloonPathTiles = loader.ladderTiles;
    /** Ground and walls. */
    public static final int[] solidTiles = loader.solidTiles;
    public static final int[] hazardTiles = loader.hazardTiles;

    /** Every non-empty cell, row by row; the intro tour picks its waypoints from it. */
    public static Vector solids = new Vector();
    /** Ground cells, drawn on the map screen. */
    public static Vector obstacles = new Vector();
    /** Flag cells, blinking on the map screen. */
    public static Vector breakableTiles = new Vector();

    /** The tile codes IntroScreen captions. */
    public final int tileBridge = TILE_BRIDGE;
    public final int tileEnemy = TILE_ENEMY;
    public final int tileBalloon = TILE_BALLOON;
    public final int tileFlag = TILE_FLAGS[0];
    public final int tileBalloonPath = balloonPathTiles[0];
    /**
     * The waypoint fields repeat the caption codes in tour order: bridge, enemy, balloon, first
     * flag, first path tile.
     */
    public final int firstWaypointCell = tileBridge;
    public final int secondWaypointCell = tileEnemy;
    public final int thirdWaypointCell = tileBalloon;
    public final int fourthWaypointCell = tileFlag;
    public final int fifthWaypointCell = tileBalloonPath;

    public TiledLayer groundLayer;
    private TiledLayer backLayer;
    public Image backImage;
    /**
     * Map size in pixels; Hero.walk keeps x inside pixelWidth, and a hero whose y reaches
     * pixelHeight is killed.
     */
    public int pixelWidth;
    public int pixelHeight;
    /**
     * Top-left pixel of the last start cell in row order; both stay 0 when the grid has none.
     */
    private int startX;
    private int startY;
    /**
     * Spawn lists of Point in row-major order, with x and y in pixels and z the kind where one
     * applies.
     */
    private final Vector enemies = new Vector();
    private final Vector items = new Vector();
    private final Vector bridges = new Vector();
    private final Vector balloons = new Vector();
    private final Vector points = new Vector();
    private final Vector traps = new Vector();

    private LevelMap() {
    }

    /**
     * The grid needs at least one row, and each row needs at least as many cells as the first, or
     * indexing throws; a code with no tile in tiles.png makes setCell throw.
     */
    public static LevelMap loadLevel(int level, Config config) {
        LevelMap map = new LevelMap();
        int[][] grid = loader.loadTileGrid("level" + level + ".map");
        int rows = grid.length;
        int cols = grid[0].length;
        // A grid of 20 columns by 15 rows makes a map of 640 by 480 px.
        map.pixelWidth = cols * config.cellSize;
        map.pixelHeight = rows * config.cellSize;
        map.backImage = Config.load("backdrop.png");
        Image tiles = Config.load("tiles.png");
        map.groundLayer = new TiledLayer(cols, rows, tiles, config.cellSize, config.cellSize);
        // Only the lower half of the back layer is filled: with 15 rows, rows 7 to 14 get tile 1
        // and rows 0 to 6 stay empty.
        map.backLayer = new TiledLayer(cols, rows, Config.load("back_tile.png"), config.cellSize, config.cellSize);
        // The backdrop's hills fill the lower half of the map behind the ground.
        map.backLayer.fillCells(0, rows / 2, cols, rows - rows / 2, 1);
        // The static lists are replaced, not cleared, so a reference kept from an earlier level
        // still holds that level's cells.
        solids = new Vector();
        obstacles = new Vector();
        breakableTiles = new Vector();
        // The kind counters restart for each level, so the first enemy and the first trap of every
        // level are kind 1.
        int enemyCount = 0;
        int trapCount = 0;
        for (int row = 0; row < rows; ++row) {
            for (int col = 0; col < cols; ++col) {
                int cell = grid[row][col];
                map.groundLayer.setCell(col, row, cell);
                if (cell == TILE_EMPTY) {
                    continue;
                }
                // Object lists take pixel coordinates and the static lists take grid coordinates:
                // column 3, row 2 is (96, 64) in one and (3, 2) in the other.
                Point at = new Point(col * config.cellSize, row * config.cellSize);
                solids.addElement(new Point(col, row));
                // Only the first matching branch runs, so a cell lands in at most one list below,
                // besides solids; if the start code appears twice, the later cell wins.
                if (cell == loader.startTile) {
                    map.startX = at.x;
                    map.startY = at.y;
                } else if (cell == TILE_ENEMY) {
                    // Enemies alternate between the two kinds in map order.
                    at.z = 1 + enemyCount++ % 2;
                    // Four enemies in map order get kinds 1, 2, 1, 2.
                    map.enemies.addElement(at);
                } else if (cell == TILE_BLOCK_H || cell == TILE_BLOCK_V) {
                    // BlockGroup counts kind 3 into its X phase and every other kind into its Y
                    // phase.
                    at.z = cell == TILE_BLOCK_H ? 3 : 4;
                    map.items.addElement(at);
                    // A patrol block leaves its cell, which would stop it on its way back.
                    map.groundLayer.setCell(col, row, TILE_EMPTY);
                } else if (cell == TILE_BRIDGE) {
                    map.bridges.addElement(at);
                } else if (cell == TILE_BALLOON) {
                    map.balloons.addElement(at);
                } else if (cell == tilePickup) {
                    map.points.addElement(at);
                } else if (cell == TILE_TRAP) {
                    // Traps alternate between kinds 1 and 2 the same way, counted apart from the
                    // enemies.
                    at.z = 1 + trapCount++ % 2;
                    map.traps.addElement(at);
                } else if (contains(TILE_FLAGS, cell)) {
                    breakableTiles.addElement(new Point(col, row));
                } else if (contains(solidTiles, cell)) {
                    // A code that is in both TILE_FLAGS and solidTiles is listed as a flag only,
                    // because the flag test runs first.
                    obstacles.addElement(new Point(col, row));
                }
            }
        }
        return map;
    }

    private static boolean contains(int[] codes, int cell) {
        for (int i = 0; i < codes.length; ++i) {
            if (codes[i] == cell) {
                return true;
            }
        }
        return false;
    }

    /** Cells outside the map read as empty. */
    public final int getCell(int col, int row) {
        // The bounds come from the layer, so a probe past any edge, even at a negative column,
        // reads empty instead of throwing.
        if (col < 0 || row < 0 || col >= this.groundLayer.getColumns() || row >= this.groundLayer.getRows()) {
            return TILE_EMPTY;
        }
        return this.groundLayer.getCell(col, row);
    }

    /** The same layer each time: GameWorld appends it once and measures it for the map screen. */
    public final TiledLayer createGroundLayer(int level) {
        return this.groundLayer;
    }

    public final TiledLayer createBackLayer(int level) {
        return this.backLayer;
    }

    /**
     * ContactListener compares getCell against this code to see whether the cell under a bridge
     * has been cleared.
     */
    public static int getTileEmptyId() {
        return TILE_EMPTY;
    }

    public static int getTileBalloonId() {
        return TILE_BALLOON;
    }

    public static int getTileSolidId() {
        return TILE_SOLID;
    }

    public static int getTileEnemyId() {
        return TILE_ENEMY;
    }

    public static int getTileTrapId() {
        return TILE_TRAP;
    }

    public static int getTileStartId() {
        return loader.startTile;
    }

    /** The exit door. */
    public static int getTileExitId() {
        return loader.exitTile;
    }

    public static int getTileBridgeId() {
        return TILE_BRIDGE;
    }

    /** The four flags. */
    public static int getFirstFlagId() {
        return TILE_FLAGS[0];
    }

    public static int getSecondFlagId() {
        return TILE_FLAGS[1];
    }

    public static int getThirdFlagId() {
        return TILE_FLAGS[2];
    }

    public static int getFourthFlagId() {
        return TILE_FLAGS[3];
    }

    public final int getStartPixelX() {
        return this.startX;
    }

    public final int getStartPixelY() {
        return this.startY;
    }

    /**
     * Index i runs from 0 to the list's count minus one, in row-major order; any other index makes
     * Vector.elementAt throw.
     */
    private static Point at(Vector cells, int i) {
        return (Point) cells.elementAt(i);
    }

    public final int getEnemyCount() {
        return this.enemies.size();
    }

    /**
     * Returns 1 or 2, alternating in map order.
     */
    public final int getEnemyType(int i) {
        return at(this.enemies, i).z;
    }

    public final int getEnemyPixelX(int i) {
        return at(this.enemies, i).x;
    }

    public final int getEnemyPixelY(int i) {
        return at(this.enemies, i).y;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns 3 for a horizontal block and 4 for a vertical one.
     */
    public final int getItemType(int i) {
        return at(this.items, i).z;
    }

    public final int getItemPixelX(int i) {
        return at(this.items, i).x;
    }

    public final int getItemPixelY(int i) {
        return at(this.items, i).y;
    }

    public final int getBridgeCount() {
        return this.bridges.size();
    }

    public final int getBridgePixelX(int i) {
        return at(this.bridges, i).x;
    }

    public final int getBridgePixelY(int i) {
        return at(this.bridges, i).y;
    }

    public final int getBalloonCount() {
        return this.balloons.size();
    }

    public final int getBalloonPixelX(int i) {
        return at(this.balloons, i).x;
    }

    public final int getBalloonPixelY(int i) {
        return at(this.balloons, i).y;
    }

    public final int getPointCount() {
        return this.points.size();
    }

    public final int getPointPixelX(int i) {
        return at(this.points, i).x;
    }

    public final int getPointPixelY(int i) {
        return at(this.points, i).y;
    }

    public final int getTrapCount() {
        return this.traps.size();
    }

    public final int getTrapType(int i) {
        return at(this.traps, i).z;
    }

    /**
     * Like the other pixel getters, this gives the cell's top-left corner, a multiple of the 32 px
     * cell size.
     */
    public final int getTrapPixelX(int i) {
        return at(this.traps, i).x;
    }

    public final int getTrapPixelY(int i) {
        return at(this.traps, i).y;
    }
}
