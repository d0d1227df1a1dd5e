package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 8-16: play through the GameWorld that GameScreen builds, its timers stopped so that each
 * tick is the test's own updateGame call. Level 2: hero at cell (1, 8), ground from row 9, bridge at
 * (14, 9) over a shaft, flags at columns 4, 12, 19, 23 of row 8, enemies at columns 9 and 15, a balloon at
 * (25, 8) under a path up to the exit at (25, 2), trap balloons at (20, 4) and (22, 4).
 */
public class PlayTest {
    static final int HERO = 0x00cc00;
    static Emulator e;
    GameWorld world;
    Hero hero;
    final Image image = Image.createImage(240, 320);

    @BeforeClass
    public static void start() throws Exception {
        // The game is started and then its timers stopped, so from here only the tests' updateGame
        // calls advance it.
        e = Emulator.menu();
        e.screen.resumeGame();
        e.stop();
    }

    @AfterClass
    public static void stop() {
        e.stop();
    }

    @Before
    public void level2() {
        play(2);
    }

    private void play(int level) {
        // Starting a level restarts the timers, so they are stopped again right after.
        GameScreen.invokeStartLevel(e.screen, level);
        e.stop();
        world = GameScreen.getGame(e.screen);
        hero = GameWorld.getPlayer(world);
        // One paint places the camera and sets layer visibility before any tick.
        paint();
    }

    private void tick(int keys, int times) {
        for (int i = 0; i < times; i++) {
            world.updateGame(keys);
        }
    }

    private void paint() {
        world.paint(image.getGraphics());
    }

