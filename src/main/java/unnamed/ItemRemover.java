/*
 * Lets a pickup be collected when the player is active and close to it: its sprite is hidden,
 * removed from the world's layers, and 50 points are added.
 */
package unnamed;

public class ItemRemover
{
    private final GameWorld world;
    
    public boolean removeIfHit(final FrameStrip pickup) {
        if (GameWorld.getPlayer(this.world).isActive()) {
			if (!GameWorld.getPlayer(this.world).isCloseTo(pickup.getX2(), pickup.getY2())) {
				return false;
			}
			// Z values 0 to 3 all hide and remove the sprite. Any other z keeps the sprite but
			// still scores 50 and returns true.
			switch (pickup.getZ()) {
				case 0: {
					pickup.getSprite().setVisible(false);
					GameWorld.getLayers(this.world).remove(pickup.getSprite());
					break;
				}
				case 1: {
					pickup.getSprite().setVisible(false);
					GameWorld.getLayers(this.world).remove(pickup.getSprite());
					break;
				}
				case 2: {
					pickup.getSprite().setVisible(false);
					GameWorld.getLayers(this.world).remove(pickup.getSprite());
					break;
				}
				case 3: {
					pickup.getSprite().setVisible(false);
					GameWorld.getLayers(this.world).remove(pickup.getSprite());
					break;
				}
			}
			// One call adds exactly 50, so collecting twice scores twice.
			this.world.score += 50;
			return true;
        }
        return false;
    }
    
    ItemRemover(final GameWorld world) {
        super();
        this.world = world;
    }
}
