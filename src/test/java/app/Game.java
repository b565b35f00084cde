package app;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.app.Headless;
import org.microemu.log.Logger;

/** Starts the MIDlet once for the whole run in MicroEmulator and drives its screens. */
class Game {

    /** What the host logged: the URLs handed to the device, notifyDestroyed, ... */
    static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    /** What the start showed first. */
    static Displayable firstScreen;

    static synchronized void start() {
        if (GameMidlet.midlet == null) {
            Logger.addAppender(event -> log.add(event.getMessage()));
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--propertiesjad",
                    "GameMidlet.jad", "--resizableDevice", "240", "320", "app.GameMidlet"});
            waitFor("the first screen", () -> GameMidlet.display.getCurrent() != null);
            firstScreen = GameMidlet.display.getCurrent();
        }
    }

    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static boolean logged(String part) {
        synchronized (log) {
            for (String line : log) {
                if (line != null && line.contains(part)) {
                    return true;
                }
            }
            return false;
        }
    }

    static void waitShown(Displayable screen) {
        waitFor("screen " + screen, () -> GameMidlet.display.getCurrent() == screen);
    }

    static MenuCanvas menu() {
        return GameMidlet.menuCanvas;
    }

    static GameCanvas play() {
        return GameMidlet.midlet.gameCanvas;
    }

    /** Runs the call on the device's event thread, as key, touch and paint events run, and waits. */
    static void device(Runnable call) {
        Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        GameMidlet.display.callSerially(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
        });
        waitFor("the event thread", () -> done.getCount() == 0);
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** The record store is used from the event thread, as the game uses it. */
    static void store(String name, String value) {
        device(() -> Configuration.Set(name, value));
    }

    static String stored(String name) {
        String[] value = new String[1];
        device(() -> value[0] = Configuration.Get(name));
        return value[0];
    }

    static void menuKeys(int... keys) {
        for (int key : keys) {
            device(() -> menu().keyPressed(key));
        }
    }

    static void playKeys(int... keys) {
        for (int key : keys) {
            device(() -> play().keyPressed(key));
        }
    }

    static Screen paint(MenuCanvas canvas) {
        Screen screen = new Screen();
        device(() -> canvas.paint(screen));
        return screen;
    }

    static Screen paint(GameCanvas canvas) {
        Screen screen = new Screen();
        device(() -> canvas.paint(screen));
        return screen;
    }

    /** The menu as the back key leaves it, with the highlight on play. */
    static void toMenu() {
        start();
        if (GameMidlet.display.getCurrent() == play()) {
            playKeys(-7);
        }
        device(() -> {
            LoadLavel.Displayed = false;
            LoadLavel.running = false;
            WorldInfo.createWorld("/Lavel/menu.phy");
            LoadLavel.DisplayGameMenuCanva();
            MenuCanvas.lavelSectionScreen = false;
            MenuCanvas.screen = 1;
            MenuCanvas.selectedIndex = 0;
        });
        waitShown(menu());
    }

    /** Moves the menu highlight down by that many buttons, selects and lets the buttons fall until a screen opens. */
    static Screen choose(int button) {
        for (int i = 0; i < button; i++) {
            menuKeys(-2);
        }
        menuKeys(-5);
        waitFor("the chosen screen", () -> {
            WorldInfo.world.tick();
            paint(menu());
            return MenuCanvas.lavelSectionScreen || (MenuCanvas.screen != 1 && MenuCanvas.screen != 3);
        });
        return paint(menu());
    }

    /** Opens the level grid from the menu and starts level 1 from its first tile. */
    static void startLevelOne() {
        toMenu();
        choose(0);
        LevelSelection.selectIndex = 0;
        menuKeys(-5);
        waitShown(play());
    }

    /** Another screen comes over the canvas and goes, as a system dialog does; returns the canvas's live loops. */
    static int loopsAfterInterruption(Displayable canvas) {
        Form dialog = new Form("dialog");
        GameMidlet.display.setCurrent(dialog);
        waitShown(dialog);
        device(() -> { });
        GameMidlet.display.setCurrent(canvas);
        waitShown(canvas);
        device(() -> { });
        sleep(300);
        int loops = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(canvas.getClass().getName()) && frame.getMethodName().equals("run")) {
                    loops++;
                }
            }
        }
        return loops;
    }

    static int count(int shapeId) {
        int n = 0;
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == shapeId) {
                n++;
            }
        }
        return n;
    }
}
