/*
 * Static switches between menu and level: loadLevel loads and resets WorldInfo's world and
 * installs it in GameCanvas, while the two display methods wrap WorldInfo.world in a new
 * GraphicsWorld and show the game or menu canvas. Displayed tells GraphicsWorld which mode to
 * draw.
 */
package app;

public class LoadLavel {
	static GameMidlet midlet;

	static boolean running = false;
	static boolean Displayed = false;

	public static String Lavel = "/Lavel/level1.phy";
	public static String Lave2 = "/Lavel/2.phy";
	public static int Maxlavel=20;

	LoadLavel(GameMidlet gameMidlet) {
		midlet = gameMidlet;
	}

	public static void loadLevel(String levelPath) {
		WorldInfo.loadworld(levelPath);
		WorldInfo.resetworld();
		GameCanvas.world = ((GraphicsWorld) WorldInfo.world);
		Player.setPlayer();
	}

	/**
	 * Reads midlet, so a LoadLavel must have been constructed first.
	 */
	public static void DisplayGame() {
		GameCanvas.rungame = true;
		MenuCanvas.runmenu=false;
		GraphicsWorld Gworld = new GraphicsWorld(WorldInfo.world);
		midlet.gameCanvas.setWorld(Gworld);
		GameMidlet.display.setCurrent(midlet.gameCanvas);
		Displayed = true;
	}
	public static void DisplayGameMenuCanva() {
		MenuCanvas.runmenu=true;
		GameCanvas.rungame = false;
		GraphicsWorld Gworld = new GraphicsWorld(WorldInfo.world);
		GameMidlet.menuCanvas.setWorld(Gworld);
		GameMidlet.display.setCurrent(GameMidlet.menuCanvas);
	}
	public static void StartGame() {
		 running = true;
	}

	public static void pauseGame() {
		 running = false;
	}

	public static boolean IsRunning() {
		return running;
	}

	public static boolean IsDisplayed() {
		return Displayed;
	}
	/**
	 * Clears the static Displayed flag, so GraphicsWorld draws in menu mode again.
	 */
	public void returntoMainMenu() {
		Displayed = false;		
	}

}
