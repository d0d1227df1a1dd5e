package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An enemy's frames: the walk to the left and the walk to the right.
 */
public final class FrameSet extends Animation {
    public int[] leftFrames;
    public int[] rightFrames;

    /**
     * Both base sequences are the left walk; rightFrames is kept separately for Enemy.update.
     */
    public FrameSet(Image image, int[] leftFrames, int[] rightFrames) {
        super(image, leftFrames, leftFrames);
        this.leftFrames = leftFrames;
        this.rightFrames = rightFrames;
    }
}
