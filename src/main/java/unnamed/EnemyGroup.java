/*
 * Pool of Enemy actors built from the level map, sized to the smaller of the requested count and
 * the map's enemy count. Each enemy is given its index and two running tallies of enemy kinds.
 * findNeighbor and findFollower scan the enemies in index order for one near a given entity and
 * return the first match, or null.
 */
package unnamed;

/**
 * Builds one Enemy per enemy slot, capped at both the requested count and the count in the map.
 */
public final class EnemyGroup extends ActorPool
{
    private int kind;
    private int oneCount;
    private int otherCount;
    
    public EnemyGroup(final LevelMap map, final int count, final Config resources, final ContactListener touchMap) {
        super(Math.min(count, map.getEnemyCount()));
        // Both tallies start at 1 and are raised before each enemy is built, so each count
        // includes that enemy. Example: kinds 1, 0, 1 give the enemies (2, 1), (2, 2) and (3, 2).
        this.oneCount = 1;
        this.otherCount = 1;
        for (int i = 0; i < this.sprites.length; ++i) {
            this.kind = map.getEnemyType(i);
            if (this.kind == 1) {
                ++this.oneCount;
            }
            else {
                ++this.otherCount;
            }
            this.sprites[i] = new Enemy(i, map, resources, touchMap, this.oneCount, this.otherCount);
        }
        QueueHolder queue = new QueueHolder();
    }
    
    private Enemy getAt(final int i) {
        return (Enemy)this.sprites[i];
    }
    
    /**
     * Builds a new array on each call, so changing it does not change the pool; the Enemy objects
     * themselves are shared.
     */
    public final Enemy[] toArray() {
        final Enemy[] array = new Enemy[this.sprites.length];
        for (int i = 0; i < this.sprites.length; ++i) {
            array[i] = this.getAt(i);
        }
        return array;
    }
    
    public final void update() {
        super.update();
    }
    
    public final Enemy findNeighbor(final AnimatedEntity entity) {
        for (int i = 0; i < this.sprites.length; ++i) {
            final Enemy player = this.getAt(i);
            // The state test is on the given entity, not on the enemy, so an entity in any other
            // state never matches. The match window is 16 pixels horizontally and 4 vertically,
            // both inclusive.
            if (entity != player && (entity.state == 0 || entity.state == 1 || entity.state == 2)) {
                final int playerX = player.getX2();
                final int playerY = player.getY2();
                final int entityX = entity.getX2();
                final int entityY = entity.getY2();
                if (Math.abs(playerX - entityX) <= 16 && Math.abs(playerY - entityY) <= 4) {
                    return player;
                }
            }
        }
        return null;
    }
    
    public final Enemy findFollower(final AnimatedEntity entity) {
        for (int i = 0; i < this.sprites.length; ++i) {
            final Enemy player = this.getAt(i);
            if (entity != player && entity.state == 4) {
                final int playerX = player.getX2();
                final int playerY = player.getY2();
                final int entityX = entity.getX2();
                final int entityY = entity.getY2();
                // Matches an enemy 16 to 32 pixels lower on screen than the entity and within 16
                // pixels horizontally, and only while the entity's state is 4.
                if (Math.abs(playerX - entityX) <= 16 && playerY - entityY <= 32 && playerY - entityY >= 16) {
                    return player;
                }
            }
        }
        return null;
    }
}
