package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One test a job of the game, through GameMidlet as MicroEmulator starts it; exit comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {

    @BeforeClass
    public static void startGame() {
        Game.start();
    }

    @Test
    public void job01StartShowsLogoSplashThenPrompt() throws Exception {
        assertTrue(Game.firstScreen instanceof LoadingCanvas);
        assertEquals("Ball Home", ConfigValue.AppNAme);
        assertEquals("no ad server answers, so ads are off", "", GameMidlet.isRFWP);

        // A fresh loading canvas, painted by hand apart from the display, counts its own frames.
        // The first frame shows the logo over black. By the tenth frame the background is no
        // longer black and no text has been drawn yet. The eleventh frame draws the prompt.
        LoadingCanvas loading = new LoadingCanvas(GameMidlet.midlet, true);
        int[] logo = new int[1];
        // Reads only the logo's top-left pixel, which must show at the screen centre 120,160, with
        // alpha dropped.
        Image.createImage("/res/splash/main.png").getRGB(logo, 0, 1, 0, 0, 1, 1);
        Screen screen = new Screen();
        loading.paint(screen);
        assertEquals(0x000000, screen.pixel(0, 0));
        assertEquals(logo[0] & 0xffffff, screen.pixel(120, 160));
        for (int i = 1; i < 10; i++) {
            loading.paint(screen);
        }
        assertEquals("splash before the prompt", "", screen.text.toString());
        assertNotEquals(0x000000, screen.pixel(0, 0));
        loading.paint(screen);
        assertTrue(screen.text.toString().contains("Press any key/Touch screen"));
        loading.keyPressed(-5);
    }

    @Test
    public void job02KeyOrTouchLeavesLoadingOnlyAfterPrompt() {
        // This canvas has not been painted, so the prompt has not appeared and a key must not
        // change the current screen; the sleep gives any switch time to happen.
        LoadingCanvas early = new LoadingCanvas(GameMidlet.midlet, true);
        Object before = GameMidlet.display.getCurrent();
        early.keyPressed(-5);
        Game.sleep(300);
        assertSame("a key before the prompt only repaints", before, GameMidlet.display.getCurrent());

        LoadingCanvas loading = new LoadingCanvas(GameMidlet.midlet, true);
        // Eleven paints reach the prompt frame, as in job01, so the touch that follows is accepted
        // and the menu appears.
        for (int i = 0; i < 11; i++) {
            loading.paint(new Screen());
        }
        Game.device(() -> loading.pointerPressed(120, 160));
        LoadingCanvas.isTouchSupport = false;
        Game.waitShown(Game.menu());
        // The menu world holds six bodies; job05 and job13 check the same count to show the menu
        // was rebuilt.
        assertEquals(6, WorldInfo.BodyCount);
    }

    @Test
    public void job03MenuMovesHighlightAndOpensChosenScreen() {
        Game.toMenu();
        // Up on the first button stays at index 0.
        Game.menuKeys(-1);
        assertEquals("never above play", 0, MenuCanvas.selectedIndex);
        Game.menuKeys(-2);
        Game.menuKeys(-2);
        // Two downs then one up end on index 1.
        Game.menuKeys(-1);
        assertEquals(1, MenuCanvas.selectedIndex);
        // choose(0) adds no moves here, so it selects button 1, the high-score screen, just as
        // job05's choose(1) does from the top.
        Screen screen = Game.choose(0);
        assertEquals(2, MenuCanvas.screen);
        assertTrue(screen.text.toString().contains("HighScore="));

        Game.toMenu();
        int y = WorldInfo.body[2].positionFX().yAsInt();
        // Touching menu body 2 at its position highlights button 2.
        Game.device(() -> Game.menu().pointerPressed(WorldInfo.body[2].positionFX().xAsInt(), y));
        assertEquals("a touch on the about button", 2, MenuCanvas.selectedIndex);
        // The body's y grows once ticks run, which shows the touch started the buttons falling.
        Game.waitFor("the buttons fall", () -> {
            WorldInfo.world.tick();
            return WorldInfo.body[2].positionFX().yAsInt() > y;
        });

        Game.toMenu();
        // After a dialog comes and goes, exactly one thread must be running the menu canvas's run
        // loop.
        assertEquals("one menu loop after a dialog", 1, Game.loopsAfterInterruption(Game.menu()));
    }

    @Test
    public void job04LevelGridMovesAndStartsUnlockedLevel() {
        Game.toMenu();
        Game.choose(0);
        assertTrue(MenuCanvas.lavelSectionScreen);
        LevelSelection.selectIndex = 0;
        // From tile 0, right gives 1 and down gives 6, five tiles on; up and left then return to
        // 0.
        Game.menuKeys(-4);
        assertEquals(1, LevelSelection.selectIndex);
        Game.menuKeys(-2);
        assertEquals(6, LevelSelection.selectIndex);
        Game.menuKeys(-1);
        Game.menuKeys(-3);
        assertEquals(0, LevelSelection.selectIndex);

        Game.menuKeys(-4);
        // Selecting the second tile starts no level.
        Game.menuKeys(-5);
        assertFalse("tile 2 is locked", LoadLavel.IsDisplayed());

        // Back from the grid returns to menu screen 1.
        Game.menuKeys(-7);
        assertFalse(MenuCanvas.lavelSectionScreen);
        assertEquals(1, MenuCanvas.screen);

        Game.startLevelOne();
        // lavelConter numbers levels from 1, while selectIndex numbers tiles from 0.
        assertEquals(1, GameCanvas.lavelConter);
        assertTrue(LoadLavel.IsDisplayed());
        assertEquals(1, Game.count(0));
        assertTrue(Game.paint(Game.play()).text.toString().contains("Level : 1"));

        Game.toMenu();
        Game.choose(0);
        Game.device(() -> {
            // Rebuilds the grid at 240 px high with six levels open and tile 5 marked, then paints
            // it so its drawn coordinates are set before the touch.
            new LevelSelection(240, 240, LoadLavel.Maxlavel, Game.menu());
            LevelSelection.unlocked = 6;
            LevelSelection.selectIndex = 5;
            Game.menu().levelSelection.paint(new Screen());
        });
        // A touch just inside Xcord, Sycord starts level 6. The grid is then rebuilt at 320 px so
        // later tests see the usual layout.
        Game.device(() -> LevelSelection.pointerPressed(LevelSelection.Xcord + 1, LevelSelection.Sycord + 1));
        Game.device(() -> new LevelSelection(240, 320, LoadLavel.Maxlavel, Game.menu()));
        assertEquals("a touch on tile 6 as drawn 240 px high", 6, GameCanvas.lavelConter);
        Game.waitShown(Game.play());
    }

    @Test
    public void job05HighScoreShowsStoredScore() {
        // Writes the score straight to the record store; the high-score screen must read it from
        // there.
        Game.store("score", "7");
        Game.toMenu();
        // choose(1) from the top highlight selects the second button.
        String text = Game.choose(1).text.toString();
        assertTrue(text, text.contains("HighScore=7"));
        Game.menuKeys(-7);
        assertEquals(1, MenuCanvas.screen);
        // Back rebuilds the six-body menu world.
        assertEquals(6, WorldInfo.BodyCount);
    }

    @Test
    public void job06AboutShowsDescriptorAndOpensPrivacyPolicy() {
        Game.toMenu();
        // choose(2) selects the third button, and the text drawn by its paint must hold the app
        // name, version and vendor from the descriptor.
        String text = Game.choose(2).text.toString();
        assertEquals(MenuCanvas.aboutScreen, MenuCanvas.screen);
        assertTrue(text, text.contains("Ball Home") && text.contains("Version 1.0.0") && text.contains("Sample Studio"));
        // On the about screen, one down then select opens the privacy policy URL, which appears in
        // the host log.
        Game.menuKeys(-2);
        Game.menuKeys(-5);
        Game.waitFor("the policy URL", () -> Game.logged(Constants.privacy_Policy_URL));

        Game.paint(Game.menu());
        // Touching 5 px below ppYcord opens the link too; the paint before it lays the link out.
        Game.device(() -> Game.menu().pointerPressed(120, Game.menu().ppYcord + 5));
        Game.waitFor("the policy URL from a touch", () -> Game.logged("vendor.example/privacypolicy.html"));
        Game.menuKeys(-7);
        assertEquals(1, MenuCanvas.screen);
    }

    @Test
    public void job07HelpScrolls() {
        Game.toMenu();
        // Keeps the help screen's top pixels; a down must change them and an up must restore them
        // exactly, so each key scrolls one step.
        int[] top = Game.choose(3).pixels();
        assertEquals(2, MenuCanvas.screen);
        Game.menuKeys(-2);
        assertFalse("scrolled down", Arrays.equals(top, Game.paint(Game.menu()).pixels()));
        Game.menuKeys(-1);
        assertTrue("scrolled back up", Arrays.equals(top, Game.paint(Game.menu()).pixels()));
    }

    @Test
    public void job08ShareOpensShareAddress() {
        Game.toMenu();
        // From the top highlight, four downs and select reach the fifth button, which opens the
        // share address.
        Game.menuKeys(-2, -2, -2, -2, -5);
        Game.waitFor("the share URL", () -> Game.logged("facebook.com/sharer"));
    }

    @Test
    public void job10PlayRemovesObstacleCollectsStarReachesHome() {
        Game.startLevelOne();
        // The score is reset both in the store and in the static, so the level's single star must
        // give exactly 1.
        Game.store("score", "0");
        GameCanvas.score = 0;
        Game.paint(Game.play());
        // Select removes the obstacle that the first paint marked; ticks and paints then run until
        // the level-complete screen.
        Game.playKeys(-5);
        assertEquals("the marked obstacle is removed", 0, Game.count(1));
        Game.waitFor("Level complete", () -> {
            Game.play().tick();
            Game.paint(Game.play());
            return GameCanvas.screen == GameCanvas.lavelCapletScreen;
        });
        // In these counts shape id 1 is the obstacle and 5 the star.
        assertEquals("the star is collected", 0, Game.count(5));
        assertEquals(1, GameCanvas.score);
        // The new score is written back to the record store as text.
        assertEquals("1", Game.stored("score"));
        assertEquals("one game loop after a dialog", 1, Game.loopsAfterInterruption(Game.play()));
    }

    @Test
    public void job11NextLevelUnlocksItThenCongrats() {
        Game.startLevelOne();
        // Forces the level-complete screen; -6 then loads the next level and stores the unlock as
        // levelun 2.
        GameCanvas.screen = (byte) GameCanvas.lavelCapletScreen;
        Game.playKeys(-6);
        Game.paint(Game.play());
        assertEquals(2, GameCanvas.lavelConter);
        assertEquals("2", Game.stored("levelun"));
        assertEquals("level 2 has a slope", 1, Game.count(2));

        // Completing level 20, the grid's last tile, shows the congratulations screen instead of
        // another level.
        GameCanvas.lavelConter = 20;
        GameCanvas.screen = (byte) GameCanvas.lavelCapletScreen;
        Game.playKeys(-6);
        Game.paint(Game.play());
        assertEquals(GameCanvas.CongerulationScreen, GameCanvas.screen);
    }

    @Test
    public void job12RestartReloadsLevel() {
        Game.startLevelOne();
        int x = 0, y = 0;
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            // Finds the obstacle's position so the touch below lands on it.
            if (WorldInfo.body[i].shape().getId() == 1) {
                x = WorldInfo.body[i].positionFX().xAsInt();
                y = WorldInfo.body[i].positionFX().yAsInt();
            }
        }
        int tapX = x, tapY = y;
        Game.device(() -> Game.play().pointerPressed(tapX, tapY));
        assertEquals("a touch removes the obstacle", 0, Game.count(1));
        // During play, -6 reloads level 1 and brings the obstacle back.
        Game.playKeys(-6);
        assertEquals(1, Game.count(1));
        assertEquals(1, GameCanvas.lavelConter);

        // On game over, -6 replays the same level and returns to screen 1.
        GameCanvas.screen = (byte) GameCanvas.Game_OverScreen;
        Game.playKeys(-6);
        Game.paint(Game.play());
        assertEquals("try again on game over replays the level", 1, GameCanvas.lavelConter);
        assertEquals(1, GameCanvas.screen);
    }

    @Test
    public void job13BackFromPlayOpensMenu() {
        Game.startLevelOne();
        // Back during play returns to the menu, ends the level display and rebuilds the six-body
        // menu world.
        Game.playKeys(-7);
        Game.waitShown(Game.menu());
        assertFalse(LoadLavel.IsDisplayed());
        assertEquals(1, MenuCanvas.screen);
        assertEquals(6, WorldInfo.BodyCount);
    }

    @Test
    public void job14UnlockedLevelAndScoreKeptInRecordStore() throws Exception {
        Game.store("levelun", "3");
        Game.store("score", "9");
        // Reads the game's store directly; each record holds one key and value in the form
        // #key#value.
        RecordStore store = RecordStore.openRecordStore("loveSMS_11", false);
        StringBuffer records = new StringBuffer();
        for (int i = 1; i <= store.getNumRecords(); i++) {
            records.append(new String(store.getRecord(i))).append(' ');
        }
        store.closeRecordStore();
        assertTrue(records.toString(), records.toString().contains("#levelun#3 ") && records.toString().contains("#score#9 "));
        // A new grid reads levelun back into unlocked.
        new LevelSelection(240, 320, LoadLavel.Maxlavel, Game.menu());
        assertEquals("a new start reads it back", 3, LevelSelection.unlocked);
    }

    @Test
    public void job99ExitEndsMidlet() {
        Game.toMenu();
        // Five downs and select reach the sixth button, exit. The ticks let the buttons fall until
        // notifyDestroyed is logged. As the last test, it ends the MIDlet shared by both classes.
        Game.menuKeys(-2, -2, -2, -2, -2, -5);
        Game.waitFor("notifyDestroyed", () -> {
            WorldInfo.world.tick();
            return Game.logged("notifyDestroyed");
        });
    }
}
