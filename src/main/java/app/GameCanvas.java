/*
 * Runs the in-game screen. A loop thread steps the physics world about every `millis` (35) ms
 * while the level runs, then repaints. `paint` draws the background, the world shifted to centre a
 * 240x320 layout, the HUD, and the overlay chosen by the static `screen` byte. Key and pointer
 * input push the player, remove tapped bodies, or change screen. Game-over and level-complete
 * choices first switch to the full-screen ad and store in `skipKeyCode` what
 * `advertisementsCallBack` should do afterwards. State is shared through statics here and in
 * `LoadLavel`, `WorldInfo`, `Star` and `MenuCanvas`.
 */
package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;
import at.emini.physics2D.util.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class GameCanvas extends Canvas implements Runnable,
		AdvertisementsListner {
	public static GraphicsWorld world;

	private Image snowImg = null;
	public static int millis = 35;
	public Collisi collisi;
	private Thread thread;
	private GameMidlet gameMidlet;
	public static int screenH, screenW;
	public static int score = 0;
	public static Advertisements advertisements;
	public static MIDlet Midlet;
	/**
	 * Values `paint` and the key handlers compare `screen` against: 0 help/pause text,
	 * `gameScreen` 1, `Full_Add_Screen` 2, `Game_OverScreen` 3, `lavelCapletScreen` 4,
	 * `CongerulationScreen` 5.
	 */
	public static byte screen = 1;
	public static int lavelConter = 1, maxLevel = 20;
	public static Image bg, Game_Over, level_comp, Congrats, coin_1, pause1,
			tryAgain, nextLevel, ok, TuchImage, left, Right, pauseBigImg;
	public static int life = 3;
	public static Sprite sprite;

	public static byte gameScreen = 1;
	public static boolean rungame = false;
	private ScrollableTextFieldExt fieldExt;
	public static int lavelCapletScreen = 4,Game_OverScreen=3,CongerulationScreen=5;
	public static int Full_Add_Screen = 2;
	public static boolean reachedHome=false;
	private int translateXH=0,translateYH=0;
	/**
	 * Counts 100 ms steps of the reach-home animation thread; `paint` stops drawing the world once
	 * it passes 20.
	 */
	private int animationTimer=0;
	int translateX, translateY;
	private ExplodingImage explodingImage;
	public GameCanvas() {
		setFullScreenMode(true);
		advertisements = Advertisements.getInstanse(MenuCanvas.midlet,
				screenW,screenH, this, this, GameMidlet.isRFWP);
		screenH = getHeight();
		screenW = getWidth();
		
		// Centres the 240x320 layout on larger screens. For example, a width of 360 gives
		// `translateX` = (360-240)/2 = 60, while narrower screens keep 0.
		if(screenW>240)
		{
			translateX=(screenW-240)/2;
		}
		if(screenH>320)
		{
			translateY=(screenH-320)/2;
		}
		collisi = new Collisi();
		loodimage();
	}

	/**
	 * Full reset used when leaving for the menu. The level counter drops to 0 here, so the next
	 * level loaded depends on what the menu sets.
	 */
	private void setGame() {
		score = 0;
		life = 3;
		lavelConter = 0;
		screen = gameScreen;
		GraphicsWorld.SetClass();
	}

	/**
	 * Rebuilds the level numbered `lavelConter`. It clears world and star state, loads
	 * "/Lavel/<n>.phy" (level 3 loads /Lavel/3.phy) and resets the player. It also selects body 0
	 * and marks the level running. A fresh `ExplodingImage` is made so a finished explosion does
	 * not carry into the new level.
	 */
	private void GoNExtLavel() {
		life = 3;
		screen = gameScreen;
		GraphicsWorld.SetClass();
		Star.SetClass();
		GraphicsWorld.starCount = 0;
		GraphicsWorld.starsCounted = 0;
		LoadLavel.loadLevel("/Lavel/" + lavelConter + ".phy");
		Player.setPlayer();
		world.selectedBody = 0;
		LoadLavel.running = true;
		explodingImage = new ExplodingImage(snowImg, 5, 8, 8);
	}

	/**
	 * Same reload as `GoNExtLavel` for the current level, but it keeps the selected body and the
	 * current explosion object.
	 */
	private void restarGame() {
		life = 3;
		screen = gameScreen;
		GraphicsWorld.SetClass();
		Star.SetClass();
		GraphicsWorld.starCount = 0;
		GraphicsWorld.starsCounted = 0;
		LoadLavel.loadLevel("/Lavel/" + lavelConter + ".phy");
		Player.setPlayer();
		LoadLavel.running = true;
		
	}

	/**
	 * Returns to the menu: stops the level, resets score, lives and counter through `setGame`,
	 * then loads menu.phy and shows the menu canvas.
	 */
	private void Go_on_Menu() {
		explodingImage = new ExplodingImage(snowImg, 5, 8, 8);
		MenuCanvas.runMenuPhysics = true;
		LoadLavel.Displayed = false;
		LoadLavel.running = false;
		MenuCanvas.lavelSectionScreen = false;
		Star.SetClass();
		setGame();
		MenuCanvas.screen =1;
		LoadLavel.loadLevel("/Lavel/menu.phy");
		LoadLavel.DisplayGameMenuCanva();

	}

	/**
	 * An `IOException` on any image skips every load after it, including the text field setup; it
	 * is only printed. The background is scaled to the full screen so `paint` can centre it.
	 */
	private void loodimage() {
		try {
			bg = Image.createImage("/res/game/bg.png");
			bg=CommanFunctions.scale(bg,screenW,screenH);
			Game_Over = Image.createImage("/res/game/Game-Over.png");
			Congrats = Image.createImage("/res/game/Congrats.png");
			level_comp = Image.createImage("/res/game/level-comp.png");
			nextLevel = Image.createImage("/res/game/nextLevel.png");
			tryAgain = Image.createImage("/res/game/tryAgain.png");
			ok = Image.createImage("/res/game/ok.png");
			pauseBigImg = Image.createImage("/res/game/pause.png");
			snowImg=Image.createImage("/res/game/snow.png");
			explodingImage=new ExplodingImage(snowImg, 5, 8, 8);
			fieldExt = new ScrollableTextFieldExt();
			fieldExt.setWidthHeight(CommanFunctions.getPercentage(screenW, 70),screenW-50);
			fieldExt.setXYCordinate(CommanFunctions.getPercentage(screenW, 10),
					MenuCanvas.topaddHight);
			fieldExt.setText(Constants.help);
			

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shifts drawing so the player's position lands at the clip centre. For example, a player at
	 * (300,100) with a 240x320 clip gives `translate(-180, 60)`.
	 */
	public void translateToPlayer(Graphics g) {
		int trans = -WorldInfo.world.findBodyById(Player.playerID).positionFX()
				.yAsInt()
				+ g.getClipHeight() / 2;
		int transx = -WorldInfo.world.findBodyById(Player.playerID).positionFX()
				.xAsInt()
				+ g.getClipWidth() / 2;
		g.translate(transx, trans);
	}

	/**
	 * Recomputes the offset from the player's current position and applies its negative. It undoes
	 * `translateToPlayer` only if the player has not moved in between.
	 */
	public void translateBackFromPlayer(Graphics g) {
		int trans = -WorldInfo.world.findBodyById(Player.playerID).positionFX()
				.yAsInt()
				+ g.getClipHeight() / 2;
		int transx = -WorldInfo.world.findBodyById(Player.playerID).positionFX()
				.xAsInt()
				+ g.getClipWidth() / 2;
		g.translate(-transx, -trans);
	}

	/**
	 * Drawing order sets what ends on top: background, world, HUD and ads, screen overlays, and
	 * the explosion last. Collision checks run on every paint of the game screen, so they follow
	 * the repaint rate.
	 */
	protected void paint(Graphics g) {

		advertisements.setAdvertisementsListner(this);
		g.drawImage(bg, screenW/2, screenH/2, Graphics.VCENTER|Graphics.HCENTER);

		if (screen == gameScreen) {

			collisi.checkCollisions();
			
			if(reachedHome)
			{
				
				// After reaching home, the world is drawn only for the first 20 timer steps;
				// afterwards only the exploding screenshot remains visible.
				if(animationTimer<=20)
				{
					g.translate(translateX, translateY);
					world.draw(g);
					g.translate(-translateX, -translateY);
				}
				
			}else
			{
				g.translate(translateX, translateY);
				world.draw(g);
				
				g.translate(-translateX, -translateY);
			}
			
		
			if (Star.is_End_Of_Star) {
				Star.end_Of_Star();
			}
		}
		if (LoadingCanvas.isTouchSupport) {
		}

		if (screen == gameScreen) {

			g.setColor(0x000000);
			g.drawString("Level : " + lavelConter, 0,
					advertisements.getTopAddHeight() + 15, 0);
			
			// The best score is kept in `Configuration` under "score". An empty stored value
			// counts as 0, and it is rewritten only when the current score is higher.
			String str = Configuration.Get("score");
			int s = 0;
			if (str.length() > 0) {
				s = Integer.parseInt(str);
			}if (s < score) {
				Configuration.Set("score", "" + score);
			}
		}

		// On every screen except the full-screen ad, banner ads are drawn and both ad flags are
		// cleared.
		if (screen != Full_Add_Screen) {
			advertisements.drawAdds(g, 0, screenH);
			advertisements.setShowFullScreenAdd(false);
			advertisements.setShowBottomAdd(false);
		}
		if (screen == 0) {
			g.setColor(0x000000);
			fieldExt.paint(g);
			g.setColor(0xffffff);
			g.drawString("Click Resume to play".toUpperCase(), screenW / 2,
					screenH -70, Graphics.TOP | Graphics.HCENTER);
			// Anchor 36 is BOTTOM|LEFT (32+4) and 40 is BOTTOM|RIGHT (32+8). These place the
			// soft-key buttons in the bottom corners.
			g.drawImage(ok, 0, screenH, 36);
		}
		
		// Runs on every paint of this screen, so score stays 0 and the level stays stopped while
		// it is shown.
		if (screen == Game_OverScreen) {
			score = 0;
			LoadLavel.running = false;
			g.drawImage(Game_Over, screenW / 2, screenH / 2,
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(tryAgain, 0, screenH, 36);
			g.drawImage(MenuCanvas.backButton, screenW, screenH, 40);
		}
		if (screen == gameScreen) {
			if (LoadLavel.running) {
				g.drawImage(tryAgain, 0, screenH, 36);
				g.drawImage(MenuCanvas.backButton, screenW, screenH, 40);
			} else if (!LoadLavel.running) {
				g.drawImage(pauseBigImg, screenW / 2, screenH / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(tryAgain, 0, screenH, 36);
				g.drawImage(MenuCanvas.backButton, screenW, screenH, 40);
			}
		}
		if(screen==lavelCapletScreen)
		{
			LoadLavel.running = false;
			g.drawImage(level_comp, screenW/2, screenH/2, Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(nextLevel, 0, screenH, 36);
			g.drawImage(MenuCanvas.backButton, screenW, screenH, 40);
		}
		if(screen==CongerulationScreen)
		{
			g.drawImage(Congrats, screenW/2, screenH/2, Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(MenuCanvas.backButton, screenW, screenH, 40);
			LoadLavel.running = false;
		}
		// When the ad cannot be drawn (`false`), the pending action runs at once, as if the ad had
		// been skipped.
		if (screen == Full_Add_Screen) {
			advertisements.setShowFullScreenAdd(true);
			boolean b = advertisements.drawFullScreenAdd(g);
			if (!b)
				advertisementsCallBack(Advertisements.skipAddCode);

		}
		// The explosion is centred on the last removed body's first vertex, inside the centred
		// layout.
		g.translate(translateX, translateY);
		explodingImage.paint(g, touchX, touchY, 0);
		g.translate(-translateX, -translateY);
	}

	
	/**
	 * Polls every 100 ms. At step 20 (about 2 s) it paints the current frame into an image and
	 * explodes that image for 2000. Once a later step sees the explosion ended, it resets the
	 * timer and flag, switches to the level-complete screen and ends. Exceptions are printed and
	 * polling continues.
	 */
	public void reachHomeAnimationThread()
	{
		 new Thread(new Runnable() {
				
				public void run() {
					while (true) {
						try {
							Thread.sleep(100);	
							animationTimer++;
							if(animationTimer==20)
							{
								explodingImage=new ExplodingImage(getScreenShot(), 5, 8, 8);
								explodingImage.explode(2000);
							}else if (animationTimer > 20 && explodingImage.ended) {
								animationTimer=0;
								translateXH=0;
								translateYH=0;
								reachedHome = false;
								screen = (byte) lavelCapletScreen;
								System.out.println("lavelCapletScreen here");
								return;
							}

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}).start();
	}

	public void setWorld(GraphicsWorld world) {
		this.world = world;
	}

	protected void showNotify() {
		if (thread == null || !thread.isAlive()) {
			thread = new Thread(this);
			thread.start();
		}
	}

	protected void hideNotify() {

	}
	/**
	 * Renders by calling `paint` on an off-screen image, so paint's side effects also run: the
	 * collision check, the score save and the screen-specific state changes.
	 */
	public Image getScreenShot()
	{
		Image screenshot = Image.createImage(getWidth(), getHeight());
		Graphics g = screenshot.getGraphics();
		paint(g);
		return screenshot;
	}

	/**
	 * Frame pacing: sleep = `millis` minus the tick time. A 10 ms tick sleeps 25 ms; a tick over
	 * 35 ms sleeps 0. The loop exits when `rungame` is false or `world` is null, and `showNotify`
	 * starts a new thread if the old one has died.
	 */
	public void run() {
		long sleep = 0;
		long start = 0;
		while (world != null && rungame) {

			start = System.currentTimeMillis();
			if (LoadLavel.IsRunning()) {
				tick();
			}
			sleep = millis - (System.currentTimeMillis() - start);
			sleep = Math.max(sleep, 0);
			try {
				Thread.sleep(sleep);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * While reachedHome is set, physics is frozen but repaint still runs, so the home animation
	 * keeps drawing.
	 */
	public void tick() {
		if (world != null && !reachedHome) {

			WorldInfo.world.tick();
		}

		repaint();
	}

	// action to run after the full screen ad: 1 start, 2 restart, 3 resume, 4 next level
	private int skipKeyCode=-1;
	/**
	 * Arrow keys push the player while the level runs, or scroll the help text on screen 0. Every
	 * key is then also passed to ads and the world before a repaint.
	 */
	protected void keyPressed(int keyCode) {
		switch (keyCode) {

		case Constants.RIGHT_KEY:
			if (LoadLavel.running)
				Player.applyForceRight();
			break;
		case Constants.LEFT_KEY:
			if (LoadLavel.running)
				Player.applyForceLeft();
			break;
		case Constants.UP_KEY:
			if (LoadLavel.running)
				Player.applyForceUp();	
			else if(screen==0)
				fieldExt.scrollUp();
			break;

		case Constants.DOWN_KEY:

			if (LoadLavel.running)
				Player.applyForceDown();
			else if(screen==0)
				fieldExt.scrollDown();
			break;
		case Constants.OK_KEY:
			if (screen == gameScreen) {
				removeBodies(world.selectedX, world.selectedY);
			}
			break;
		// Left soft key: on screen 0 it resumes; in a running game it restarts the level; when
		// paused it starts. On game over and level complete it shows the full-screen ad with
		// pending action 2 or 4.
		case Constants.LEFT_SOFT_KEY:
			if(screen == 0)
			{
				screen = gameScreen;
				reachedHome = false;
				LoadLavel.StartGame();
			}			
			else if (screen == gameScreen && LoadLavel.running) {
				restarGame();
			} else if (screen == gameScreen && !LoadLavel.running) {
				LoadLavel.StartGame();
			}
			else if(screen==Game_OverScreen){
				skipKeyCode=2;
				screen=(byte)Full_Add_Screen;
			}
			else if(screen==lavelCapletScreen){
				skipKeyCode=4;
				screen=(byte)Full_Add_Screen;
			}
			break;
		case Constants.RIGHT_SOFT_KEY:
			if (screen != Full_Add_Screen) {
				// Right soft key opens the menu, except on the ad screen or on screen 0 while a
				// level is running.
				if (LoadLavel.running && screen==0);
				else
					Go_on_Menu();
			}
			break;
		default:

			break;
		}
		advertisements.keyPressed(keyCode);
		world.keyPressed(keyCode);
	
		repaint();
	}

	/**
	 * The action is chosen by `skipKeyCode`; `code` is not read. For action 4, level 7 becomes 8
	 * and the unlocked level is raised to 8 if lower. At `lavelConter` 20 with `maxLevel` 20, it
	 * shows the congratulations screen instead.
	 */
	public void advertisementsCallBack(int code) {
		if(skipKeyCode==1)
		{
			screen = gameScreen;
			reachedHome = false;
			LoadLavel.StartGame();
		}else if(skipKeyCode==2)
		{
			restarGame();
		}else if(skipKeyCode==3)
		{
			LoadLavel.StartGame();
		}
		else if(skipKeyCode==4)
		{
		
			if (lavelConter < maxLevel) {
				lavelConter++;
				if(LevelSelection.getUnlockedLevel()<lavelConter)
				{
					LevelSelection.setUnlockedLevel(lavelConter);
				}
				GoNExtLavel();
			}else
			{
				screen = (byte) CongerulationScreen;
			}
		}
		repaint();
	}

	public void doRepaint() {
		repaint();
	}

	/**
	 * A tap in the bottom-right area the size of the back button acts as the right soft key, and
	 * one in the bottom-left as the left soft key. The bounds are strict, so taps on the edge
	 * pixels fall through to body removal and ads.
	 */
	protected void pointerPressed(int x, int y) {
		if (screen != Full_Add_Screen) {
			if (x > screenW - MenuCanvas.backButton.getWidth() && x < screenW
					&& y > screenH - MenuCanvas.backButton.getHeight() && y < screenH
					&& screen != Full_Add_Screen) {
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
		}
		if(x < MenuCanvas.backButton.getWidth()	 && y > screenH - MenuCanvas.backButton.getHeight() && y < screenH)
		{
			keyPressed(Constants.LEFT_SOFT_KEY);
			return;
		}
		if(screen == gameScreen){
		removeBodies(x, y);		
		}
		advertisements.pointerPressed(x, y);
	}
	private int touchX,touchY;
	/**
	 * Only bodies whose shape id is 1 are removed. Its first vertex is saved as the explosion
	 * centre, the body is taken out, and `world` is re-read from the reset `WorldInfo`.
	 */
	private void removeBodies(int x,int y)
	{
		int id = GetBodyClicked(WorldInfo.world, x, y);
		if (id != -1) {
			Body b = WorldInfo.world.findBodyById(id);
			if (b.shape().getId() == 1) {
				b.setDynamic(true);
				b.setGravityAffected(true);
				System.out.println("Remove Body");
				touchX = b.getVertices()[0].xAsInt();
				touchY = b.getVertices()[0].yAsInt();
				explodingImage.explode(2000);
				WorldInfo.world.removeBody(b);
				WorldInfo.resetworld();
				world = (GraphicsWorld) WorldInfo.world;
			}
		}
	}
	/**
	 * Screen coordinates are moved into layout coordinates first. It returns the id of the first
	 * body, in `getBodies` order, with more than one vertex that contains the point, or -1 if none
	 * does.
	 */
	int GetBodyClicked(World w, int x, int y) {
		x = x - translateX;
		y = y - translateY;
		int bodycount = w.getBodyCount();
		Body[] b = w.getBodies();
		for (int i = 0; i < bodycount; i++) {
			if (b[i].getVertices().length > 1) {
				if (PointInpoly(b[i], x, y)) {
					return b[i].getId();
				}
			}
		}

		return -1;
	}

	// ray casting test: point is inside when a horizontal ray crosses an odd number of edges
	private boolean PointInpoly(Body b, int x, int y) {
		boolean c = false;
		FXVector[] ver = b.getVertices();
		int nvert = ver.length;
		int i, j;
		for (i = 0, j = nvert - 1; i < nvert; j = i++) {
			// An edge counts only when it straddles height y, so the divisor (yj - yi) is never
			// zero. The crossing x uses integer division.
			if ((ver[i].yAsInt() > y) != (ver[j].yAsInt() > y)
					&& (x < (ver[j].xAsInt() - ver[i].xAsInt()) * (y - ver[i].yAsInt())
							/ (ver[j].yAsInt() - ver[i].yAsInt()) + ver[i].xAsInt()))
				c = !c;
		}
		return c;

	}
}
