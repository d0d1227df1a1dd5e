/*
 * A 3 by 3 dot that falls 3 px per update and jumps back to y 0 once y reaches the depth taken
 * from h.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Particle extends Bounds {
    public Particle(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.depth = h;
    }

    public final void draw(Graphics g) {
        g.setColor(232, 249, 249);
        g.fillRect(this.x, this.y, 3, 3);
    }

    public final void update(int s) {
        if (this.y < this.depth) {
            this.y += 3;
        } else {
            this.y = 0;
        }

    }
}
