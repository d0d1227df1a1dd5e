package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * Base class for animated game objects.
 */
public abstract class AnimatedEntity extends Actor {
    /**
     * Frames left before a removed entity (state 11) is reported to the listener.
     */
    private int removalTimer;
    /**
     * Receives onRemoved(this) once the state-11 countdown reaches zero.
     */
    private ContactListener listener;
    /**
     * Start position read by reset(); only its x and y are used.
     */
    private Point owner;

    /** Current logic state. */
    public int state;
    /** When {@code true}, the animation loops; otherwise it freezes on the current frame. */
    public boolean animating;
    /** Set to {@code true} when the sequence/state must be reapplied to the sprite. */
    protected boolean dirty;
    Hero hero;
    Enemy enemy;

    /**
     * Creates the entity with {@link #animating} set to {@code false}.
     *
     * @param owner    start position used by {@link #reset()}
     * @param config   supplies the sprite frame size
     * @param listener notified when a removed entity's timer expires
     */
    public AnimatedEntity(Point owner, Config config, ContactListener listener) {
        // Frames are square: both dimensions come from config.tileSize.
        super(config.tileSize, config.tileSize, config);
        this.removalTimer = 0;
        this.state = 0;
        this.animating = false;
        this.dirty = true;
        this.owner = owner;
        this.listener = listener;
    }

    /** Provides the animation data to use for this entity (sprite sheet and sequences). */
    protected abstract Animation getFrames();

    /**
     * Every entity starts from the shared Pickup.spriteSheet at this entity's size; update() later
     * swaps in getFrames().image for every state except 11.
     */
    protected final Sprite createSprite() {
        return new Sprite(Pickup.spriteSheet, this.width, this.height);
    }

    protected final boolean setPosition2(int x, int y) {
        return super.setPosition2(x, y);
    }

    protected final boolean step(int amount) {
        return super.step(amount);
    }

    /** Delegates to {@link Actor#setDirection(int)}. */
    protected boolean setDirection(int direction) {
        // Both branches of the switch reassign the current position, so the net effect is only to
        // re-set the same position before the direction changes.
        if (this.direction != direction) {
            int x = this.position.x;
            int y = this.position.y;
            switch (direction) {
                case 2:
                case 64:
                    x = this.position.x;
                    y = this.position.y;
                    break;
                case 4:
                case 32:
                    x = this.position.x;
                    y = this.position.y;
            }

            // Runs only when the direction actually changes; an unchanged direction goes straight
            // to the base call.
            super.setPosition2(x, y);
        }

        return super.setDirection(direction);
    }

    /** Returns the entity to its initial position and state. */
    public void reset() {
        // setState(0) also clears the removal timer and marks the sprite dirty, so the next
        // update() shows the idle sequence again.
        int x = this.owner.x;
        int y = this.owner.y;
        super.setPosition2(x, y);
        this.setState(0);
    }

    public void restart() {
    }

    /** Counts down the removal timer and reports the entity once it expires. */
    public void tick() {
        super.tick();
        // The timer is only nonzero after setState(11); any later setState call resets it to 0 and
        // cancels the pending report.
        if (this.removalTimer > 0) {
            --this.removalTimer;
            if (this.removalTimer == 0) {
                switch (this.state) {
                    case 11:
                        // Fires exactly once per removal, on the tenth tick after setState(11),
                        // and only if the state is still 11 at that moment.
                        this.listener.onRemoved(this);
                }
            }
        }

    }

    /** Sets a new logic state and marks the sprite for update. */
    public final void setState(int newState) {
        this.state = newState;
        switch (newState) {
            case 11:
                // Ten ticks before the listener is told, e.g. ten calls to tick() after
                // setState(11) the listener's onRemoved runs.
                this.removalTimer = 10;
                break;
            default:
                this.removalTimer = 0;
        }

        // The sprite's image and sequence are not touched here; update() applies them on its next
        // call.
        this.dirty = true;
    }

    /** Returns {@code true} when the entity is not canceled/removed. */
    public final boolean isActive() {
        boolean active;
        // Only state 11 counts as inactive; every other value, including unknown ones, counts as
        // active.
        if (this.state != 11) {
            active = true;
        } else {
            active = false;
        }

        return active;
    }

    public void update() {
        super.update();
        if (this.dirty) {
            // Cleared before the switch, so a state with no case (such as 13) leaves the sprite's
            // image, sequence and visibility unchanged.
            this.dirty = false;
            switch (this.state) {
                case 0:
                    this.sprite.setImage(this.getFrames().image, this.width, this.height);
                    this.sprite.setFrameSequence(this.getFrames().idleSequence);
                    this.sprite.setVisible(true);
                    break;
                case 1:
                    this.sprite.setImage(this.getFrames().image, this.width, this.height);
                    this.sprite.setFrameSequence(this.getFrames().sequence);
                    this.sprite.setVisible(true);
                    break;
                case 2:
                    this.sprite.setImage(this.getFrames().image, this.width, this.height);
                    this.sprite.setFrameSequence(this.getFrames().sequence);
                    this.sprite.setVisible(true);
                    break;
                case 3:
                    this.sprite.setImage(this.getFrames().image, this.width, this.height);
                    this.sprite.setFrameSequence(this.getFrames().sequence);
                    this.sprite.setVisible(true);
                    break;
                case 4:
                    this.sprite.setImage(this.getFrames().image, this.width, this.height);
                    this.sprite.setFrameSequence(this.getFrames().sequence);
                    this.sprite.setVisible(true);
                    break;
                case 10:
                    this.sprite.setImage(this.getFrames().image, this.width, this.height);
                    this.sprite.setFrameSequence(this.getFrames().sequence);
                    this.sprite.setVisible(true);
                    break;
                // Hides the sprite without switching images, so the frame size it had before
                // removal is kept.
                case 11:
                    this.sprite.setFrameSequence(this.getFrames().sequence);
                    this.sprite.setVisible(false);
                    break;
                case 12:
                    this.sprite.setImage(this.getFrames().image, this.width, this.height);
                    this.sprite.setFrameSequence(this.getFrames().idleSequence);
                    this.sprite.setVisible(true);
            }
        }

        // States 0 and 13 never advance frames even when animating is true; state 0 stays on the
        // first idle frame.
        if (this.animating && this.state != 0 && this.state != 13) {
            this.sprite.nextFrame();
        }

    }

    public final Hero getHero() {
        return this.hero;
    }

    public final Enemy getEnemy() {
        return this.enemy;
    }
}
