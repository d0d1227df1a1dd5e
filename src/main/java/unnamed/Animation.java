package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image of square frames with the idle and the moving frame sequence.
 */
public class Animation {
    public Image image;
    public int[] frameSequence;
    public int[] idleSequence;
    public int[] sequence;

    /**
     * frameSequence starts as the same array as the moving sequence, not a copy of it.
     */
    public Animation(Image image, int[] idleSequence, int[] sequence) {
        this.image = image;
        this.idleSequence = idleSequence;
        this.sequence = sequence;
        this.frameSequence = sequence;
    }
}
