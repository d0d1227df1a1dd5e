/*
 * Drives the screens through a GameScreen running in a headless emulator. Each test builds an
 * Emulator, usually with Emulator.menu, which dismisses the splash with FIRE. It then presses keys
 * or taps at fixed screen centres and checks visibility flags, game fields or a rendered pixel's
 * colour. The screen constants are colours sampled at those points.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.microemu.MIDletBridge;

import org.junit.After;
import org.junit.Test;

/** Jobs 1-7 through GameScreen as Main builds it; menu item centres on 240x320: y 106 + 30 * item. */
public class ScreensTest {
    /**
     * SOUND and MUTE are the two colours of the bottom-left icon, sampled at (10, 310).
     */
    static final int SPLASH = 0x203a5c, MENU = 0x4a2f1b, HELP = 0x1f4f4f, SOUND = 0x11aa88, MUTE = 0x885511;
    Emulator e;

    @After
    public void stop() {
        // e stays null if the Emulator constructor threw. Otherwise hideNotify stops its timers
        // and music so they do not run into the next test.
        if (e != null) {
            e.stop();
        }
    }

    private MainMenu menu() {
        return GameScreen.getMenu(e.screen);
    }

    @Test
    public void splashShowsThenMenuByItselfOrOnAKeyOrTap() throws Exception {
        e = new Emulator();
        // pixel paints 30 frames, fewer than the 60 after which the splash stops running, so the
        // centre still shows it.
        assertEquals(SPLASH, e.pixel(120, 160));
        // Waits at most 100 × 50 ms for the splash, which ends by itself after about three
        // seconds.
        for (int i = 0; i < 100 && e.screen.splash != null; i++) {
            Emulator.sleep(50);
        }
        assertTrue(menu().visible);
        assertEquals(MENU, e.pixel(5, 5));
        e.stop();
        e = new Emulator();
        // A fresh emulator, dismissed this time by a tap instead of a key.
        e.tap(5, 5);
        assertTrue(menu().visible);
        e.stop();
        e = Emulator.menu();
        assertTrue(menu().visible);
        assertFalse(GameScreen.getLevelSelect(e.screen).visible);
    }

    @Test
    public void mainMenuKeysAndTapsChooseAndLeftSoftKeyTogglesMusic() throws Exception {
        e = Emulator.menu();
        // Two DOWN presses land on the item that the level-select tap in the new-game test (y 136)
        // also opens.
        e.key(Emulator.DOWN);
        e.key(Emulator.DOWN);
        e.key(Emulator.FIRE);
        assertTrue(GameScreen.getLevelSelect(e.screen).visible);
        // The right soft key returns from the level select to the menu.
        e.key(Emulator.RIGHT_SOFT);
        e.key(Emulator.UP);
        e.key(Emulator.UP);
        e.key(Emulator.FIRE);
        assertTrue(GameScreen.getDialog(e.screen).visible);
        // (120, 305) is the bottom-centre back button, as in the help and about tests.
        e.tap(120, 305);
        e.tap(120, 166);
        assertTrue(GameScreen.getHelp(e.screen).visible);
        e.tap(120, 305);
        // The icon starts in the muted colour. The left soft key switches it to the sound colour,
        // and a tap in the bottom-left corner switches it back.
        assertEquals(MUTE, e.pixel(10, 310));
        e.key(Emulator.LEFT_SOFT);
        assertEquals(SOUND, e.pixel(10, 310));
        e.tap(10, 315);
        assertEquals(MUTE, e.pixel(10, 310));
    }

    @Test
    public void helpOpensAndItsBackButtonReturns() throws Exception {
        e = Emulator.menu();
        e.key(Emulator.DOWN);
        e.key(Emulator.DOWN);
        e.key(Emulator.DOWN);
        e.key(Emulator.FIRE);
        assertEquals(HELP, e.pixel(120, 160));
        // Inside help, DOWN then FIRE returns to the menu.
        e.key(Emulator.DOWN);
        e.key(Emulator.FIRE);
        assertEquals(MENU, e.pixel(5, 5));
        e.tap(120, 166);
        e.tap(120, 305);
        assertFalse(GameScreen.getHelp(e.screen).visible);
        assertTrue(menu().visible);
    }

