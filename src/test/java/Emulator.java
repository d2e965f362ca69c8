import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's Headless host, once per test JVM, and works its keys and
 * commands as a user would.
 */
class Emulator {

    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIVE = 53;

    static Goolie game;
    static DisplayAccess display;

    static Goolie start() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "96", "65", "Goolie"});
        game = (Goolie) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        return game;
    }

    /** Starts the game and waits until its title page has been painted. */
    static Goolie startToTitle() throws Exception {
        start();
        until("the title page", () -> game.canvas != null && display.getCurrent() == game.canvas && game.canvas.titleAniDone);
        return game;
    }

    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** Presses and releases each key, then waits until the emulator has handled them. */
    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            display.keyPressed(key);
            display.keyReleased(key);
        }
        settle();
    }

    /** Waits for the events queued so far: the display runs this one after them. */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        display.getDisplay().callSerially(done::countDown);
        if (!done.await(10, TimeUnit.SECONDS)) {
            fail("the display did not handle its events");
        }
    }

    /** Chooses the command of the given type on the screen shown now, as its soft key does. */
    static void command(int type) throws Exception {
        Displayable screen = display.getCurrent();
        java.lang.reflect.Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        for (Object c : (Vector<?>) getCommands.invoke(screen)) {
            if (((Command) c).getCommandType() == type) {
                display.commandAction((Command) c, screen);
                settle();
                return;
            }
        }
        fail("no command of type " + type + " on " + screen);
    }
}
