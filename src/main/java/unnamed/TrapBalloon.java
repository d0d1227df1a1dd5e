/*
 * A tile-sized trap balloon drawn from one shared image. setVariant places it and sets its frame,
 * and each tick passes it to the DropController's check.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A trap balloon; the trap type, 1 or 2, picks its frame.
 */
public final class TrapBalloon extends Actor {
    private static Image image = Config.load("trap.png");
    private final DropController controller;

    public TrapBalloon(final int i, final LevelMap map, final Config config, final DropController controller) {
        super(config.tileSize, config.tileSize, config);
        this.flipEnabled = false;
        this.controller = controller;
    }

    protected final Sprite createSprite() {
        return new Sprite(image, this.width, this.height);
    }

    public final void setVariant(final int trapType, final int x, final int y) {
        this.setPosition2(x, y);
        // Trap type 1 shows frame 0 and type 2 shows frame 1.
        this.getSprite().setFrame(trapType - 1);
    }

    public final void tick() {
        this.controller.check(this);
    }
}
