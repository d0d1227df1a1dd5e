/*
 * Places an animated sprite at the level's n-th balloon position and plays the balloon frame strip
 * without flipping; restart resets it.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class Balloon extends AnimatedEntity
{

	public Balloon(final int n, final LevelMap level, final Config config, final ContactListener listener) {
		// Position comes from the level's balloon pixel coordinates for index n.
		super(new Point(level.getBalloonPixelX(n), level.getBalloonPixelY(n)), config, listener);
		this.flipEnabled = false;
	}

	@Override
	public final void restart() {
		super.reset();
	}

	@Override 
	public final Sprite getSprite() {
		return super.getSprite();
	}

	@Override
	protected final Animation getFrames() {
		return FrameStrip.balloonFrames;
	}

	@Override
	public final void tick() {
		super.tick();
	}
}
