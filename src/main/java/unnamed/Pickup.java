package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A pickup at a map point; its kind, the index modulo 4, is kept in position.z and picks its
 * frame. Also holds the shared images and the enemy frame sets.
 */
public final class Pickup extends FrameStrip {
    /**
     * Loaded once, when the class is first used, and shared by every pickup and by the other
     * classes reading these fields.
     */
    public static Image spriteSheet = Config.load("sprites.png");
    public static Image effectImage = Config.load("effect.png");
    private static Image pickupImage = Config.load("pickup.png");
    public static FrameSet typeOneEvenFrames = new FrameSet(Config.load("enemy1.png"), new int[] { 0, 1 }, new int[] { 2, 3 });
    /**
     * The odd sets reuse the even set's image with each frame pair in reverse order.
     */
    public static FrameSet typeOneOddFrames = new FrameSet(typeOneEvenFrames.image, new int[] { 1, 0 }, new int[] { 3, 2 });
    public static FrameSet typeTwoEvenFrames = new FrameSet(Config.load("enemy2.png"), new int[] { 0, 1 }, new int[] { 2, 3 });
    public static FrameSet sharedEnemyFrames = new FrameSet(typeTwoEvenFrames.image, new int[] { 1, 0 }, new int[] { 3, 2 });
    /**
     * This is the same object as typeOneEvenFrames, not a separate set.
     */
    public static FrameSet defaultEnemyFrames = typeOneEvenFrames;

    private final ItemRemover remover;
    private boolean taken;

    public Pickup(final int i, final LevelMap map, final Config config, final ItemRemover remover) {
        super(config.tileSize, config.tileSize, config);
        this.flipEnabled = false;
        this.remover = remover;
        this.taken = false;
        // Kinds cycle 0 to 3 by index. Pickup 6 gets kind 2 and frame 2, so pickup.png needs at
        // least four tileSize frames.
        this.position.z = i % 4;
    }

    protected final Sprite createSprite() {
        final Sprite s = new Sprite(pickupImage, this.width, this.height);
        s.setFrame(this.getZ());
        return s;
    }

    public final void reset(final int x, final int y) {
        this.setPosition2(x, y);
    }

    /**
     * Taken once: after the remover reports the hit the pickup is no longer checked.
     */
    public final void tick() {
        // taken is tested first, so the remover is not called again after a hit.
        if (!this.taken && this.remover.removeIfHit(this)) {
            this.taken = true;
        }
    }
}
