/*
 * Gives bridges, balloons and patrol blocks static frame sets that load once, when the class is
 * first used; the constructor only passes the size and Config on to Actor.
 */
package unnamed;

/**
 * Base of the pickups; holds the frame sets of the bridges, balloons and patrol blocks.
 */
public abstract class FrameStrip extends Actor {
    public static Animation bridgeFrames = new Animation(Config.load("bridge.png"), new int[] { 0 }, new int[] { 0, 1, 2, 3 });
    public static Animation balloonFrames = new Animation(Config.load("balloon.png"), new int[] { 0 }, new int[] { 0, 1, 2, 3 });
    public static Animation horizontalFrames = new Animation(Config.load("block.png"), new int[] { 0 }, new int[] { 0, 1 });
    /**
     * Vertical blocks reuse the block image with the frames swapped: the idle frame is 1 and the
     * move runs 1, then 0.
     */
    public static Animation verticalFrames = new Animation(horizontalFrames.image, new int[] { 1 }, new int[] { 1, 0 });
    public static Animation currentFrames = horizontalFrames;

    protected FrameStrip(final int width, final int height, final Config config) {
        super(width, height, config);
    }
}
