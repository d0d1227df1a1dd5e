package unnamed;

/**
 * The player's hero. GameWorld hands it the key state each tick (setKeys, then update); it moves
 * on the 32 px grid through Actor.canMoveTo, which reports walls (blocked), the exit (hitGoal), a
 * flag (flagTile) and the balloon path (caught). States: 0 idle, 1 and 2 walking left and right,
 * 3 jumping, 4 falling, 10 floating on a balloon, 11 dying.
 */
public final class Hero extends AnimatedEntity {
    private static final Animation frames = new Animation(Config.load("hero.png"), new int[] { 0 }, new int[] { 0, 1, 2, 3 });
    /** Pixels a tick, walking, jumping and falling alike. */
    private static final int SPEED = 4;
    /**
     * A jump rises at most 16 ticks of 4 px, which is 64 px or two cells.
     */
    private static final int JUMP_TICKS = 16;
    /**
     * Ticks for which isFiring stays true after fire.
     */
    private static final int FIRE_TICKS = 8;

    public boolean dead;
    public boolean floating;
    private final LevelMap map;
    private final ContactListener listener;
    private int jumpTicks;
    /** Sideways move of a jump or fall: 4 left, 32 right, 0 none. */
    private int drift;
    private int fireTicks;

    public Hero(LevelMap map, Config config, ContactListener listener) {
        super(new Point(map.getStartPixelX(), map.getStartPixelY()), config, listener);
        this.map = map;
        this.listener = listener;
        this.flipEnabled = false;
        this.animating = true;
    }

    protected final Animation getFrames() {
        return frames;
    }

    /**
     * This also clears the balloon ride, the jump and its drift, and the goal flag.
     */
    public final void reset() {
        super.reset();
        this.floating = false;
        this.jumpTicks = 0;
        this.drift = 0;
        this.hitGoal = false;
    }

    /** Pushes the state and position to the sprite. */
    public final void refresh() {
        super.update();
    }

    /** With no key held a walk stops. */
    public final void setKeys(int keys) {
        // Only a walk is stopped on release; jumps, falls and floating are left unchanged.
        if (keys == 0 && (this.state == 1 || this.state == 2)) {
            this.setState(0);
        }
    }

    /** One logic step: jump, gravity, then the contacts with the level's objects. */
    public final void update() {
        super.tick();
        // A dying hero skips movement and all contact checks.
        if (this.state == 11) {
            return;
        }
        if (this.fireTicks > 0) {
            --this.fireTicks;
        }
        if (!this.floating) {
            if (this.state == 3) {
                // The jump ends early at the top edge or under a wall, and turns into a fall.
                if (this.jumpTicks > 0 && this.getY2() - SPEED >= 0 && this.canGo(2, this.getX2(), this.getY2() - SPEED)) {
                    this.setPosition2(this.getX2(), this.getY2() - SPEED);
                    --this.jumpTicks;
                } else {
                    this.jumpTicks = 0;
                    this.setState(4);
                }
                // The sideways drift runs after the vertical step, both rising and falling.
                this.driftStep();
            } else if (this.state == 4) {
                // Landing clears the drift and stands the hero.
                if (this.onGround()) {
                    this.drift = 0;
                    this.setState(0);
                } else {
                    this.setPosition2(this.getX2(), this.getY2() + SPEED);
                    this.driftStep();
                }
            } else {
                this.checkFall();
            }
        }
        // Passing the map's bottom kills the hero, and the contact checks are skipped.
        if (this.getY2() >= this.map.pixelHeight) {
            this.listener.kill(this);
            return;
        }
        this.listener.onStep(this, this.map);
    }

    /** Starts a fall when the balloon is gone, or when nothing is below a hero that stands or walks. */
    public final void checkFall() {
        // State 10 falls whenever the hero is not floating, even over ground; standing or walking
        // falls only with nothing below.
        if (!this.floating && (this.state == 10 || (this.state == 0 || this.state == 1 || this.state == 2) && !this.onGround())) {
            this.setState(4);
        }
    }

    public final void jump() {
        if (this.state == 0 || this.state == 1 || this.state == 2) {
            this.jumpTicks = JUMP_TICKS;
            this.drift = 0;
            this.setState(3);
        }
    }

    /** 8192 jumps to the left, 16384 to the right. */
    public final void jumpSideways(int key) {
        if (this.state == 0 || this.state == 1 || this.state == 2) {
            this.jump();
            // Any key other than 8192 drifts right.
            this.drift = key == 8192 ? 4 : 32;
        }
    }

    /** Rises on the balloon. */
    public final void rise(int amount) {
        // A blocked rise is skipped, not shortened to fit.
        if (this.getY2() - amount >= 0 && this.canGo(2, this.getX2(), this.getY2() - amount)) {
            this.setPosition2(this.getX2(), this.getY2() - amount);
        }
    }

    public final void moveLeft() {
        this.setDirection(4);
        this.walk(4, -SPEED, 1);
    }

    public final void moveRight() {
        this.setDirection(32);
        this.walk(32, SPEED, 2);
    }

    /** Down lets go of the balloon. */
    public final void pressDown(int keys) {
        if (this.floating) {
            this.floating = false;
            this.setState(4);
        }
    }

    /** Applies a state set straight into the field. */
    public final void applyState() {
        this.setState(this.state);
    }

    public final void fire() {
        // The timer restarts on each fire, and onFire resolves the shot at once.
        this.fireTicks = FIRE_TICKS;
        this.listener.onFire(this);
    }

    public final boolean isFiring() {
        return this.fireTicks > 0;
    }

    private void walk(int dir, int dx, int walkState) {
        int x = this.getX2() + dx;
        // Moves past either map edge are refused. Example: at x 0, a left step would give -4, so
        // the hero stays.
        if (x >= 0 && x + this.width <= this.map.pixelWidth && this.canGo(dir, x, this.getY2())) {
            this.setPosition2(x, this.getY2());
            // During a jump or fall the state is kept; only a standing or walking hero switches to
            // the walk state and may start a fall.
            if (this.state == 0 || this.state == 1 || this.state == 2) {
                if (this.state != walkState) {
                    this.setState(walkState);
                }
                this.checkFall();
            }
        }
    }

    private void driftStep() {
        if (this.drift == 4) {
            this.walk(4, -SPEED, 1);
        } else if (this.drift == 32) {
            this.walk(32, SPEED, 2);
        }
    }

    /** True unless a wall is in the way; a solid tile holds the hero (state 12) until down is pressed. */
    private boolean canGo(int dir, int x, int y) {
        // Cleared first, so a value left over from an earlier probe does not count.
        this.blocked = false;
        this.canMoveTo(dir, x, y, this.map, this);
        return !this.blocked && this.state != 12;
    }

    /** Ground is probed only on a row boundary; a falling hero always reaches one. */
    private boolean onGround() {
        // Example: y 96 is probed, while y 100 counts as being in the air.
        if (this.getY2() % 32 != 0) {
            return false;
        }
        this.blocked = false;
        // Probes 4 px below in direction 64; either a found tile or a block counts as ground.
        boolean found = this.canMoveTo(64, this.getX2(), this.getY2() + SPEED, this.map, this);
        return found || this.blocked;
    }
}
