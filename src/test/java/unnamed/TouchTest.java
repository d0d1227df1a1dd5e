/*
 * Tests the on-screen touch keys in level 2 while the real timers run. play starts the level and
 * taps into it, then each test presses and releases pointer positions and, after real sleeps,
 * reads the hero's x, pressedKeys or which screen is visible.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Job 17 in level 2 (no intro). On-screen key centres on 240x320: left (10, 170), right (230, 170),
 * jump-left (80, 300), up (120, 260), down (120, 300), jump-right (160, 300). */
public class TouchTest {
    static final int MAP_TITLE = 0x3d5a80;
    Emulator e;

    @After
    public void stop() {
        // Stops the timers and music so they do not keep running after the test.
        e.stop();
    }

    private GameWorld play() throws Exception {
        e = Emulator.menu();
        GameScreen.invokeStartLevel(e.screen, 2);
        // The tap at the first item's centre, then 200 ms with the loops running, put the world
        // into play.
        e.tap(120, 106);
        Emulator.sleep(200);
        return GameScreen.getGame(e.screen);
    }

    @Test
    public void heldKeysMoveTheHeroAndLettingGoStopsIt() throws Exception {
        Hero hero = GameWorld.getPlayer(play());
        int x = hero.getX2();
        // Holding the right key for 300 ms moves the hero right. After release and a 100 ms
        // settle, its x stays put for another 300 ms.
        e.screen.pointerPressed(230, 170);
        Emulator.sleep(300);
        assertTrue(hero.getX2() > x);
        e.screen.pointerReleased(230, 170);
        Emulator.sleep(100);
        x = hero.getX2();
        Emulator.sleep(300);
        assertEquals(x, hero.getX2());

        // With the loops stopped the one-shot jump states stay readable.
        e.screen.hideNotify();
        // Each row is a key centre and the state it sets: 4, 32, 2 and 64 are GameCanvas LEFT,
        // RIGHT, UP and DOWN_PRESSED, and 8192 and 16384 are jump-left and jump-right. Release
        // clears the state to 0.
        int[][] keys = {{10, 170, 4}, {230, 170, 32}, {80, 300, 8192}, {160, 300, 16384}, {120, 260, 2}, {120, 300, 64}};
        for (int[] key : keys) {
            e.screen.pointerPressed(key[0], key[1]);
            assertEquals(key[2], e.screen.pressedKeys);
            e.screen.pointerReleased(key[0], key[1]);
            assertEquals(0, e.screen.pressedKeys);
        }
    }

    @Test
    public void bottomCornerTapsActAsTheSoftKeys() throws Exception {
        GameWorld game = play();
        MainMenu menu = GameScreen.getMenu(e.screen);
        // Bottom-left acts as the left soft key. In play it opens the map screen, whose title
        // colour shows at the top, and a second tap closes it with the world ready again.
        e.tap(10, 315);
        assertTrue(GameScreen.getMapScreen(e.screen).visible);
        assertEquals(MAP_TITLE, e.pixel(120, 10));
        e.tap(10, 315);
        assertFalse(GameScreen.getMapScreen(e.screen).visible);
        assertTrue(game.ready);
        // Bottom-right opens the menu. There, bottom-left leaves soundOn false and bottom-right
        // closes the menu.
        e.tap(230, 315);
        assertTrue(menu.visible);
        e.tap(10, 315);
        assertFalse(menu.soundOn);
        e.tap(230, 315);
        assertFalse(menu.visible);
    }
}