    /** Whether the colour is at (x, y) or 6 px right or below: the snow may cover one of them. */
    private boolean shows(int colour, int x, int y) {
        int[] rgb = new int[4];
        // The four reads leave rgb holding (x, y), (x + 6, y), (x, y + 6) and (x + 6, y + 6). The
        // two-wide reads put x + 1 into slots 1 and 3, and the one-pixel reads then overwrite
        // those slots.
        image.getRGB(rgb, 0, 2, x, y, 2, 1);
        image.getRGB(rgb, 2, 2, x, y + 6, 2, 1);
        image.getRGB(rgb, 1, 2, x + 6, y, 1, 1);
        image.getRGB(rgb, 3, 2, x + 6, y + 6, 1, 1);
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xffffff) == colour) {
                return true;
            }
        }
        return false;
    }

    /** A soft key through GameScreen, then its timers stopped again. */
    private void soft(int code) {
        e.key(code);
        e.stop();
    }

    private void place(AnimatedEntity entity, int x, int y, int state) {
        entity.setPosition2(x, y);
        entity.setState(state);
        paint();
    }

    private Enemy enemy(int i) {
        return GameWorld.getEnemies(world).toArray()[i];
    }

    private TiledLayer ground() {
        LayerManager layers = GameWorld.getLayers(world);
        // getLayerAt(0) is the topmost layer, so this takes the one just above the bottom.
        // Reordering GameWorld's layers changes what this returns.
        return (TiledLayer) layers.getLayerAt(layers.getSize() - 2);
    }

    @Test
    public void everyLevelLoadsAndDrawsWithTheCameraOnTheHero() {
        for (int level = 1; level <= 6; level++) {
            play(level);
            // Cell (1, 8) at 32 px a cell is (32, 256).
            assertEquals(32, hero.getX2());
            assertEquals(256, hero.getY2());
            assertTrue(shows(HERO, 40, 150));
            // 30 columns of 32 px make the 960 px map width used below.
            assertEquals(30, ground().getColumns());
        }
        play(2);
        Bridge bridge = GameWorld.getBridges(world).get(0);
        paint();
        assertFalse(bridge.getSprite().isVisible());
        // Hero at 384, camera at 280: the view 280..520 holds the bridge at 448.
        place(hero, 12 * 32, 256, 0);
        assertTrue(bridge.getSprite().isVisible());
        // With the camera 104 px left of the hero, the bridge at x 448 shows when it is partly
        // past the view's left edge and hides when it is wholly past its right edge.
        place(hero, 568, 256, 0);
        assertTrue(bridge.getSprite().isVisible());
        place(hero, 304, 256, 0);
        assertFalse(bridge.getSprite().isVisible());
        // Column 27 is x 864, near the map's right end.
        place(hero, 27 * 32, 256, 0);
        paint();
        // The camera stops at the map's right end (960 - 240) and bottom (480 - 320): the hero is
        // drawn at (864 - 720, 256 - 112).
        assertTrue(shows(HERO, 150, 150));
        assertTrue(shows(0x8b5a2b, 232, 300));
    }

    @Test
    public void introScrollsPausesTheToursFiveWaypointsThenGoesOrIsSkipped() {
        play(1);
        assertTrue(world.active && GameWorld.playing);
        tick(0, 10);
        paint();
        // The title line, its baseline 40 px above its start at 305, is drawn in white.
        int white = 0;
        int[] band = new int[240 * 16];
        image.getRGB(band, 0, 240, 0, 250, 240, 16);
        for (int i = 0; i < band.length; i++) {
            white += (band[i] & 0xffffff) == 0xffffff ? 1 : 0;
        }
        assertTrue("the intro text shows while it scrolls", white > 20);
        // Right soft pauses the intro, so 400 ticks later it is still playing. A second press
        // resumes it, and 400 ticks end the scroll.
        soft(Emulator.RIGHT_SOFT);
        tick(0, 400);
        assertTrue(GameWorld.playing);
        soft(Emulator.RIGHT_SOFT);
        tick(0, 400);
        assertFalse(GameWorld.playing);
        assertTrue(world.active);
        // More than 50 ticks for each of the five waypoints.
        assertTrue(tourTicks() > 5 * 50);
        assertEquals("Game Starts,", world.hud.line1);
        play(1);
        assertTrue("a second tour visits the five waypoints again", tourTicks() > 5 * 50);
        play(1);
        // Left soft skips the rest of the intro at once.
        soft(Emulator.LEFT_SOFT);
        assertFalse(world.active);
        assertEquals("GO !!", world.hud.line2);
    }

    /** Ticks through what is left of the intro's scroll, then the tour; returns the tour's ticks. */
    private int tourTicks() {
        // Both loops are capped, so a stuck intro fails an assertion instead of hanging.
        for (int i = 0; i < 1000 && GameWorld.playing; i++) {
            world.updateGame(0);
        }
        int ticks = 0;
        while (world.active && ticks < 20000) {
            world.updateGame(0);
            ticks++;
        }
        assertFalse(world.active);
        return ticks;
    }

    @Test
    public void heroWalksJumpsFallsAndLands() {
        // Key bits: 2 up, 4 left, 32 right, 64 down, 256 fire, 8192 jump left, 16384 jump right.
        // Eight ticks at 4 px move the hero from 32 to 64.
        tick(32, 8);
        assertEquals(64, hero.getX2());
        assertEquals(2, hero.state);
        tick(0, 1);
        assertEquals(0, hero.state);
        tick(2, 1);
        assertEquals(3, hero.state);
        // 15 ticks rise to 192, two cells above the ground; 17 more come back down to 256.
        tick(0, 15);
        assertEquals(192, hero.getY2());
        tick(0, 17);
        assertEquals(256, hero.getY2());
        tick(0, 1);
        assertEquals(0, hero.state);
        // A single tick of jump-right carries the hero more than three cells with no key held
        // after it.
        tick(16384, 1);
        tick(0, 40);
        assertTrue(hero.getX2() > 64 + 96);
        assertEquals(256, hero.getY2());
        int x = hero.getX2();
        tick(8192, 1);
        tick(0, 40);
        assertTrue(hero.getX2() < x - 96);
    }

    @Test
    public void wallsStopTheHeroAndLedgesDropIt() {
        place(hero, 36, 256, 0);
        // Walking left from 36 stops at 32, against the wall to its left.
        tick(4, 3);
        assertEquals(32, hero.getX2());
        // Clearing the ground cell under x 64 leaves the hero standing on nothing, so it falls
        // (state 4).
        ground().setCell(2, 9, 0);
        place(hero, 64, 256, 0);
        tick(0, 2);
        assertEquals(4, hero.state);
        assertTrue(hero.getY2() > 256);
    }

    @Test
    public void fireBeatsTheEnemyAheadOnce() {
        place(hero, 192, 256, 0);
        // One tick right turns the hero towards the enemy before it fires.
        tick(32, 1);
        tick(256, 1);
        assertTrue(hero.isFiring());
        assertFalse(enemy(0).isActive());
        assertEquals(100, world.score);
        int x = enemy(0).getX2();
        paint();
        // The enemy's effect plays where it was beaten.
        Actor effect = GameWorld.getEffects(world).sprites[0];
        assertTrue(effect.getSprite().isVisible());
        assertEquals(x, effect.getX2());
        // The beaten enemy is inactive, so a second shot adds nothing.
        tick(256, 1);
        assertEquals(100, world.score);
    }

    @Test
    public void enemiesPatrolAndTurnAtWallsAndEdges() {
        Enemy walker = enemy(0);
        Enemy other = enemy(1);
        ground().setCell(17, 9, 0);
        int min = walker.getX2();
        int max = other.getX2();
        for (int i = 0; i < 150; i++) {
            tick(0, 1);
            min = Math.min(min, walker.getX2());
            max = Math.max(max, other.getX2());
        }
        // The first walks left to the flag at column 4 and turns there.
        assertTrue(min > 4 * 32 && min < 6 * 32);
        assertTrue(walker.getX2() > min);
        // With the ground there the other would walk on to the flag at column 19 (x 572).
        assertEquals(17 * 32, max);
    }

    @Test
    public void touchingAnEnemyCostsALifeAndLandingOnOneBeatsIt() {
        Enemy enemy = enemy(1);
        place(hero, enemy.getX2() - 8, 256, 0);
        tick(0, 1);
        assertEquals(11, hero.state);
        // The hit state plus 11 more ticks cost a life and put the hero back at the start, x 32.
        tick(0, 11);
        assertEquals(4, world.lives);
        assertEquals("Ohh! Orio", world.hud.line1);
        assertEquals(32, hero.getX2());
        assertEquals(0, hero.state);
        enemy = enemy(0);
        // Falling (state 4) from a cell above the enemy lands on it.
        place(hero, enemy.getX2(), 224, 4);
        tick(0, 1);
        assertEquals(100, world.score);
        assertEquals("Wow !You've", world.hud.line1);
        assertFalse(enemy.isActive());
        int y = enemy.getY2();
        tick(0, 5);
        assertTrue(enemy.getY2() > y);
    }

    @Test
    public void losingTheLastLifeIsGameOverAndRetryLoadsTheSameLevel() {
        world.lives = 1;
        Enemy enemy = enemy(0);
        place(hero, enemy.getX2() - 8, 256, 0);
        // 1 + 11 ticks, as in the hit above, take the last life.
        tick(0, 12);
        assertEquals(0, world.lives);
        paint();
        assertTrue(world.isGameOver());
        soft(Emulator.LEFT_SOFT);
        assertEquals(2, world.currentLevel);
        // Retry restores the full five lives.
        assertEquals(5, world.lives);
        assertFalse(world.isGameOver());
    }

    @Test
    public void patrolBlocksMoveAndBridgesGiveWay() {
        PatrolBlock[] blocks = GameWorld.getBlocks(world).getUnits();
        int y = blocks[0].getY2();
        int x = blocks[1].getX2();
        int max = x;
        for (int i = 0; i < 120; i++) {
            tick(0, 1);
            max = Math.max(max, blocks[1].getX2());
        }
        assertTrue(blocks[0].getY2() != y);
        // Left to the wall at column 7, then back past its own cell towards column 13.
        assertTrue(max > x + 32);
        place(hero, 14 * 32, 256, 0);
        // Twelve ticks on the bridge make it give way and clear its ground cell. The hero then
        // drops down the shaft and loses a life.
        tick(0, 12);
        assertEquals(0, ground().getCell(14, 9));
        assertFalse(GameWorld.getBridges(world).get(0).isActive());
        tick(0, 60);
        assertEquals(4, world.lives);
    }

    @Test
    public void aBalloonLiftsTheHeroATrapPopsItAndDownLetsGo() {
        // x 776 is 8 px into column 24, just left of the balloon at column 25 (x 800).
        place(hero, 776, 256, 0);
        tick(0, 1);
        assertTrue(hero.floating);
        // 32 ticks of up at 4 px rise 128 px, from 256 to 128.
        tick(2, 32);
        assertEquals(128, hero.getY2());
        tick(4, 20);
        assertFalse(hero.floating);
        tick(0, 1);
        assertEquals(4, hero.state);
        place(hero, 776, 256, 0);
        tick(0, 1);
        tick(2, 8);
        // Down (64) lets go of the balloon, and the hero falls back to the ground.
        tick(64, 1);
        assertFalse(hero.floating);
        tick(0, 10);
        assertEquals(256, hero.getY2());
    }

    @Test
    public void aPickupVanishesWhenTakenAndAddsToTheScore() {
        paint();
        assertTrue(shows(0x00ffff, 90, 150));
        // Twelve ticks right move 48 px onto the pickup, which is worth 50. Eight more ticks show
        // it is counted only once.
        tick(32, 12);
        assertEquals(50, world.score);
        tick(32, 8);
        assertEquals(50, world.score);
        paint();
        assertFalse(shows(0x00ffff, 90, 150));
    }

    @Test
    public void fourFlagsLightTheStarsAndTheExitCompletesThenNextLevel() {
        rideToExit();
        paint();
        assertEquals("Remaining Flag/s", world.hud.line1);
        assertFalse(world.isLevelComplete());
        play(2);
        int[] flags = { 4, 12, 19, 23 };
        for (int i = 0; i < flags.length; i++) {
            // Each flag is reached from 36 px to its left with two ticks right.
            place(hero, flags[i] * 32 - 36, 256, 0);
            tick(32, 2);
        }
        assertTrue(world.hud.hasStar1 && world.hud.hasStar2 && world.hud.hasStar3 && world.hud.hasStar4);
        // The stars count towards starTotal only once the level is complete.
        assertEquals(0, world.hud.starTotal);
        rideToExit();
        paint();
        assertTrue(world.isLevelComplete());
        soft(Emulator.LEFT_SOFT);
        assertEquals(3, world.currentLevel);
        assertFalse(world.isLevelComplete());
        assertEquals(4, world.hud.starTotal);
    }

    /** Rides the balloon up the path into the exit. */
    private void rideToExit() {
        place(hero, 776, 256, 0);
        tick(0, 1);
        tick(32, 2);
        tick(2, 50);
        assertTrue(hero.hitGoal);
    }

    @Test
    public void softKeysInPlayOpenTheMenuAndTheMapScreen() {
        HelpMapCanvas map = GameScreen.getMapScreen(e.screen);
        soft(Emulator.LEFT_SOFT);
        assertTrue(map.visible);
        // While the map is up the game is not ready, so ticks do not play.
        assertFalse(world.ready);
        Image shot = Image.createImage(240, 320);
        new RenderTask(e.screen, shot.getGraphics()).run();
        int[] rgb = new int[1];
        // The hero's marker on the map: (32, 256) at 7 % beside the centred 67 x 33 map.
        shot.getRGB(rgb, 0, 1, 90, 162, 1, 1);
        assertEquals(0x00ff00, rgb[0] & 0xffffff);
        soft(Emulator.LEFT_SOFT);
        assertFalse(map.visible);
        assertTrue(world.ready);
        soft(Emulator.RIGHT_SOFT);
        assertTrue(GameScreen.getMenu(e.screen).visible);
        soft(Emulator.RIGHT_SOFT);
        assertFalse(GameScreen.getMenu(e.screen).visible);
    }
}
