package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.MutableImage;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import com.ei.bp.Main;

/** Starts com.ei.bp.Main in this JVM, headless, as MicroEmulator's 240x320 touch phone. */
final class Emulator {
    /**
     * Raw key codes handed straight to GameScreen.keyPressed. PlayTest's tick takes different
     * values: bit masks that are passed to updateGame.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    final Main midlet;
    final GameScreen screen;

    Emulator() throws Exception {
        // Starting a MIDlet destroys the running one, which saves: end it first and drop its save.
        if (MIDletBridge.getCurrentMIDlet() instanceof Main) {
            ((Main) MIDletBridge.getCurrentMIDlet()).quit();
            deleteSave();
        }
        // The display component keeps no listener and no display image, so nothing is drawn to a
        // window. pixel and shown paint into images of their own instead.
        Common common = new Common(new EmulatorContext() {
            private final DeviceDisplay display = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();
            private final InputMethod input = new J2SEInputMethod();
            private final DisplayComponent component = new DisplayComponent() {
                public void addDisplayRepaintListener(DisplayRepaintListener l) {
                }

                public void removeDisplayRepaintListener(DisplayRepaintListener l) {
                }

                public MutableImage getDisplayImage() {
                    return null;
                }

                public void repaintRequest(int x, int y, int w, int h) {
                }
            };

            public DisplayComponent getDisplayComponent() {
                return component;
            }

            public InputMethod getDeviceInputMethod() {
                return input;
            }

            public DeviceDisplay getDeviceDisplay() {
                return display;
            }

            public FontManager getDeviceFontManager() {
                return fonts;
            }

            // Class.getResourceAsStream resolves a name without a leading slash against this
            // class's package, and a name with one against the classpath root.
            public InputStream getResourceAsStream(String name) {
                return Emulator.class.getResourceAsStream(name);
            }

            // Every platform request is refused, so nothing outside the JVM is started.
            public boolean platformRequest(String url) {
                return false;
            }
        });
        // With the system class loader the MIDlet's classes are the test's own classes. Otherwise
        // the casts to Main and GameScreen would fail on class identity.
        common.initParams(new ArrayList<String>(Arrays.asList("--appclassloader", "system",
                "--resizableDevice", "240", "320", "com.ei.bp.Main")),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        common.initMIDlet(true);
        midlet = (Main) MIDletBridge.getCurrentMIDlet();
        // The display shows the canvas on its event thread; wait until showNotify has built the screens.
        for (int i = 0; i < 100 && (current() == null || GameScreen.getDialog(current()) == null); i++) {
            sleep(50);
        }
        screen = current();
        sleep(200);
    }

    private GameScreen current() {
        return (GameScreen) Display.getDisplay(midlet).getCurrent();
    }

    /** A started game with the splash dismissed by a key: the main menu is up. */
    static Emulator menu() throws Exception {
        Emulator e = new Emulator();
        // The key dismisses the splash.
        e.key(FIRE);
        return e;
    }

    void key(int code) {
        screen.keyPressed(code);
    }

    void tap(int x, int y) {
        // Press and release at one point with no pause, so a tap never holds a key. Held touches
        // need separate pointerPressed and pointerReleased calls.
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
    }

    /** Renders 30 frames as the render timer does and returns the RGB at (x, y). */
    int pixel(int x, int y) {
        // Always 240x320, whatever the display was resized to; after a resize use shown.
        Image image = Image.createImage(240, 320);
        RenderTask task = new RenderTask(screen, image.getGraphics());
        for (int i = 0; i < 30; i++) {
            task.run();
        }
        return rgb(image, x, y);
    }

    /** Resizes the phone's screen as the host's Resize button does. */
    void resize(int width, int height) {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        // Makes the current displayable see the new size, as the device would after a resize.
        MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
    }

    /** Lets the render timer run, then returns the RGB at (x, y) of what the canvas shows. */
    int shown(int x, int y) throws InterruptedException {
        sleep(300);
        Image image = Image.createImage(screen.getWidth(), screen.getHeight());
        screen.paint(image.getGraphics());
        return rgb(image, x, y);
    }

    private static int rgb(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Alpha is masked off, so results compare with 0xRRGGBB constants.
        return rgb[0] & 0xffffff;
    }

    static void sleep(long ms) throws InterruptedException {
        Thread.sleep(ms);
    }

    /** Stops the timers and the music. */
    void stop() {
        // Called directly on the canvas: the display still shows it, only its loops stop.
        screen.hideNotify();
    }

    static void deleteSave() {
        try {
            // Deleting a store that does not exist throws. It is ignored, so this can run whether
            // or not a save was written.
            RecordStore.deleteRecordStore("GameState");
        } catch (RecordStoreException e) {
        }
    }
}
