/*
 * Actor whose sprite is a square cell cut from the config's sprite sheet and whose frames come
 * from the Animation returned by getFrameSet. reset moves the actor back to the position given at
 * construction and marks the frames for reloading. update first runs Actor.update, then reloads
 * the image and frame sequence when marked, and steps the animation frame while animating is true.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public abstract class AnimatedActor extends Actor {
    private Point origin;
    private int state;
    private boolean frameDirty;
    public boolean animating;
    
    /**
     * Width and height both take cellSize, so the sprite frames and the centre helpers assume
     * square cells.
     */
    public AnimatedActor(final Point defaultPosition, final Config resourcePack, final MoveChecker collisionChecker) {
        super(resourcePack.cellSize, resourcePack.cellSize, resourcePack);
        state = 0;
        frameDirty = true;
        animating = false;
        origin = defaultPosition;
    }
    
    protected final Sprite createSprite() {
        return new Sprite(resources.spriteSheet, width, height);
    }
    
    protected abstract Animation getFrameSet();
    
    protected final boolean step(final int distance) {
        return super.step(distance);
    }
    
    public void tick() {
        super.tick();
    }
    
    
    public final void reset() {
        super.setPosition2(origin.x, origin.y);
        state = 0;
        frameDirty = true;
    }
    
    protected final boolean setPosition2(final int x, final int y) {
        return super.setPosition2(x, y);
    }
    
    
    /**
     * States 0 and 1 reload the same image and sequence and make the sprite visible. Any other
     * state leaves the sprite as it is but still clears frameDirty.
     */
    public final void update() {
        super.update();
        if (frameDirty) {
            frameDirty = false;
            switch (state) {
                case 0: {
                    sprite.setImage(getFrameSet().image, width, height);
                    sprite.setFrameSequence(getFrameSet().frameSequence);
                    sprite.setVisible(true);
                    break;
                }
                case 1: {
                    sprite.setImage(getFrameSet().image, width, height);
                    sprite.setFrameSequence(getFrameSet().frameSequence);
                    sprite.setVisible(true);
                    break;
                }
            }
        }
        // Advances one frame per update call while animating, so the animation speed follows the
        // update rate.
        if (animating) {
            sprite.nextFrame();
        }
    }
}
