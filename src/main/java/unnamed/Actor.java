/*
 * Base for actors that move on a map with a 32 pixel grid, keeping a pixel position and a
 * direction code and pushing them to a lazily created MIDP Sprite. setPosition2, step and
 * setDirection only record changes and raise dirty flags, and update then applies the transform
 * and the position, so getSprite must have been called before update. canMoveTo and canStep probe
 * up to three map cells ahead and store the last probed cell in shared fields. canMoveTo also
 * reports what it met by setting blocked, caught, hitGoal, flagTile, the bridge counter or the
 * mover's state.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public abstract class Actor {
    public int frameIndex;
    public int frameCount;
    /**
     * Set by canMoveTo to the flag tile id the hero last ran into; canMoveTo never clears it.
     */
    public int flagTile;
    public boolean landed = false;
    public boolean facingLeft = false;
    public int speed;
    public Stopwatch timer;
    protected Sprite sprite = null;
    protected final Point position;
    public final int width;
    public final int height;
    protected final Config resources;
    /**
     * Dirty flag: true when the sprite transform must be reapplied from direction on the next
     * update. The constructor sets it, and setDirection sets it when the direction changes.
     */
    private volatile boolean needsFlip;
    protected boolean flipEnabled;
    // direction state
    public volatile int direction;
    /**
     * Dirty flag: true when the sprite must be moved to position on the next update. setPosition2
     * sets it, and so step does too, as does setDirection on a change.
     */
    private volatile boolean needsMove;
    /**
     * Column and row of the cell most recently probed by canMoveTo or canStep; canMoveTo also uses
     * them to pick the bridge cell to clear.
     */
    private int tileCol;
    private int tileRow;
    /**
     * Set by canMoveTo when the hero meets a tile in LevelMap.solidTiles, and cleared when every
     * probed cell was skipped.
     */
    public boolean blocked;
    private int tileValue;
     /**
      * Counts hero contacts with bridge tiles across calls; one counter serves every bridge cell.
      */
     private int hitCounter;
    /**
     * canMoveTo sets this when the hero reaches a tile listed in LevelMap.balloonPathTiles, but
     * does not clear it.
     */
    public boolean caught;
    /**
     * canMoveTo sets this when the hero reaches the exit tile, but does not clear it.
     */
    public boolean hitGoal;
    
     protected Actor(final int displayWidth, final int displayHeight, final Config resourceSet) {
        caught = false;
         hitGoal = false;
        // The actor starts facing down, and needsFlip starts true, so the first update applies
        // TRANS_ROT180 when flipEnabled.
        direction = 64;
        hitCounter = 0;
        needsFlip = true;
        flipEnabled = true;
        needsMove = true;
        blocked = false;
        position = new Point(0, 0);
        width = displayWidth;
        height = displayHeight;
        resources = resourceSet;
        MapLoader mapLoader = new MapLoader();
    }
    
    // Sprite管理
    public Sprite getSprite() {
        // update reads the sprite field directly, so getSprite must have run before the first
        // update.
        if (sprite == null) {
            sprite = createSprite();
        }
        return sprite;
    }
    /**
     * Subclasses build the Sprite here; getSprite calls it while the sprite field is still null.
     */
    protected abstract Sprite createSprite();
    
    // 位置管理
    public final int getX2() {
        return position.x;
    }
    public final int getY2() {
        return position.y;
    }
    public final int getZ() {
        return position.z;
    }
    /**
     * Only stores the coordinates and marks needsMove; the Sprite moves on the next update. It
     * always returns true, so step's result is always true as well.
     */
    protected boolean setPosition2(final int x, final int y) {
        position.x = x;
        position.y = y;
        needsMove = true;
        return true;
    }
    
    // 描画・更新
    public void update() {
        // Direction codes, as step shows: 2 is up, 4 left, 32 right and 64 down. The image is
        // drawn untransformed for up and rotated for the other three, and the rotations are
        // skipped when flipEnabled is false. Any other code leaves the transform as it was.
        if (needsFlip) {
            needsFlip = false;
            switch (direction) {
                case 2:
                    sprite.setTransform(Sprite.TRANS_NONE);
                    break;
                case 4:
                    if (flipEnabled) {
                        sprite.setTransform(Sprite.TRANS_ROT270);
                    }
                    break;
                case 32:
                    if (flipEnabled) {
                        sprite.setTransform(Sprite.TRANS_ROT90);
                    }
                    break;
                case 64:
                    if (flipEnabled) {
                        sprite.setTransform(Sprite.TRANS_ROT180);
                    }
                    break;
            }
        }
        // Copies the pixel position to the sprite only when it changed since the last update.
        if (needsMove) {
            needsMove = false;
            sprite.setPosition(position.x, position.y);
        }
    }
    
    
    /**
     * Returns whether the direction changed. Only a change marks both dirty flags, so setting the
     * same direction every frame adds no work to update.
     */
    protected boolean setDirection(final int movementDirection) {
        final boolean directionChanged = direction != movementDirection;
        direction = movementDirection;
        if (directionChanged) {
            needsFlip = true;
            needsMove = true;
        }
        return directionChanged;
    }
    
    /**
     * Moves distance pixels along the current direction, with up and left being negative. Example:
     * at (64, 96) facing 4 with distance 8, the new position is (56, 96). Any other direction code
     * keeps the coordinates but still marks needsMove.
     */
    protected boolean step(final int distance) {
        int newX = position.x;
        int newY = position.y;
        switch (direction) {
            case 2: {
                newY -= distance;
                break;
            }
            case 4: {
                newX -= distance;
                break;
            }
            case 32: {
                newX += distance;
                break;
            }
            case 64: {
                newY += distance;
                break;
            }
        }
        return setPosition2(newX, newY);
    }
    
    /**
     * Adds the integer half of the width to the left edge; with width 32 at x 64 the centre is 80.
     */
    public final int getCenterX() {
        return this.getX2() + this.width / 2;
    }
    
    public final int getCenterY() {
        return this.getY2() + this.height / 2;
    }
    
    public void tick() {
    }
   

    /**
     * Inclusive box of 30 pixels horizontally and 34 vertically around the top-left corner;
     * isInRange below applies the same test.
     */
    public final boolean isCloseTo(final int x, final int y) {
        return Math.abs(x - this.getX2()) <= 30 && Math.abs(y - this.getY2()) <= 34;
    }
    public final boolean isInRange(final int x, final int y) {
        return Math.abs(x - this.getX2()) <= 30 && Math.abs(y - this.getY2()) <= 34;
    }
    
    /**
     * Strict test of less than 16 pixels horizontally and 32 vertically from the top-left corner,
     * so a point exactly 16 pixels away is outside.
     */
    public final boolean contains(final int x, final int y) {
        return Math.abs(x - this.getX2()) < 16 && Math.abs(y - this.getY2()) < 32;
    }
    
    /**
     * Probes up to three map cells ahead of (x, y) in direction dir on a 32 pixel grid. Depending
     * on the cell it sets blocked, caught, hitGoal, flagTile, the bridge counter or mover.state.
     * Returns true when movement into the probed cell is allowed.
     */
    public final boolean canMoveTo(int dir, int x, final int y, final LevelMap map, final AnimatedEntity mover) {
        // offsets of the three neighbouring cells checked for each direction
        int[][] array = { { 0, 0 }, { 0, 0 }, { 0, 0 } };
        // Unchanged copy of x, used by the blocked distance check near the end of the loop.
        final int xx = x;
        // Each direction lists the cell straight ahead first, then two neighbours. For 1024, 512,
        // 4096 and 2048 the three offsets cover right and up, left and up, right and down, and
        // down and left. An unknown direction keeps all-zero offsets, so the actor's own cell is
        // probed three times.
        if (dir == 4) {
            array = new int[][] { { -32, 0 }, { -32, -32 }, { -32, 32 } };
        }
        else if (dir == 32) {
            array = new int[][] { { 32, 0 }, { 32, 32 }, { 32, -32 } };
        }
        else if (dir == 2) {
            array = new int[][] { { 0, -32 }, { -32, -32 }, { 32, -32 } };
        }
        else if (dir == 64) {
            array = new int[][] { { 0, 32 }, { 32, 32 }, { -32, 32 } };
        }
        else if (dir == 1024) {
            array = new int[][] { { 32, 0 }, { 0, -32 }, { 32, -32 } };
        }
        else if (dir == 512) {
            array = new int[][] { { -32, 0 }, { 0, -32 }, { -32, -32 } };
        }
        else if (dir == 4096) {
            array = new int[][] { { 32, 0 }, { 0, 32 }, { 32, 32 } };
        }
        else if (dir == 2048) {
            array = new int[][] { { 0, 32 }, { -32, 0 }, { -32, 32 } };
        }
        int xq = 0;
        int yq = 0;
        // When a coordinate lies exactly on a 32 pixel grid line, its offsets are zeroed below, so
        // the probes use the current column or row on that axis instead of the neighbouring one.
        if (x % 32 == 0) {
            xq = 1;
        }
        if (y % 32 == 0) {
            yq = 1;
        }
        for (int i = 0; i < array.length; ++i) {
            if (xq != 0) {
                array[i][0] = 0;
            }
            if (yq != 0) {
                array[i][1] = 0;
            }
            // For these directions the index is rounded up unless the coordinate is already
            // aligned, and negative coordinates clamp to 0; the final branch rounds down instead.
            // Example: x 40 moving left gives 8, which maps to column 1, while x 40 moving right
            // gives 72, which maps to column 2.
            if (dir == 4 || dir == 2 || dir == 512) {
                if (x + array[i][0] < 0) {
                    this.tileCol = 0;
                }
                else {
                    this.tileCol = (x + array[i][0]) / 32 + (((x + array[i][0]) % 32 == 0) ? 0 : 1);
                }
                if (y + array[i][1] < 0) {
                    this.tileRow = 0;
                }
                else {
                    this.tileRow = (y + array[i][1]) / 32 + (((y + array[i][1]) % 32 == 0) ? 0 : 1);
                }
            }
            else if (dir == 2048) {
                // For the down-left probe the column is rounded up with the clamp and the row is
                // rounded down.
                if (x + array[i][0] < 0) {
                    this.tileCol = 0;
                }
                else {
                    this.tileCol = (x + array[i][0]) / 32 + (((x + array[i][0]) % 32 == 0) ? 0 : 1);
                }
                this.tileRow = (y + array[i][1]) / 32;
            }
            else if (dir == 1024) {
                // For the right-up probe the column is rounded down and the row is rounded up with
                // the clamp.
                this.tileCol = (x + array[i][0]) / 32;
                if (y + array[i][1] < 0) {
                    this.tileRow = 0;
                }
                else {
                    this.tileRow = (y + array[i][1]) / 32 + (((y + array[i][1]) % 32 == 0) ? 0 : 1);
                }
            }
            else {
                this.tileCol = (x + array[i][0]) / 32;
                this.tileRow = (y + array[i][1]) / 32;
            }
            // The value is also kept in tileValue, so the last probed value stays in the field
            // after the call.
            final int cellValue = map.getCell(this.tileCol, this.tileRow);
            this.tileValue = cellValue;
            // The hero's rules for bridges and solid tiles run before the general skip test, so
            // for the hero a solid tile ends the scan with state 12 instead of being skipped.
            if (mover == mover.getHero()) {
                // a bridge tile is cleared after repeated contact
                if (this.tileValue == LevelMap.getTileBridgeId()) {
                    if (this.direction == 32 || this.direction == 64) {
                        // This uses the actor's own direction field, not dir. The counter climbs
                        // from 0 to 9 across calls, so the tenth bridge contact finds it at 9,
                        // clears the cell to 0 and resets the counter.
                        if (this.hitCounter == 9) {
                            this.hitCounter = 0;
                            map.groundLayer.setCell(this.tileCol, this.tileRow, 0);
                            return false;
                        }
                        ++this.hitCounter;
                    }
                    else if (this.direction == 4 || this.direction == 64) {
                        if (this.hitCounter == 9) {
                            this.hitCounter = 0;
                            // For a left-facing actor, the cleared cell is one column to the right
                            // of the probed cell.
                            map.groundLayer.setCell(this.tileCol + 1, this.tileRow, 0);
                            return false;
                        }
                        ++this.hitCounter;
                    }
                }
                if (this.tileValue == LevelMap.getTileSolidId()) {
                    mover.state = 12;
                    return false;
                }
            }
            else if (mover == mover.getEnemy()) {
                // Enemies treat a bridge tile as impassable and end the scan at once.
                if (cellValue == LevelMap.getTileBridgeId()) {
                    return false;
                }
            }
            // A cell decides nothing, and the loop moves to the next probe, when it lies more than
            // 32 pixels from the actor on either axis or holds an empty, balloon, solid, enemy,
            // trap or pickup id.
            if (Math.abs(x - (this.tileCol << 5)) > 32 || Math.abs(y - (this.tileRow << 5)) > 32 || cellValue == LevelMap.getTileEmptyId() || cellValue == LevelMap.getTileBalloonId() || cellValue == LevelMap.getTileSolidId() || cellValue == LevelMap.getTileEnemyId() || cellValue == LevelMap.getTileTrapId() || cellValue == LevelMap.tilePickup) {
                continue;
            }
            // A start tile ends the scan with false for every mover.
            if (cellValue == LevelMap.getTileStartId()) {
                return false;
            }
            if (mover == mover.getHero()) {
                // The exit tile ends the scan with hitGoal set and a false result.
                if (cellValue == LevelMap.getTileExitId()) {
                    this.hitGoal = true;
                    return false;
                }
                // Balloon path tiles are the one hero case that sets a flag and still returns
                // true.
                for (int j = 0; j < LevelMap.balloonPathTiles.length; j++) {
                    if (cellValue == LevelMap.balloonPathTiles[j]) {
                        this.caught = true;
                        return true;
                    }
                }
                
                
                // Any of the four flag ids is stored in flagTile, and the call returns false.
                if (cellValue == LevelMap.getFirstFlagId() || cellValue == LevelMap.getSecondFlagId() || cellValue == LevelMap.getThirdFlagId() || cellValue == LevelMap.getFourthFlagId()) {
                    this.flagTile = cellValue;
                    return false;
                }
            	for (int j = 0; j < LevelMap.solidTiles.length; j++) {
                    if (cellValue == LevelMap.solidTiles[j]) {
                        // This is the distance, in hundreds of pixels, from the unshifted x to the
                        // cell's left edge. blocked is set only when that distance is under 1000
                        // pixels, and the scan ends with false either way.
                        int xValue = Math.abs(xx - (this.tileCol << 5)) / 100;
                            if (xValue >= 0 && xValue < 10) {
                                this.blocked = true;
                            }
                            return false;
                        }
                    }
            	}
            // The first probe that is neither skipped nor matched above ends the call with true;
            // later probes are not examined.
            return true;
        }
        // Every probe was skipped, so blocked is cleared and the result is false.
        this.blocked = false;
        return false;
    }
    
    /**
     * Uses the same probe geometry and rounding as canMoveTo but without the mover rules. Empty
     * cells, trap cells and far cells are skipped, and the first other cell returns true. It also
     * overwrites tileCol and tileRow.
     */
    public final boolean canStep(int dir,  int x,  final int y, final LevelMap map) {
        int[][] array = { { 0, 0 }, { 0, 0 }, { 0, 0 } };
        if (dir == 4) {
            array = new int[][] { { -32, 0 }, { -32, -32 }, { -32, 32 } };
        }
        else if (dir == 32) {
            array = new int[][] { { 32, 0 }, { 32, 32 }, { 32, -32 } };
        }
        else if (dir == 2) {
            array = new int[][] { { 0, -32 }, { -32, -32 }, { 32, -32 } };
        }
        else if (dir == 64) {
            array = new int[][] { { 0, 32 }, { 32, 32 }, { -32, 32 } };
        }
        else if (dir == 1024) {
            array = new int[][] { { 32, 0 }, { 0, -32 }, { 32, -32 } };
        }
        else if (dir == 512) {
            array = new int[][] { { -32, 0 }, { 0, -32 }, { -32, -32 } };
        }
        else if (dir == 4096) {
            array = new int[][] { { 32, 0 }, { 0, 32 }, { 32, 32 } };
        }
        else if (dir == 2048) {
            array = new int[][] { { 0, 32 }, { -32, 0 }, { -32, 32 } };
        }
        int xq = 0;
        int yq = 0;
        if (x % 32 == 0) {
            xq = 1;
        }
        if (y % 32 == 0) {
            yq = 1;
        }
        for (int i = 0; i < array.length; ++i) {
            if (xq != 0) {
                array[i][0] = 0;
            }
            if (yq != 0) {
                array[i][1] = 0;
            }
            if (dir == 4 || dir == 2 || dir == 512) {
                if (x + array[i][0] < 0) {
                    this.tileCol = 0;
                }
                else {
                    this.tileCol = (x + array[i][0]) / 32 + (((x + array[i][0]) % 32 == 0) ? 0 : 1);
                }
                if (y + array[i][1] < 0) {
                    this.tileRow = 0;
                }
                else {
                    this.tileRow = (y + array[i][1]) / 32 + (((y + array[i][1]) % 32 == 0) ? 0 : 1);
                }
            }
            else if (dir == 2048) {
                if (x + array[i][0] < 0) {
                    this.tileCol = 0;
                }
                else {
                    this.tileCol = (x + array[i][0]) / 32 + (((x + array[i][0]) % 32 == 0) ? 0 : 1);
                }
                this.tileRow = (y + array[i][1]) / 32;
            }
            else if (dir == 1024) {
                this.tileCol = (x + array[i][0]) / 32;
                if (y + array[i][1] < 0) {
                    this.tileRow = 0;
                }
                else {
                    this.tileRow = (y + array[i][1]) / 32 + (((y + array[i][1]) % 32 == 0) ? 0 : 1);
                }
            }
            else {
                this.tileCol = (x + array[i][0]) / 32;
                this.tileRow = (y + array[i][1]) / 32;
            }
            final int cellValue = map.getCell(this.tileCol, this.tileRow);
            if (Math.abs(x - (this.tileCol << 5)) > 32 || Math.abs(y - (this.tileRow << 5)) > 32 || cellValue == LevelMap.getTileEmptyId() || cellValue == LevelMap.getTileTrapId()) {
                continue;
            }
            // Cells equal to entries 8 or 9 of LevelMap.hazardTiles are cleared to 0 on contact,
            // and the call still returns true.
            if ((cellValue == LevelMap.hazardTiles[8]) || (cellValue == LevelMap.hazardTiles[9])) {
                map.groundLayer.setCell(this.tileCol, this.tileRow, 0);
            }
            return true;
        }
        // All three probes were skipped.
        return false;
    }
}
