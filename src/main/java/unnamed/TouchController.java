/*
 * Turns touch points and key flags into listener calls. Taps in the bottom tenth of the screen act
 * as soft keys when they land in the left or right sixth. dispatch maps movement flags to press
 * calls.
 */
package unnamed;

public final class TouchController {
    private final TouchKeyListener listener;
    private int bottomY;
    private int leftZone;
    private int rightZone;

    public TouchController(int w, int h, TouchKeyListener l) {
        this.listener = l;
        Math.min(w, h);
        this.setZones(w, h);
    }

    public final void setZones(int w, int h) {
        // On a 240 by 320 screen this gives bottomY 288, leftZone 40 and rightZone 200; the
        // comparisons are strict, so a tap exactly on a boundary is not a soft key.
        this.bottomY = h - h / 10;
        this.leftZone = w / 6;
        this.rightZone = w - w / 6;
    }

    public final void onPress(int rawX, int rawY) {
        if (this.handleTap(rawX, rawY)) {
            return;
        }
    }

    /**
     * A bottom-left tap acts as the left soft key and a bottom-right tap as the right one; any other
     * tap returns false so the caller can handle it.
     */
    public final boolean handleTap(int vx, int vy) {
        if (vx < this.leftZone && vy > this.bottomY) {
            this.listener.leftSoftKey();
            return true;
        } else if (vx > this.rightZone && vy > this.bottomY) {
            this.listener.rightSoftKey();
            return true;
        } else {
            return false;
        }
    }

    public final void dispatch(
            int vAc, int hAc, boolean one, boolean two, boolean three, boolean four, boolean lc, boolean rc) {

        // Left is checked on its own, so it can fire together with one of the others. The rest are
        // exclusive, and the first true flag in the order right, jump left, jump right, up, down
        // wins.
        if (one) {
            this.listener.pressLeft();
        }

        if (two) {
            this.listener.pressRight();
        } else if (three) {
            this.listener.pressJumpLeft();
        } else if (four) {
            this.listener.pressJumpRight();
        } else if (lc) {
            this.listener.pressUp();
        } else if (rc) {
            this.listener.pressDown();
        }

    }
}
