/*
 * Paints a backdrop by tiling one config image over the whole paint area, and holds an active flag
 * plus the score and level that show stores for subclasses to draw. The tile grid is built lazily
 * and rebuilt only when the paint size changes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class Background {
    protected final Config config;
    private int cachedWidth;
    private int cachedHeight;
    private TiledLayer tiles;
    protected volatile boolean active;
    protected volatile int level;
    protected volatile int score;

    protected Background(Config config) {
        this.cachedHeight = this.cachedWidth = 0;
        this.active = false;
        this.score = this.level = 0;
        this.config = config;
    }

    public final void show(int score, int level) {
        this.level = level;
        this.score = score;
        this.active = true;
    }

    public final void deactivate() {
        this.active = false;
    }

    public final boolean isActive() {
        return this.active;
    }

    public void paint(Graphics g, int w, int h) {
        // The grid is built on the first paint and again whenever the width or height differs from
        // the cached size.
        if (this.tiles == null || this.cachedWidth != w
                || this.cachedHeight != h) {
            this.cachedWidth = w;
            this.cachedHeight = h;
            Image tile = this.config.backgroundTile;
            // Ceiling division so the cells cover the whole area: w = 100 with a 32 px tile gives
            // 99 / 32 + 1 = 4 columns.
            int numberX = (w - 1) / tile.getWidth() + 1;
            int numberY = (h - 1) / tile.getHeight() + 1;
            this.tiles = new TiledLayer(numberX, numberY, tile,
                    tile.getWidth(), tile.getHeight());
            // Cell value 1 is the tile's first frame, because TiledLayer treats 0 as an empty
            // cell.
            this.tiles.fillCells(0, 0, numberX, numberY, 1);
            this.tiles.setPosition(0, 0);
        }

        this.tiles.paint(g);
    }
}
