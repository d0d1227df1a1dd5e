/*
 * Moves a block back and forth from the level's n-th item position: horizontally 3 pixels per tick
 * in state 3, vertically 4 pixels per tick in state 4. Each tick shifts the block first and then
 * asks the MoveChecker about the new spot with a direction code; a true answer reverses the
 * direction. The direction is kept in frameIndex or frameCount, and the constructor seeds it from
 * the phase parity.
 */
package unnamed;

public final class PatrolBlock extends AnimatedActor {

    private MoveChecker checker;
    private LevelMap level;
    Hero scene;
    /**
     * Movement mode read by tick and getFrameSet: 3 is horizontal, 4 is vertical.
     */
    private int state = 3;
    private int phaseX;
    private int phaseY;

    public final void setState(final int n) {
        this.state = n;
        super.reset();
    }

    /**
     * Stores the chosen strip in the static FrameStrip.currentFrames, so another state returns
     * whatever strip was stored last.
     */
    protected final Animation getFrameSet() {
        if (this.state == 3) {
            return FrameStrip.currentFrames = FrameStrip.horizontalFrames;
        }
        if (this.state == 4) {
            return FrameStrip.currentFrames = FrameStrip.verticalFrames;
        }
        return FrameStrip.currentFrames;
    }

    public final void tick() {
        if (this.state == 3) {
            switch (this.frameIndex) {
                // Code 4 moves left 3 pixels and 32 moves right. Any other frameIndex leaves a
                // horizontal block still.
                case 4: {
                    this.setPosition2(this.getX2() - 3, this.getY2 ());
                    this.animating = true;
                    // The check sees the already shifted position, e.g. x 30 becomes 27 before
                    // canMove is asked.
                    if (this.checker.canMove(this, this.getX2 (), this.getY2 (), 4, this.level)) {
                        this.frameIndex = 32;
                    }
                    break;
                }
                case 32: {
                    this.animating = true;
                    this.setPosition2(this.getX2() + 3, this.getY2 ());
                    if (this.checker.canMove(this, this.getX2 (), this.getY2 (), 32, this.level)) {
                        this.frameIndex = 4;
                    }
                    break;
                }
            }
        }
        if (this.state == 4) {
            // Code 2 moves up 4 pixels and 64 moves down; speed is set to the same code.
            switch (this.frameCount) {
                case 2: {
                    this.speed = 2;
                    this.setPosition2(this.getX2(), this.getY2() - 4);
                    if (this.checker.canMove(this, this.getX2 (), this.getY2 (), 2, this.level)) {
                        this.frameCount = 64;
                        return;
                    }
                    break;
                }
                case 64: {
                    this.speed = 64;
                    this.setPosition2(this.getX2(), this.getY2() + 4);
                    if (this.checker.canMove(this, this.getX2 (), this.getY2 (), 64, this.level)) {
                        this.frameCount = 2;
                        break;
                    }
                    break;
                }
            }
        }
    }
    
    public PatrolBlock(final int n, final LevelMap level, final Config config, final MoveChecker checker, final int phaseX, final int phaseY) {
        super(new Point(level.getItemPixelX(n), level.getItemPixelY(n)), config, checker);
        this.flipEnabled = false;
        this.level = level;
        this.checker = checker;
        this.phaseX = phaseX;
        this.phaseY = phaseY;
        // the starting direction alternates with the parity of the phase
        if (this.level.getItemType(n) == 3) {
            // For example, phaseX 5 is odd, so the block starts with code 32, moving right.
            if (this.phaseX % 2 == 0) {
                this.frameIndex = 4;
            }
            else {
                this.frameIndex = 32;
            }
        }
        if (this.level.getItemType(n) == 4) {
            // Even phaseY starts downward with 64; odd starts upward with 2.
            if (this.phaseY % 2 == 0) {
                this.frameCount = 64;
                return;
            }
            this.frameCount = 2;
        }
    }
}
