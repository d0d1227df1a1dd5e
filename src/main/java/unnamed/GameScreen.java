/*
 * Hosts the game on one full-screen MIDP canvas. It builds the menu, level select, help, about,
 * map and touch screens lazily on first show, then loads or starts the game world from the
 * "GameState" record store. Two java.util.Timer loops, a 50 ms render task and a 16 ms key-poll
 * task, are stopped and recreated around state changes. Key and pointer events go to the topmost
 * visible screen in the order help, about dialog, main menu, level select, and the soft keys then
 * drive pausing, resuming, sound and the map screen.
 */
package unnamed;

import com.ei.bp.Main;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class GameScreen extends GameCanvas {
    /** Key state set by touch input, merged into {@link #getKeyStates()}. */
    public volatile int pressedKeys = 0;
    /** Owning MIDlet. */
    private Main midlet;
    /** Main menu shown when the game is paused. */
    private MainMenu menu;
    /** Sound playback. */
    private SoundPlayer audio;
    /** Help screen. */
    private HelpScreen help;
    /** Game world. */
    private GameWorld game;
    /**
     * Null until the first startRenderLoop. Each start cancels the old timer and replaces it,
     * because a canceled java.util.Timer cannot schedule again.
     */
    private Timer renderTimer;
    /**
     * Follows the same replace-on-start rule as renderTimer. It is null until the first
     * startLogicLoop.
     */
    private Timer logicTimer;
    /** Splash screen shown on startup. */
    SplashScreen splash;
    /**
     * Position of the last pointer press, stored by pointerPressed.
     */
    private int pointerX;
    private int pointerY;
    /** True while a menu screen should be shown when the canvas is shown again. */
    private boolean accepting;
    /** Level/map selection screen. */
    private LevelSelectScreen levelSelect;
    private HelpMapCanvas mapScreen;
    private AboutScreen dialog;
    private boolean needsRedraw;
    private TouchController touchOverlay;

    public GameScreen(Main midlet) {
        // Passing false keeps key events unsuppressed, so keyPressed still receives presses
        // alongside the polled key states.
        super(false);
        this.needsRedraw = false;
        // Starts as true so that the first showNotify after the splash opens the main menu rather
        // than resuming play.
        this.accepting = true;
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.splash = new SplashScreen();
        this.audio = new SoundPlayer(midlet);
    }

    protected final void showNotify() {
        // audio.ready is the flag hideNotify set from audio.playing, so music restarts only if it
        // was playing when the canvas was hidden.
        if (this.audio.ready) {
            this.menu.soundOn = false;
            this.audio.play(0);
        }

        if (this.menu == null) {
            this.menu = new MainMenu(this.getWidth(), this.getHeight(), new MainMenuListener(this));
        }

        // The world is built once. Later shows reuse it and skip the record-store load.
        if (this.game == null) {
            this.game = new GameWorld(this.getWidth(), this.getHeight(), this.audio);

            try {
                RecordStore store = RecordStore.openRecordStore("GameState", true);
                boolean loaded = false;
                // An empty store, a false return from loadState, or a RecordStoreException all
                // fall through to startLevel with the world's current level.
                if (store.getNumRecords() != 0) {
                    int recordId = findRecordId(store);
                    byte[] data = store.getRecord(recordId);
                    loaded = this.game.loadState(data);
                }

                // A successful load only rebuilds the saved level and marks the world ready;
                // startLevel would also run setMode and restart the logic timer.
                if (loaded) {
                    this.game.loadLevel(this.game.currentLevel);
                    this.game.ready = true;
                } else {
                    this.startLevel(this.game.currentLevel);
                }

                store.closeRecordStore();
            } catch (RecordStoreException e) {
                this.startLevel(this.game.currentLevel);
            }
        }

        if (this.levelSelect == null) {
            this.levelSelect = new LevelSelectScreen(this.game.currentLevel, this.getWidth(), this.getHeight(), new LevelSelectListener(this));
        }

        if (this.mapScreen == null) {
            GameWorld world = this.game;
            int width = this.getWidth();
            int height = this.getHeight();
            this.hasPointerEvents();
            this.mapScreen = new HelpMapCanvas(world, width, height);
        }

        if (this.help == null) {
            this.help = new HelpScreen(this.getWidth(), this.getHeight(), this.hasPointerEvents(), new HelpListener(this));
        }

        if (this.dialog == null) {
            this.dialog = new AboutScreen(this.getWidth(), this.getHeight(), new AboutListener(this));
        }

        if (this.touchOverlay == null) {
            this.touchOverlay = new TouchController(this.getWidth(), this.getHeight(), new TouchKeyListener(this));
        }

        this.startRenderLoop();
        this.startRenderLoop();
        // Skipped while the splash is running. Otherwise, when a menu is due (accepting) or there
        // is no world, the main menu opens. The logic loop starts directly only when accepting is
        // false and the world is ready.
        if ((this.splash == null || !this.splash.running) && (this.accepting || this.game == null)) {
            if (!this.accepting && this.game != null) {
                if (!this.accepting && this.game.ready) {
                    this.startLogicLoop();
                } else {
                    this.pauseGame();
                }
            } else {
                this.pauseGame();
            }
        }

        // This runs after the branch above in every case, so the logic timer is running when
        // showNotify returns, even where pauseGame stopped it just before.
        this.startLogicLoop();
    }

    protected final void hideNotify() {
        SoundPlayer player = this.audio;
        boolean wasPlaying;
        if (this.audio.playing) {
            wasPlaying = true;
        } else {
            wasPlaying = false;
        }

        // Whether music was playing is stored in audio.ready so that showNotify can restart it.
        player.ready = wasPlaying;
        this.audio.stop();
        // Both timers are canceled while the canvas is hidden. showNotify recreates them.
        this.stopRenderLoop();
        this.stopLogicLoop();
    }

    public final Graphics getGraphics() {
        return super.getGraphics();
    }

    protected final void sizeChanged(int width, int height) {
        if (this.menu != null && this.menu.menuWidth != width) {
            if (!this.help.visible && !this.dialog.visible) {
                this.needsRedraw = false;
            } else {
                this.needsRedraw = false;
            }
        } else {
            this.needsRedraw = false;
        }

        // Each screen is null-checked because sizeChanged can arrive before showNotify has built
        // them.
        if (this.menu != null) {
            this.menu.layout(width, height);
        }

        if (this.levelSelect != null) {
            this.levelSelect.layoutButtons(width, height);
        }

        if (this.help != null) {
            this.help.resize(width, height);
        }

        if (this.dialog != null) {
            this.dialog.setSize(width, height);
        }

        if (this.game != null) {
            this.game.setViewSize(width, height);
        }

        if (this.touchOverlay != null) {
            this.touchOverlay.setZones(width, height);
        }

        // A size change gives the canvas a new buffer: the render loop takes its Graphics again.
        if (this.isShown()) {
            // startRenderLoop cancels the current render timer itself, so calling it here leaves
            // exactly one render task.
            this.startRenderLoop();
        }

    }

    /** Routes key presses to the visible screen, then handles the soft keys. */
    protected final void keyPressed(int keyCode) {
        int action;
        // The first key press during the splash only dismisses it and opens the menu. The soft-key
        // switch below still runs for that same press.
        if (this.splash != null && this.splash.running) {
            this.dismissSplash();
        } else if (this.help.visible) {
            action = this.getGameAction(keyCode);
            // These are MIDP Canvas game actions: 1 is UP, 6 is DOWN and 8 is FIRE. Level select
            // instead uses 2 (LEFT) and 5 (RIGHT) because its items are laid out sideways.
            switch (action) {
                case 1:
                    this.help.selectPrevious();
                    break;
                case 6:
                    this.help.selectNext();
                    break;
                case 8:
                    this.help.confirm();
            }
        } else if (this.dialog.visible) {
            action = this.getGameAction(keyCode);
            switch (action) {
                case 1:
                    this.dialog.selectPrevious();
                    break;
                case 6:
                    this.dialog.selectNext();
                    break;
                case 8:
                    this.dialog.confirm();
            }
        } else if (this.menu.visible) {
            action = this.getGameAction(keyCode);
            switch (action) {
                case 1:
                    this.menu.selectPrevious();
                    break;
                case 6:
                    this.menu.selectNext();
                    break;
                case 8:
                    this.menu.confirm();
            }
        } else if (this.levelSelect.visible) {
            action = this.getGameAction(keyCode);
            switch (action) {
                case 2:
                    this.levelSelect.selectPrevious();
                    break;
                case 5:
                    this.levelSelect.selectNext();
                    break;
                case 8:
                    this.levelSelect.confirm();
            }
        }

        switch (keyCode) {
            case -7:// Right soft key select
                this.handleRightSoftKey();
                break;
            case -6:// Left soft key back
                this.handleLeftSoftKey();
        }

    }

    /**
     * Returns the hardware key states, falling back to the touch-set state.
     * The touch state is cleared when real keys are down, and the values
     * 256, 8192 and 16384 are cleared once they have been returned.
     */
    public final int getKeyStates() {
        // Example: with no hardware key down and pressedKeys at 4, this returns 4 and keeps it.
        // With pressedKeys at 256, it returns 256 once and clears it. With a hardware state of 2,
        // it returns 2 and discards any touch state.
        int output = super.getKeyStates();
        if (output == 0) {
            output = this.pressedKeys;
            if (this.pressedKeys != 256 && this.pressedKeys != 8192 && this.pressedKeys != 16384) {
                return output;
            }
        }

        this.pressedKeys = 0;
        return output;
    }

    protected final void pointerPressed(int x, int y) {
        if (this.splash != null && this.splash.running) {
            this.dismissSplash();
        }

        this.pointerX = x;
        this.pointerY = y;
        // The touch overlay gets the press only when the world is ready, not active, and its
        // on-screen overlay reports a hit. It receives the six direction and jump flags the
        // overlay computed.
        if (this.game != null && this.game.ready && !this.game.active && this.game.overlay.pressAt(x, y)) {
            this.touchOverlay.dispatch(x, y, this.game.overlay.leftPressed, this.game.overlay.rightPressed, this.game.overlay.jumpLeftPressed, this.game.overlay.jumpRightPressed, this.game.overlay.jumpUpPressed, this.game.overlay.jumpUpFlippedPressed);
        }

        // Pointer events use phase codes 0 for press, 1 for drag and 2 for release, and go only to
        // the topmost visible screen.
        if (this.help.visible) {
            this.help.handlePointer(0, x, y);
        } else if (this.dialog.visible) {
            this.dialog.handlePointer(0, x, y);
        } else if (this.menu.visible) {
            this.menu.handlePointer(0, x, y);
        } else if (this.levelSelect.visible) {
            this.levelSelect.handlePointer(0, x, y);
        }

    }

    protected final void pointerDragged(int x, int y) {
        if (this.help.visible) {
            this.help.handlePointer(1, x, y);
        } else if (this.dialog.visible) {
            this.dialog.handlePointer(1, x, y);
        } else if (this.menu.visible) {
            this.menu.handlePointer(1, x, y);
        } else if (this.levelSelect.visible) {
            this.levelSelect.handlePointer(1, x, y);
        }

    }

    protected final void pointerReleased(int x, int y) {
        if (this.help.visible) {
            this.help.handlePointer(2, x, y);
        } else if (this.dialog.visible) {
            this.dialog.handlePointer(2, x, y);
        } else if (this.menu.visible) {
            this.menu.handlePointer(2, x, y);
            this.touchOverlay.handleTap(x, y);
        } else if (this.game != null && this.game.ready) {
            this.game.overlay.releaseAll();
            this.touchOverlay.onPress(x, y);
            // Releasing anywhere during play drops all held touch buttons and clears the merged
            // key state.
            this.pressedKeys = 0;
        } else if (this.levelSelect.visible) {
            this.levelSelect.handlePointer(2, x, y);
            this.touchOverlay.handleTap(x, y);
        } else if (this.mapScreen.visible) {
            this.touchOverlay.handleTap(x, y);
        }

    }

    /** Handles the left soft key: advances the game, toggles the map screen or toggles sound. */
    private void handleLeftSoftKey() {
        // Each branch that calls game.handleLeftSoftKey stops both timers first and restarts them
        // after, so neither loop runs while game state changes.
        if (this.game.isGameOver()) {
            this.pressedKeys = 0;
            this.stopRenderLoop();
            this.stopLogicLoop();
            this.game.handleLeftSoftKey();
            this.startLogicLoop();
            this.startRenderLoop();
        } else if (!this.menu.visible && this.game != null) {
            // After a completed level, markRunning clears accepting, so a later show resumes play
            // instead of reopening the menu.
            if (this.game.isLevelComplete()) {
                this.stopRenderLoop();
                this.stopLogicLoop();
                this.game.handleLeftSoftKey();
                this.markRunning();
                this.startLogicLoop();
                this.startRenderLoop();
            } else if (this.game.active) {
                this.stopRenderLoop();
                this.stopLogicLoop();
                this.game.handleLeftSoftKey();
                this.startLogicLoop();
                this.startRenderLoop();
            } else if (this.mapScreen.visible) {
                this.game.ready = true;
                if (this.mapScreen.visible) {
                    this.mapScreen.visible = false;
                    this.startLogicLoop();
                }

            } else if (!this.levelSelect.visible) {
                this.mapScreen.visible = true;
                this.game.ready = false;
                this.stopLogicLoop();
            }
        } else {
            // With the menu open the left soft key toggles sound: turns it on if soundOn and the
            // map screen is not up, otherwise stops playback.
            if (this.menu.visible && this.menu.soundOn) {
                if (!this.mapScreen.visible) {
                    this.audio.play(0);
                    this.menu.soundOn = false;
                    return;
                }
            }

            this.audio.stop();
            this.menu.soundOn = true;
        }
    }

    /** Toggles pause during play; otherwise closes the top screen or shows the main menu. */
    private void handleRightSoftKey() {
        // While the game is ready and GameWorld.playing is set this only toggles pause; otherwise
        // it closes the topmost screen in order help, about, main menu, level select.
        if (!this.game.ready || !GameWorld.playing) {
            if (this.help.visible) {
                this.closeHelp();
            } else if (this.dialog.visible) {
                this.closeDialog();
            } else if (this.menu.visible) {
                // With the main menu on top, the right soft key resumes play rather than closing a
                // screen.
                this.resumeGame();
            } else {
                // With no screen open except possibly level select, that screen is closed and the
                // main menu opens.
                if (this.levelSelect.visible) {
                    this.closeLevelSelect();
                }

                this.pauseGame();
            }
        } else {
            this.game.togglePause();
        }

    }

    /** Starts the repeating render/timer loop for animation and screen updates. */
    private void startRenderLoop() {
        this.stopRenderLoop();
        // The Graphics object is taken once per start and handed to the task, which is why a size
        // change restarts this loop.
        Graphics graphics = this.getGraphics();
        this.renderTimer = new Timer();
        RenderTask task = new RenderTask(this, graphics);
        // A 50 ms period gives about 20 frames per second, with no initial delay.
        this.renderTimer.schedule(task, 0L, 50L);
    }

    /** Starts the repeating timer for per-frame game logic updates. */
    private void startLogicLoop() {
        this.stopLogicLoop();
        this.logicTimer = new Timer();
        // A 16 ms period gives about 62 logic ticks per second. Every start cancels the previous
        // timer first, so only one key-poll task runs.
        this.logicTimer.schedule(new KeyPollTask(this), 0L, 16L);
    }

    /** Cancels the render timer. */
    private void stopRenderLoop() {
        if (this.renderTimer != null) {
            this.renderTimer.cancel();
        }

    }

    /** Cancels the logic timer. */
    private void stopLogicLoop() {
        if (this.logicTimer != null) {
            this.logicTimer.cancel();
        }

    }

    /** Shows the main menu and stops the logic loop. */
    public final void pauseGame() {
        // accepting is set even when the menu is already visible, so a later showNotify brings the
        // menu back.
        this.accepting = true;
        if (!this.menu.visible) {
            this.stopLogicLoop();
            int focus;
            // Pointer devices pass -1 instead of item 0 to select. The same choice is repeated in
            // openHelp, openDialog and openLevelSelect.
            if (this.hasPointerEvents()) {
                focus = -1;
            } else {
                focus = 0;
            }

            this.menu.select(focus);
            this.menu.visible = true;
        }
    }

    /** Closes the main menu and restarts the game loop timer. */
    public final void resumeGame() {
        // accepting is cleared even if the menu was not visible. The timer restarts only when the
        // menu was actually closed.
        this.accepting = false;
        if (this.menu.visible) {
            this.menu.visible = false;
            this.startLogicLoop();
        }
    }

    /** Opens the help screen, pausing the game first. */
    public final void openHelp() {
        // pauseGame runs first so that the menu sits under help and stops the logic loop. Closing
        // help then leaves the menu on top.
        this.pauseGame();
        int focus;
        if (this.hasPointerEvents()) {
            focus = -1;
        } else {
            focus = 0;
        }

        this.help.select(focus);
        this.help.visible = true;
    }

    /** Closes the help screen. */
    public final void closeHelp() {
        this.help.visible = false;
    }

    /** Opens the about dialog and pauses the game. */
    public final void openDialog() {
        this.pauseGame();
        int focus;
        if (this.hasPointerEvents()) {
            focus = -1;
        } else {
            focus = 0;
        }

        this.dialog.select(focus);
        this.dialog.visible = true;
    }

    /** Closes the about dialog. */
    public final void closeDialog() {
        this.dialog.visible = false;
    }

    /** Sets the current level and starts it. */
    private void startLevel(int level) {
        this.game.currentLevel = level;
        this.pressedKeys = 0;
        this.game.ready = true;
        // The logic timer is stopped around setMode, so no key-poll tick runs while the level is
        // being set up.
        this.stopLogicLoop();
        this.game.setMode(level);
        this.startLogicLoop();
    }

    /** Serialises current game data to the RMS record store. */
    public final void saveGame() {
        if (this.game != null) {
            try {
                RecordStore store = RecordStore.openRecordStore("GameState", true);
                // An empty placeholder record is added so that findRecordId has an id to return,
                // and setRecord then overwrites it. Saving therefore always keeps a single record.
                if (store.getNumRecords() == 0) {
                    store.addRecord((byte[]) null, 0, 0);
                }

                byte[] data = this.game.saveState();
                int recordId = findRecordId(store);
                store.setRecord(recordId, data, 0, data.length);
                store.closeRecordStore();
            } catch (RecordStoreNotOpenException e) {
                System.out.println("- if the record store is not open");
            } catch (InvalidRecordIDException e) {
                System.out.println("- if the recordId is invalid");
            } catch (RecordStoreException e) {
                System.out.println("- if a general record store exception occurs");
            } catch (SecurityException e) {
                System.out.println("- if the MIDlet has read-only access to the RecordStore");
            } catch (Exception e) {
                // Any exception not caught above deletes the whole store. The next first
                // showNotify then finds no records and starts the current level fresh.
                try {
                    RecordStore.deleteRecordStore("GameState");
                } catch (RecordStoreException e1) {
                }
            }
        }
    }

    /** Returns the first record's id by enumerating the record store. */
    private static int findRecordId(RecordStore store) throws RecordStoreException {
        // The enumeration is unordered, so "first" is whichever id it yields; with the single
        // record that saveGame keeps, that is the saved record. nextRecordId throws
        // InvalidRecordIDException, a RecordStoreException, when the store is empty.
        RecordEnumeration records = store.enumerateRecords(null, null, false);

        try {
            int id = records.nextRecordId();
            return id;
        } finally {
            // The enumeration is destroyed even when nextRecordId throws, so its resources are
            // always released.
            records.destroy();
        }
    }

    /** Clears the menu flag so that showing the canvas again resumes play. */
    public final void markRunning() {
        this.accepting = false;
    }

    /** Hides the splash screen and opens the main menu. */
    private void dismissSplash() {
        // Clearing running stops keyPressed and pointerPressed from routing further input here.
        this.splash.running = false;
        this.pauseGame();
    }

    /** Shows the level select screen. */
    public final void openLevelSelect() {
        this.game.ready = false;
        this.accepting = true;
        // Clears the menu flag's opposite: game.ready goes false so the pause toggle in
        // handleRightSoftKey does not apply while picking a level.
        this.levelSelect.activateItem(this.game.currentLevel);
        // The current level is marked before the visibility check, so reopening an already visible
        // level select still updates the marked item.
        if (!this.levelSelect.visible) {
            this.stopLogicLoop();
            int focus;
            if (this.hasPointerEvents()) {
                focus = -1;
            } else {
                focus = 0;
            }

            this.levelSelect.selectItem(focus);
            this.levelSelect.visible = true;
        }
    }

    /** Hides the level select screen. */
    public final void closeLevelSelect() {
        // Ready is restored even if the screen was already hidden. The logic loop restarts only
        // when it was actually visible.
        this.game.ready = true;
        if (this.levelSelect.visible) {
            this.levelSelect.visible = false;
            this.startLogicLoop();
        }
    }

    /**
     * Package-level static accessors expose the private screens, world and handlers to other
     * classes in the package.
     */
    static Main getMidlet(GameScreen screen) {
        return screen.midlet;
    }

    static GameWorld getGame(GameScreen screen) {
        return screen.game;
    }

    static LevelSelectScreen getLevelSelect(GameScreen screen) {
        return screen.levelSelect;
    }

    static MainMenu getMenu(GameScreen screen) {
        return screen.menu;
    }

    static AboutScreen getDialog(GameScreen screen) {
        return screen.dialog;
    }

    static HelpMapCanvas getMapScreen(GameScreen screen) {
        return screen.mapScreen;
    }

    static HelpScreen getHelp(GameScreen screen) {
        return screen.help;
    }

    static void invokeRightSoftKey(GameScreen screen) {
        screen.handleRightSoftKey();
    }

    static void invokeLeftSoftKey(GameScreen screen) {
        screen.handleLeftSoftKey();
    }

    static void invokeStartLevel(GameScreen screen, int level) {
        screen.startLevel(level);
    }
}
