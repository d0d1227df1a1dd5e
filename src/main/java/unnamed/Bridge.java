package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite placed at a bridge position of the level that notifies its listener
 * once its state reaches 11.
 */
public final class Bridge extends AnimatedEntity
{
	/**
	 * The listener that is notified
	 */
	private ContactListener listener;
	
	/**
	 * The index this sprite was created with
	 */
	private int slot;

	/**
	 * The constructor, pass the required params and initialize the state variables of the class.
	 *
	 * @param index             the index
	 * @param level             the level
	 * @param config            the config
	 * @param touchListener     the ContactListener
	 */
	public Bridge(final int index, final LevelMap level, final Config config, final ContactListener touchListener) {
		// The position comes from the level's bridge at this index; the same index is later passed
		// to onBridgeFall.
		super(new Point(level.getBridgePixelX(index), level.getBridgePixelY(index)), config, touchListener);
		// Zero at first, then replaced by index below.
		this.slot = 0;
		this.flipEnabled = false;
		this.listener = touchListener;
		this.slot = index;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final Animation getFrames() {
		return FrameStrip.bridgeFrames;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void restart() {
		super.reset();
	}

	/**
	 * Stops animating in state 0 and runs the onBridgeFall(Bridge, int) method
	 * of the listener in state 11.
	 */
	@Override
	public final void tick() {
		super.tick();
        // Tested after super.tick, so these checks see the state that tick leaves behind.
        if (this.state == 0) {
        	this.animating = false;
        }
        // Nothing here clears state 11, so the listener is called again on each tick while the
        // state stays 11.
        if (this.state == 11) {
           this.listener.onBridgeFall(this, this.slot);
        }
	}

	/**
	 * {@inheritDoc}
	 */
	@Override 
	public final Sprite getSprite() {
		return super.getSprite();
	}
}
