package unnamed;

/**
 * Listener of the hero, the enemies, the bridges and the balloons: the rules of their contacts.
 */
public final class ContactListener {
    /** Ahead of the hero, the reach of a shot. */
    private static final int SHOT_RANGE = 96;
    private final GameWorld world;

    public ContactListener(GameWorld world) {
        this.world = world;
    }

    /** An entity's removal has come due: the hero loses a life, an enemy falls away. */
    public final void onRemoved(AnimatedEntity entity) {
        Hero hero = GameWorld.getPlayer(this.world);
        if (entity != hero) {
            this.world.fallOut(entity);
        } else if (!hero.dead && this.world.startFlagSlide(hero)) {
            // Reached only for a living hero and only when startFlagSlide returns true; the dead
            // flag then stops a second loss.
            --this.world.lives;
            // Tested after the decrement, so a hero with 1 life left becomes dead instead of being
            // reset.
            if (this.world.lives > 0) {
                hero.reset();
            } else {
                hero.dead = true;
            }
        }
    }

    /** A bridge piece that has given way falls. */
    public final void onBridgeFall(Bridge bridge, int slot) {
        GameWorld.updateDeath(bridge);
    }

    /** Edge and wall probe: true where something is there. */
    public final boolean onDrag(AnimatedEntity entity, int x, int y, int width, int height, int dir, LevelMap map) {
        return entity.canStep(dir, x, y, map);
    }

    /** The hero's contacts after its move. */
    final void onStep(Hero hero, LevelMap map) {
        EnemyGroup enemies = GameWorld.getEnemies(this.world);
        // The stomp is scored before the side test, which may end this step with the hero's death.
        Enemy below = enemies.findFollower(hero);
        if (below != null && below.isActive()) {
            this.beat(below);
        }
        Enemy beside = enemies.findNeighbor(hero);
        if (beside != null && beside.isActive()) {
            this.kill(hero);
            // Returns at once, so a killed hero neither breaks a bridge nor catches a balloon in
            // this step.
            return;
        }
        int size = GameWorld.getConfig(this.world).tileSize;
        // The probe point is one tile below the hero's top-left corner; example: a hero at (64,
        // 96) with 32 px tiles probes (64, 128).
        Bridge bridge = GameWorld.getBridges(this.world).findCollision(hero, hero.getX2(), hero.getY2() + size, size, size);
        // The bridge falls once Actor.canMoveTo has cleared its cell under the hero.
        if (bridge != null && bridge.isActive() && map.getCell(bridge.getX2() / size, bridge.getY2() / size) == LevelMap.getTileEmptyId()) {
            GameWorld.killEntity(this.world, bridge);
        }
        // A jumping or falling hero (state 3 or 4) cannot catch a balloon; the loop does not stop
        // at the first balloon in reach.
        if (!hero.floating && hero.state != 3 && hero.state != 4) {
            Balloon[] balloons = GameWorld.getBalloons(this.world).getAll();
            for (int i = 0; i < balloons.length; ++i) {
                if (balloons[i].isCloseTo(hero.getX2(), hero.getY2())) {
                    hero.floating = true;
                }
            }
        }
    }

    /** A shot beats an enemy ahead on the hero's row, within its reach. */
    final void onFire(Hero hero) {
        Enemy[] enemies = GameWorld.getEnemies(this.world).toArray();
        for (int i = 0; i < enemies.length; ++i) {
            int dx = enemies[i].getX2() - hero.getX2();
            // Facing left (4) negates dx, so only enemies ahead count. Example: a hero at x 100
            // facing right hits x 196 (dx 96) but not x 197. Only the first match in array order
            // is beaten.
            if (enemies[i].isActive() && Math.abs(enemies[i].getY2() - hero.getY2()) < 16
                    && (hero.direction == 4 ? -dx : dx) > 0 && Math.abs(dx) <= SHOT_RANGE) {
                this.beat(enemies[i]);
                return;
            }
        }
    }

    /** The hero loses a life: it is hidden and, ten ticks on, onRemoved takes the life. */
    final void kill(Hero hero) {
        GameWorld.killPlayer(this.world);
        hero.applyState();
        GameWorld.getListener(this.world).play(1);
    }

    private void beat(Enemy enemy) {
        GameWorld.addProjectile(this.world, enemy);
        // Every beaten enemy, by stomp or by shot, is worth 100 points and shows HUD message 1.
        this.world.score += 100;
        this.world.hud.setMessage(1);
        this.world.hud.visible = true;
    }
}
