/*
 * Patrols an enemy back and forth along the ground. The map's enemy type picks which of two patrol
 * fields drives it, and the parity of the walk arguments picks the starting direction. Each tick
 * steps 2 px and runs two onDrag probes, one below and one ahead; the result can turn the enemy
 * round. update then loads the frame set for the current direction into the sprite and advances
 * the animation on every third call. stopMoving sets the patrol field and state to 11, which tick
 * reports through onRemoved.
 */
package unnamed;

public final class Enemy extends AnimatedEntity {
    /**
     * Picks which patrol field tick follows and which frame set getFrames returns; it starts at 1.
     */
    private int action = 1;
    private ContactListener collider2;
    private LevelMap level;
    private int animFrame = 0;
    /**
     * Patrol codes: 21 and 23 probe to the left at x - 4 and use direction 4, 22 and 24 probe to
     * the right at x + 4 and use direction 32, and 11 means stopped. A field left at 0 matches no
     * case.
     */
    private int rightSequence;
    private int leftSequence;
    /**
     * These hold the constructor's walk arguments; only their parity and divisibility are used, to
     * choose the start direction and the frame set.
     */
    private int leftStep;
    private int rightStep;

    public Enemy(int id, LevelMap mapData, Config config, ContactListener collider, int walkStartX, int walkStartY) {
        super(new Point(mapData.getEnemyPixelX(id), mapData.getEnemyPixelY(id)), config, collider);
        this.animFrame = 0;
        this.level = mapData;
        this.flipEnabled = false;
        this.collider2 = collider;
        this.leftStep = walkStartX;
        this.rightStep = walkStartY;
        // Type 1 patrols with leftSequence and type 2 with rightSequence; any other type leaves
        // both at 0, so no case in tick or update matches. For type 2, an even walkStartY starts
        // with 24 and an odd one with 23.
        if (this.level.getEnemyType(id) == 1) {
            // An even walkStartX starts with 21 and an odd one with 22; for example, 3 gives 22.
            if (this.leftStep % 2 == 0) {
                this.leftSequence = 21;
            } else {
                this.leftSequence = 22;
            }
        } else if (this.level.getEnemyType(id) == 2) {
            if (this.rightStep % 2 == 0) {
                this.rightSequence = 24;
            } else {
                this.rightSequence = 23;
            }
        }

    }

    public final void setAction(int action) {
        this.action = action;
        super.reset();
    }

    protected final FrameSet getFrames() {
        switch (action) {
            case 1:
                // For action 1 the even test comes first, so 6 gives the even set. Odd multiples
                // of 3 such as 9 give the shared set, and other odd values such as 5 give the odd
                // set.
                if (this.leftStep % 2 == 0) {
                    return Pickup.typeOneEvenFrames;
                }

                if (this.leftStep % 3 == 0) {
                    return Pickup.sharedEnemyFrames;
                } else {
                    return Pickup.typeOneOddFrames;
                }
            case 2:
                if (this.rightStep % 2 == 0) {
                    return Pickup.typeTwoEvenFrames;
                } else {
                    return Pickup.sharedEnemyFrames;
                }
            default:
                return Pickup.defaultEnemyFrames;
        }
    }

