package unnamed;

/**
 * Pops the hero's balloon ride when a floating hero touches a trap balloon.
 */
public final class DropController {
    private final GameWorld world;

    public DropController(final GameWorld world) {
        this.world = world;
    }

    /**
     * Only a floating hero is affected; the balloon's top-left corner is the point tested.
     */
    public final void check(final TrapBalloon balloon) {
        final Hero hero = GameWorld.getPlayer(this.world);
        if (hero.floating && hero.isCloseTo(balloon.getX2(), balloon.getY2())) {
            hero.floating = false;
        }
    }
}