    @Test
    public void aboutOpensAndItsBackButtonReturns() throws Exception {
        e = Emulator.menu();
        // y 196 is item 3 (106 + 30 × 3). The screen it opens is black at its top-left corner.
        e.tap(120, 196);
        assertEquals(0, e.pixel(5, 5));
        e.tap(120, 305);
        assertEquals(MENU, e.pixel(5, 5));
        e.key(Emulator.UP);
        e.key(Emulator.UP);
        e.key(Emulator.FIRE);
        assertTrue(GameScreen.getDialog(e.screen).visible);
        e.key(Emulator.DOWN);
        e.key(Emulator.FIRE);
        assertFalse(GameScreen.getDialog(e.screen).visible);
        assertTrue(menu().visible);
    }

    /** Level buttons on 240x320: x 60, 120, 180; y 106 (levels 1-3), 213 (levels 4-6). */
    @Test
    public void newGameStartsOnlyUnlockedLevelsAndRightSoftKeyGoesBack() throws Exception {
        e = Emulator.menu();
        GameWorld game = GameScreen.getGame(e.screen);
        LevelSelectScreen levels = GameScreen.getLevelSelect(e.screen);
        game.currentLevel = 1;
        e.tap(120, 136);
        assertTrue(levels.visible);
        assertFalse(menu().visible);
        // (120, 106) is the level 2 button, which stays locked while currentLevel is 1.
        e.tap(120, 106);
        assertTrue("level 2 is locked while level 1 is reached", levels.visible);
        e.key(Emulator.RIGHT_SOFT);
        assertFalse(levels.visible);
        assertTrue(menu().visible);

        game.currentLevel = 3;
        e.tap(120, 136);
        // (60, 213) is the level 4 button, locked while currentLevel is 3.
        e.tap(60, 213);
        assertTrue("level 4 is locked", levels.visible);
        // LEFT then FIRE starts a game: the select closes, the world is ready and currentLevel
        // stays 3.
        e.key(Emulator.LEFT);
        e.key(Emulator.FIRE);
        assertFalse(levels.visible);
        assertTrue(game.ready);
        assertEquals(3, game.currentLevel);

        e.key(Emulator.RIGHT_SOFT);
        e.tap(120, 136);
        // Back at the menu, level 2 is now below the reached level and starts, setting
        // currentLevel to 2.
        e.tap(120, 106);
        assertFalse(levels.visible);
        assertEquals(2, game.currentLevel);
    }

    @Test
    public void exitSavesAndTheNextStartResumesTheSavedLevel() throws Exception {
        e = Emulator.menu();
        GameScreen.invokeStartLevel(e.screen, 4);
        // Item 4 (y 226) exits, which saves. The emulator's current MIDlet is then no longer this
        // one.
        e.tap(120, 226);
        assertNotSame(e.midlet, MIDletBridge.getCurrentMIDlet());
        e.stop();
        try {
            e = Emulator.menu();
            assertEquals(4, GameScreen.getGame(e.screen).currentLevel);
            e.tap(120, 106);
            assertFalse(menu().visible);
            int pixel = e.pixel(120, 160);
            assertTrue("the restored level is drawn", pixel != MENU && pixel != 0xffffff);
        } finally {
            // Deleting the "GameState" record store keeps this save from reaching the other tests.
            Emulator.deleteSave();
        }
    }

    @Test
    public void hideShowStopsAndRestartsTheLoopsAndSizeChangeLaysOutAgain() throws Exception {
        e = Emulator.menu();
        // With the loops stopped, the menu item's index stops advancing and a set pressedKeys
        // (256, GameCanvas FIRE_PRESSED) is left as is.
        e.screen.hideNotify();
        Emulator.sleep(100);
        int painted = menu().getItem(0).index;
        e.screen.pressedKeys = 256;
        Emulator.sleep(200);
        assertEquals(painted, menu().getItem(0).index);
        assertEquals(256, e.screen.pressedKeys);
        // showNotify restarts the loops and clears pressedKeys to 0.
        e.screen.showNotify();
        Emulator.sleep(200);
        assertTrue(menu().getItem(0).index > painted);
        assertEquals(0, e.screen.pressedKeys);

        // In landscape a green message shows. Taps at the portrait positions of the bottom-left
        // zone and the level 1 button no longer act.
        e.resize(320, 240);
        assertEquals("landscape message", 0x008000, e.shown(5, 5));
        e.tap(10, 230);
        assertFalse("bottom-left tap zone moved", menu().soundOn);
        e.tap(120, 136);
        e.tap(80, 80);
        assertFalse("level 1 button moved", GameScreen.getLevelSelect(e.screen).visible);
    }
}
