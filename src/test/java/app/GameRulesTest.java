/*
 * JUnit checks of single game rules, run against the MIDlet that Game.start launches once in
 * MicroEmulator. The checks cover record store keys, moves on the level grid, obstacle marking,
 * touch hit tests, the triangle fill and the ad POST. Tests that use the record store or paint run
 * their body on the device event thread through Game.device. Tests that leave the menu send it
 * back with Game.toMenu.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import at.emini.physics2D.World;
import at.emini.physics2D.util.PhysicsFileReader;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on; runs before JobsTest, whose last test ends the MIDlet. */
public class GameRulesTest {

    @BeforeClass
    public static void startGame() {
        Game.start();
    }

    /**
     * Opens the store named by Configuration.rsName, creating it if needed, and counts its records
     * so that a Set can be shown not to add one.
     */
    private static int records() throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(Configuration.rsName, true);
        int count = store.getNumRecords();
        store.closeRecordStore();
        return count;
    }

    @Test
    public void configurationSetReplacesInPlaceAndLastMatchWins() {
        // Runs on the event thread, as the game does; the checked RecordStoreException is rethrown
        // unchecked so Game.device turns it into a failure.
        Game.device(() -> {
            try {
                // A key that was never stored reads as the empty string.
                assertEquals("no record", "", Configuration.Get("rule"));
                Configuration.Set("rule", "1");
                int count = records();
                Configuration.Set("rule", "2");
                assertEquals("Set replaces the record", count, records());
                assertEquals("2", Configuration.Get("rule"));
                // Add appends a second record for the same key instead of replacing it, and Get
                // returns the later one.
                Configuration.Add("rule", "3");
                assertEquals("the last match wins", "3", Configuration.Get("rule"));
            } catch (RecordStoreException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void levelGridStaysOnGridAndIgnoresLockedTiles() {
        // Each triple is start tile, key code and expected tile; {14, -2, 19} and {5, -1, 0} show
        // that down and up move five tiles. A key that would leave the grid keeps the tile, as
        // with 0 and -3 or 19 and -4, while {4, -4, 5} shows right wrapping onto the next row.
        int[][] moves = {{0, -3, 0}, {0, -1, 0}, {19, -4, 19}, {19, -2, 19}, {14, -2, 19}, {15, -2, 15}, {5, -1, 0}, {4, -4, 5}};
        for (int[] move : moves) {
            LevelSelection.selectIndex = move[0];
            LevelSelection.keyPressed(move[1]);
            assertEquals("key " + move[1] + " from tile " + move[0], move[2], LevelSelection.selectIndex);
        }

        Game.toMenu();
        Game.choose(0);
        // With only one level open, four downs keep tile 15, since that is the bottom row, and
        // select lands on a locked tile.
        LevelSelection.unlocked = 1;
        LevelSelection.selectIndex = 15;
        Game.menuKeys(-2, -2, -2, -2, -5);
        // Touches 5 px inside the second tile of the top row, one tile width and one gap to the
        // right, which is locked as well.
        Game.device(() -> LevelSelection.pointerPressed(LevelSelection.Xcord + LevelSelection.UnlockLevel.getWidth()
                + LevelSelection.tileGap + 5, LevelSelection.Ycord + 5));
        assertFalse("locked tiles start nothing", LoadLavel.IsDisplayed());
        assertEquals("the grid's keys leave the menu's highlight", 0, MenuCanvas.selectedIndex);
        // On the menu itself, four downs and a select open the share address, as the jobs test
        // shows, so that address must not have been logged.
        assertFalse(Game.logged("sharer"));
        // Back closes the grid so the next test starts from the menu.
        Game.menuKeys(-7);
    }

    @Test
    public void obstacleMarkMovesToNextOrPreviousObstacle() {
        Game.device(() -> {
            // Loads level 7 on the event thread and draws it once, which marks an obstacle because
            // none is marked yet; the values below are body indices.
            LoadLavel.loadLevel("/Lavel/7.phy");
            LoadLavel.Displayed = true;
            GraphicsWorld world = GameCanvas.world;
            world.draw(new Screen());
            assertEquals("an unmarked level marks its last obstacle", 5, world.selectedBody);
            world.selectedBody = 1;
            // Right (-4) and down (-2) both step to the next obstacle, while left (-3) and up (-1)
            // step to the previous one; each call returns the index now marked.
            assertEquals(3, world.keyPressed(-4));
            assertEquals(5, world.keyPressed(-2));
            assertEquals("none after the last", 5, world.keyPressed(-4));
            assertEquals("left goes to the previous", 3, world.keyPressed(-3));
            assertEquals(1, world.keyPressed(-1));
            assertEquals("none before the first", 1, world.keyPressed(-3));
        });
        Game.toMenu();
    }

    @Test
    public void touchFindsTheBodyWhoseOutlineHoldsThePoint() {
        // Loads level 2 straight from its file, apart from the running game, and asks the play
        // canvas which body index holds each point.
        World level = World.loadWorld(new PhysicsFileReader("/Lavel/2.phy"));
        GameCanvas canvas = Game.play();
        assertEquals("the obstacle", 1, canvas.GetBodyClicked(level, 50, 50));
        assertEquals("beside the obstacle", -1, canvas.GetBodyClicked(level, 71, 50));
        assertEquals("a ball is never clicked", -1, canvas.GetBodyClicked(level, 50, 37));
        // Three points on x = 110, at y 132, 140 and 147, bracket the slope's outline, and only
        // the middle one is inside.
        assertEquals("inside the slope", 2, canvas.GetBodyClicked(level, 110, 140));
        assertEquals("above the slope", -1, canvas.GetBodyClicked(level, 110, 132));
        assertEquals("below the slope", -1, canvas.GetBodyClicked(level, 110, 147));
    }

    @Test
    public void triangleFillsStripedRowsDownToJustAboveItsLowestCorner() {
        Screen screen = new Screen();
        screen.setColor(0xffffff);
        screen.fillRect(0, 0, 240, 320);
        // Corners (10,40), (40,10) and (10,10) make a right triangle whose long edge runs from
        // (10,40) to (40,10). Even rows take the second colour and odd rows the first.
        Trangle.fillTriangle(screen, 10, 40, 40, 10, 10, 10, 0x0000ff, 0x00ff00);
        assertEquals("top row, even", 0x00ff00, screen.pixel(10, 10));
        assertEquals("odd row", 0x0000ff, screen.pixel(10, 11));
        assertEquals("inside", 0x0000ff, screen.pixel(20, 25));
        // At row 25 the long edge is at x = 25, since it moves one x for each y, so x = 30 stays
        // white.
        assertEquals("past the long edge", 0xffffff, screen.pixel(30, 25));
        assertEquals("last row", 0x0000ff, screen.pixel(10, 39));
        assertEquals("the lowest corner's row is not drawn", 0xffffff, screen.pixel(10, 40));
    }

    @Test
    public void adCheckPostsIdsAndReturnsTheAnswer() throws Exception {
        // Binds to a free loopback port (port 0), and the /ads handler records the method and
        // body, then answers Yes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] request = new String[1];
        server.createContext("/ads", exchange -> {
            request[0] = exchange.getRequestMethod() + " " + read(exchange.getRequestBody());
            byte[] answer = "Yes".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The shared URL is saved here and restored in finally because other tests read
        // ConfigValue.WwwPath.
        String address = ConfigValue.WwwPath;
        try {
            ConfigValue.WwwPath = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
            assertEquals("Yes", HTTPPost.instanse().HttpByPost());
            // Expects both descriptor ids to be 1 in the test run.
            assertEquals("POST ZID=1&IA-X-appID=1", request[0]);
            // Once the server is stopped the connection fails, and HttpByPost must pass the
            // IOException out.
            server.stop(0);
            try {
                HTTPPost.instanse().HttpByPost();
                fail("no server answers");
            } catch (IOException expected) {
            }
        } finally {
            ConfigValue.WwwPath = address;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads to end of stream; toString decodes with the default charset, as HTTPPost encodes
        // with it.
        for (int c = in.read(); c != -1; c = in.read()) {
            bytes.write(c);
        }
        return bytes.toString();
    }
}