    public final void tick() {
        // Each patrol case steps 2 px and marks the enemy animating. It then turns round, swapping
        // sequence and direction, when onDrag returns false for the box 4 px below (flag 64) or
        // true for the box 4 px ahead (flag 4 one way, 32 the other).
        super.tick();

        // Only the field that matches the current action is patrolled here, so a type 2 enemy does
        // not patrol while action is still 1.
        if (action == 1) {
            switch (leftSequence) {
                case 21:
                    this.direction = 4;
                    super.step(2);
                    super.animating = true;

                    if (!this.collider2.onDrag(this, super.getX2(), super.getY2() + 4, super.width, super.height, 64, this.level)) {
                        this.setDirection(32);
                        this.direction = 32;
                        this.leftSequence = 22;
                        super.dirty = true;
                    } else if (this.collider2.onDrag(this, super.getX2() - 4, super.getY2(),
                            super.width, super.height, 4, this.level)) {
                        this.setDirection(32);
                        this.leftSequence = 22;
                        this.direction = 32;
                        super.dirty = true;
                    }
                    break;
                case 22:
                    this.direction = 32;
                    super.step(2);
                    super.animating = true;
                    if (!this.collider2.onDrag(this, super.getX2(), super.getY2() + 4, super.width, super.height, 64, this.level)) {
                        this.setDirection(4);
                        this.direction = 4;
                        this.leftSequence = 21;
                    } else if (this.collider2.onDrag(this,
                            super.getX2() + 4, super.getY2(), super.width, super.height, 32, this.level)) {
                        this.setDirection(4);
                        this.leftSequence = 21;
                        this.direction = 4;
                        super.dirty = true;
                    }
                    break;
            }
        }

        if (action == 2) {
            switch (rightSequence) {
                case 23:
                    this.direction = 4;
                    super.step(2);
                    super.animating = true;

                    if (!this.collider2.onDrag(this, super.getX2(), super.getY2() + 4, super.width, super.height, 64, this.level)) {
                        this.setDirection(32);
                        this.rightSequence = 24;
                        this.direction = 32;
                        super.dirty = true;
                    } else if (this.collider2.onDrag(this, super.getX2() - 4, super.getY2(),
                            super.width, super.height, 4, this.level)) {
                        this.setDirection(32);
                        this.rightSequence = 24;
                        this.direction = 32;
                        super.dirty = true;
                    }
                    break;
                case 24:
                    this.direction = 32;
                    super.step(2);
                    super.animating = true;
                    if (!this.collider2.onDrag(this, super.getX2(), super.getY2() + 4, super.width, super.height, 64, this.level)) {
                        this.setDirection(4);
                        this.rightSequence = 23;
                        this.direction = 4;
                        super.dirty = true;
                    } else if (this.collider2.onDrag(this,
                            super.getX2() + 4, super.getY2(), super.width, super.height, 32, this.level)) {
                        this.setDirection(4);
                        this.rightSequence = 23;
                        this.direction = 4;
                        super.dirty = true;
                    }
                    break;
            }
        }

        // Once stopMoving has set state to 11, every later tick reports the removal again through
        // onRemoved.
        if (state == 11) {
            this.collider2.onRemoved(this);
        }

    }

    /**
     * Stops a patrolling enemy: the active patrol field and the inherited state both become 11,
     * and the field for type 1 is checked first. Returns false when neither field is patrolling,
     * for example on a second call.
     */
    public final boolean stopMoving() {
        if (leftSequence == 21 || leftSequence == 22) {
            leftSequence = 11;
            state = leftSequence;
            return true;
        }

        if (rightSequence == 23 || rightSequence == 24) {
            rightSequence = 11;
            state = rightSequence;
            return true;
        }

        return false;
    }

    public final void update() {
        super.update();
        // Both switches run on each update, but only the field for this enemy's type can match.
        // After a stop, neither matches and the sprite keeps its last sequence.
        switch (leftSequence) {
            case 21:
                sprite.setImage(this.getFrames().image, super.width, super.height);
                sprite.setFrameSequence(this.getFrames().leftFrames);
                sprite.setVisible(true);
                break;
            case 22:
                sprite.setImage(this.getFrames().image, super.width, super.height);
                sprite.setFrameSequence(this.getFrames().rightFrames);
                sprite.setVisible(true);
                break;

        }
        switch (rightSequence) {
            case 23:
                sprite.setImage(this.getFrames().image, super.width, super.height);
                sprite.setFrameSequence(this.getFrames().leftFrames);
                sprite.setVisible(true);
                break;
            case 24:
                sprite.setImage(this.getFrames().image, super.width, super.height);
                sprite.setFrameSequence(this.getFrames().rightFrames);
                sprite.setVisible(true);
                break;

        }

        // Advances one frame on every third animating update: with animFrame 0, 1, 2, 3 the frame
        // moves at 0 and at 3.
        if (super.animating) {
            if (this.animFrame % 3 == 0) {
                this.getSprite().nextFrame();
            }
            this.animFrame++;
        }
    }
}
