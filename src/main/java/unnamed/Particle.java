package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Particle extends Bounds {
    public Particle(int x, int y, int w, int h) {
        this.width = x;
        this.height = y;
        this.depth = h;
    }

    public final void draw(Graphics g) {
        g.setColor(232, 249, 249);
        g.fillRect(this.width, this.height, 3, 3);
    }

    /**
     * Falls 3 px per call until reaching depth, then wraps back to row 0.
     */
    public final void update(int s) {
        if (this.height < this.depth) {
            this.height += 3;
        } else {
            this.height = 0;
        }

    }
}
