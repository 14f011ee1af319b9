/*
 * Runs Dua headless in MicroEmulator and lets tests drive it from their own thread. start launches
 * it and keeps the MIDlet in a static field through which every other method reaches the Display,
 * so start must run first. Calls into the MIDlet and command choices go through callSerially, and
 * settle waits for them. A screen change is found by polling the current Displayable until a
 * predicate holds.
 */
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * Starts Dua in MicroEmulator, headless, and chooses commands on its screens as the soft keys do.
 * Each test class runs in a JVM of its own, since quitting clears Dua's static arrays.
 */
final class Host {
    /**
     * Set by start and read by every other method here.
     */
    static Dua dua;

    static Dua start() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Dua"});
        dua = (Dua) MIDletBridge.getCurrentMIDlet();
        // With null as the previous screen, this returns once any screen is current, so start
        // returns only after Dua has shown its first screen.
        after(null);
        return dua;
    }

    /** Takes the steps that Start takes behind the expiry check, and returns the index. */
    static List behindExpiry() {
        // Kept so that the wait below returns only once showIndex has put up a different screen.
        Displayable before = Display.getDisplay(dua).getCurrent();
        onHost(new Runnable() {
            public void run() {
                dua.arabicAlphabets();
                dua.getDataFont();
                dua.showIndex();
            }
        });
        return (List) after(before);
    }

    /** Waits for a screen of this class to become current. */
    static <T extends Displayable> T current(final Class<T> type) {
        return type.cast(shown(new Predicate<Displayable>() {
            public boolean test(Displayable d) {
                return type.isInstance(d);
            }
        }));
    }

    /** Waits for a screen other than this one to become current. */
    static Displayable after(final Displayable previous) {
        return shown(new Predicate<Displayable>() {
            public boolean test(Displayable d) {
                return d != previous;
            }
        });
    }

    /**
     * Polls the current screen up to 200 times, 25 ms apart, about five seconds in all, and a null
     * screen never matches. On timeout the error names the title of the last screen seen.
     */
    private static Displayable shown(Predicate<Displayable> wanted) {
        Displayable d = null;
        for (int i = 0; i < 200; i++) {
            d = Display.getDisplay(dua).getCurrent();
            if (d != null && wanted.test(d)) {
                return d;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not shown; current: " + (d == null ? null : d.getTitle()));
    }

    /** The pixels of the host's screen, once it has painted what is pending. */
    static int[] screen() {
        settle();
        Image screen = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        // Row-major with width pixels per row, so tests can compare two screens with
        // Arrays.equals.
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        screen.getRGB(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        return pixels;
    }

    /** Waits until the host has handled all that is pending, painting included. */
    static void settle() {
        final CountDownLatch done = new CountDownLatch(1);
        // MIDP runs callSerially runnables in order and after pending repaints, so this latch
        // opens only once all earlier serial calls and queued paints are done. The await below
        // returns after five seconds either way.
        Display.getDisplay(dua).callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The labels of the commands that a screen offers. */
    static Vector<String> labels(Displayable d) {
        Vector<String> labels = new Vector<String>();
        for (Object c : commands(d)) {
            labels.add(((Command) c).getLabel());
        }
        return labels;
    }

    /** Chooses the command with this label, once the current screen offers it. */
    static void choose(final String label) {
        // Waits until the current screen offers the label; if two commands share it, the first in
        // the screen's command list is chosen.
        final Displayable d = shown(new Predicate<Displayable>() {
            public boolean test(Displayable d) {
                return labels(d).contains(label);
            }
        });
        for (final Object c : commands(d)) {
            if (((Command) c).getLabel().equals(label)) {
                onHost(new Runnable() {
                    public void run() {
                        // Passes the very Command object and screen to the display's
                        // commandAction, so the MIDlet's listener sees them as it would on a key
                        // press.
                        MIDletBridge.getMIDletAccess(dua).getDisplayAccess().commandAction((Command) c, d);
                    }
                });
                return;
            }
        }
    }

    /** Runs this on the host's event thread, as the host calls the MIDlet, and waits for it. */
    private static void onHost(Runnable call) {
        // The runnable that settle queues comes after this one, so settle returns only once call
        // has run.
        Display.getDisplay(dua).callSerially(call);
        settle();
    }

    private static Vector<?> commands(Displayable d) {
        try {
            // getCommands is not public on Displayable, so it is reached by reflection, and any
            // failure becomes an AssertionError.
            Method m = Displayable.class.getDeclaredMethod("getCommands");
            m.setAccessible(true);
            return (Vector<?>) m.invoke(d);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
