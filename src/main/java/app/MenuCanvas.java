/*
 * Runs the game's full-screen menu. It draws a background plus one of several views: the physics
 * menu world, help or high-score text, an about page, a full-screen ad, or the level grid. The
 * static `screen` code and the `lavelSectionScreen` flag pick the view, and the flag wins over the
 * code. showNotify starts a thread that steps the world and calls repaint every `millis` ms while
 * `runmenu` is set and a world is attached. Select makes the menu bodies fall, and paint calls
 * runSelectedAction, which changes view once body 0 reaches y 240. Ad views hand control back
 * through advertisementsCallBack, and much of this state is static and shared with other classes.
 */
package app;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MenuCanvas extends Canvas implements Runnable, AdvertisementsListner
{

	GraphicsWorld world;
	/**
	 * Target period of one loop pass in ms. run sleeps only whatever part of it the tick did not
	 * use.
	 */
	public static int millis = 10;

	public static int screen = 1;// 1-menu screen 2-help/highscore screen
									// 3-full screen ad 4-about screen
	public static int aboutScreen = 4;
	int screenW, screenH;
	/**
	 * Top y of the privacy-policy image. Paint sets it on the about view, and pointerPressed uses
	 * it as the image's hit box. It stays 0 until the about view has been painted with the image
	 * present.
	 */
	int ppYcord = 0;

	public static Image[] menuImage = new Image[7];
	public static Image pPolicy;
	public static Image pPolicy_sel;
	public static Image splash;
	public static Image selected, unselected;
	public static Image backButton;

	private Thread thread;
	public static boolean runMenuPhysics = true;
	/**
	 * Menu choice, kept in 0..5 by the up and down keys. runSelectedAction maps it as follows: 0
	 * level grid, 1 high score, 2 about, 3 help, 4 share, 5 exit. Choices 1 to 3 go through a
	 * full-screen ad first.
	 */
	public static int selectedIndex = 0;
	public static Advertisements advertisements;
	private ScrollableTextFieldExt fieldExt;
	/**
	 * Whether the policy image is highlighted on the about view. Up and down both toggle it,
	 * because the about view has only this one target.
	 */
	private boolean iPPolicySel = false;
	private Font font = Font
			.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Holds the ads' bottom height and is used as the vertical offset of the help text field.
	 */
	public static int topaddHight;
	public static GameMidlet midlet;
	public static boolean lavelSectionScreen = false;
	public LevelSelection levelSelection;

	public static int unlockedLavel = 1;
	/**
	 * run keeps looping only while this is true, so it must be set before the canvas is shown or
	 * the thread ends at once.
	 */
	public static boolean runmenu = false;
	
	public static boolean isSoundActivate = false;

	public MenuCanvas(GameMidlet gameMidlet)
	{
		midlet = gameMidlet;
		// Full-screen mode is set before the width and height are read below.
		this.setFullScreenMode(true);

		this.screenW = getWidth();
		this.screenH = getHeight();
		// Centres a 240x320 layout on larger screens. For example, a 360-wide screen gives
		// translateX = (360-240)/2 = 60. Smaller screens keep the default 0.
		if (screenW > 240){
			translateX = (screenW - 240) / 2;
		}
		if (screenH > 320){
			translateY = (screenH - 320) / 2;
		}

		advertisements = Advertisements.getInstanse(midlet, screenW, screenH,
				this, this, GameMidlet.isRFWP);
		topaddHight = advertisements.getBottomAddHeight();

		fieldExt = new ScrollableTextFieldExt();
		// The field's height argument is derived from the screen width minus 50, not from the
		// screen height.
		fieldExt
				.setWidthHeight(CommanFunctions.getPercentage(screenW, 70),
						(screenW - 50));
		fieldExt.setXYCordinate(
				CommanFunctions.getPercentage(screenW, 10),
				topaddHight + 30);

		levelSelection = new LevelSelection(screenW, screenH,
				LoadLavel.Maxlavel, this);

		// All images load in one try block, so a failed load skips every load after it and leaves
		// those images null.
		try
		{
			pPolicy = Image.createImage("/res/menu/privacyPolicy.png");
			pPolicy_sel = Image.createImage("/res/menu/privacyPolicy_sel.png");
			splash = Image.createImage("/res/game/bg.png");
			// The background is scaled to the canvas size so paint can centre it with one draw
			// call.
			splash = CommanFunctions.scale(splash, this.getWidth(), this.getHeight());
			selected = Image.createImage("/res/menu/select.png");
			unselected = Image.createImage("/res/menu/unselect.png");
			backButton = Image.createImage("/res/menu/back.png");

			menuImage[0] = Image.createImage("/res/menu/play.png");
			menuImage[1] = Image.createImage("/res/menu/high_score.png");
			menuImage[2] = Image.createImage("/res/menu/about.png");
			menuImage[3] = Image.createImage("/res/menu/help.png");
			menuImage[4] = Image.createImage("/res/menu/exit.png");
			menuImage[5] = Image.createImage("/res/menu/M3.png");
			menuImage[6] = Image.createImage("/res/menu/soundOn.png");

		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Curtain progress in pixels. Each grows by one per paint on the menu view until it reaches
	 * half the screen height, and neither is reset.
	 */
	int topCurtainOffset = 0;
	int bottomCurtainOffset = 0;

	protected void paint(Graphics g)
	{
		advertisements.setAdvertisementsListner(this);

		g.drawImage(splash, screenW / 2, screenH / 2, Graphics.HCENTER
				| Graphics.VCENTER);

		// The level grid takes priority over every `screen` value.
		if (lavelSectionScreen)
		{
			levelSelection.paint(g);
			advertisements.drawAdds(g, 0, screenH);
		}
		else if (screen == 1)
		{
			// The black band covers the top half and shrinks from below as the offset grows. At
			// screenH 320 it starts 160 high and is gone after 160 paints. The white band starts
			// at the middle and slides down.
			if (topCurtainOffset < screenH / 2)
			{
				g.setColor(0x000000);
				g.fillRect(0, 0, screenW, (screenH/2)-topCurtainOffset);
				topCurtainOffset++;
			}

			if (bottomCurtainOffset < screenH / 2)
			{
				g.setColor(0xffffff);
				g.fillRect(0, (screenH/2)+bottomCurtainOffset, screenW, screenH-bottomCurtainOffset);
				bottomCurtainOffset++;
			}

			// Menu actions are checked on each menu paint, so they follow the repaint rate set by
			// run.
			runSelectedAction();
			// The world is drawn shifted to the centred 240x320 area, then shifted back so the ads
			// and back button use screen coordinates.
			g.translate(translateX, translateY);
			world.draw(g);
			g.translate(-translateX, -translateY);
		}
		else if (screen == 2)
		{
			g.setColor(0x808080);
			g.fillRect(0, 0, screenW, screenH);
			// Choice 1 shows the stored score, and any other choice shows the text field, which
			// holds the help text when choice 3 set it.
			if (selectedIndex != 1)
			{
				fieldExt.paint(g);
			}
			else
			{
				String str = Configuration.Get("score");
				int s = 0;
				// An empty stored score skips the parse and draws "HighScore=" with nothing after
				// it.
				if (str.length() > 0)
				{
					s = Integer.parseInt(str);
				}
				g.setColor(0x000000);
				g.drawString("HighScore=" + str, this.getWidth() / 2,
						this.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
			}
		}

		else if (screen == aboutScreen)
		{
			g.setColor(0x808080);
			g.fillRect(0, 0, screenW, screenH);
			if (pPolicy != null)
			{
				// Five rows spaced font height + 5 apart: name, version, "Developed By", vendor,
				// then the policy image. Start row example: screenH 320, font height 12, image 30
				// gives 160 - 54 = 106. The rows are then at 106, 123, 140 and 157, with the image
				// at 174.
				int abtYcord = screenH / 2
						- (font.getHeight() * 2 + pPolicy.getHeight());
				if (!iPPolicySel)
					g.drawImage(pPolicy, screenW / 2, abtYcord + 4
							* (font.getHeight() + 5), Graphics.HCENTER
							| Graphics.TOP);
				else
					g.drawImage(pPolicy_sel, screenW / 2, abtYcord + 4
							* (font.getHeight() + 5), Graphics.HCENTER
							| Graphics.TOP);
				g.setColor(0x00000000);
				g.drawString(ConfigValue.AppNAme, screenW / 2, abtYcord,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString(ConfigValue.AppVer, screenW / 2, abtYcord
						+ font.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Developed By", screenW / 2, abtYcord + 2
						* (font.getHeight() + 5), Graphics.TOP
						| Graphics.HCENTER);
				g.drawString(ConfigValue.VenderName, screenW / 2, abtYcord + 3
						* (font.getHeight() + 5), Graphics.TOP
						| Graphics.HCENTER);
				// Stored for the pointer hit test on the policy image.
				ppYcord = abtYcord + 4 * (font.getHeight() + 5);

			}
			else
			{
				int abtYcord = screenH / 2 - (font.getHeight() * 2);
				g.drawString(ConfigValue.AppNAme, screenW / 2, abtYcord,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString(ConfigValue.AppVer, screenW / 2, abtYcord
						+ font.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Developed By", screenW / 2, abtYcord + 2
						* (font.getHeight() + 5), Graphics.TOP
						| Graphics.HCENTER);
				g.drawString(ConfigValue.VenderName, screenW / 2, abtYcord + 3
						* (font.getHeight() + 5), Graphics.TOP
						| Graphics.HCENTER);
			}
		}

		else if (screen == 3)
		{
			advertisements.setShowFullScreenAdd(true);
			boolean b = advertisements.drawFullScreenAdd(g);

			// When the ad cannot be drawn, the callback runs at once so the user lands on the
			// target view without waiting.
			if (!b)
				advertisementsCallBack(Advertisements.skipAddCode);
		}

		// The back button sits at the bottom-right corner on the help and score view, the about
		// view, and the level grid on touch devices.
		if (((screen == 2) || (screen == aboutScreen))
				|| (lavelSectionScreen && LoadingCanvas.isTouchSupport))
			g.drawImage(backButton, screenW, screenH, Graphics.BOTTOM
					| Graphics.RIGHT);

		if (screen != 3)
		{
			// The clip is reset to the whole screen so the bottom ad strip is not cut by a clip
			// left by earlier drawing.
			g.setClip(0, 0, screenW, screenH);
			advertisements.setShowFullScreenAdd(false);
			advertisements.setShowBottomAdd(true);
			advertisements.drawAdds(g, 0, screenH);
		}
	}

	/**
	 * run exits at once while this world is null, so the world must be set before the canvas is
	 * shown.
	 */
	public void setWorld(GraphicsWorld world)
	{
		this.world = world;
	}

	protected void showNotify()
	{
		// A show starts a loop thread unless one still runs. The loop ends only when runmenu is
		// cleared or world is null, because hideNotify does nothing.
		if (thread == null || !thread.isAlive())
		{
			thread = new Thread(this);
			thread.start();
		}
	}

	protected void hideNotify()
	{
	

	}

	/**
	 * Fixed-rate loop. A tick of 4 ms sleeps 6, and a tick of 15 ms sleeps 0. Both conditions are
	 * checked every pass, so clearing runmenu stops the thread within about one period.
	 */
	public void run()
	{
		long sleep = 0;
		long start = 0;
		while ((world != null) && (runmenu))
		{
			start = System.currentTimeMillis();
			// Clearing runMenuPhysics pauses stepping and repainting without ending the thread.
			if (runMenuPhysics)
				tick();
			sleep = millis - (System.currentTimeMillis() - start);
			sleep = Math.max(sleep, 0);
			try
			{
				Thread.sleep(sleep);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void tick()
	{
		// The field only guards the call; the world that is stepped is WorldInfo.world.
		if (world != null)
			WorldInfo.world.tick();
		repaint();
	}

	private void runSelectedAction()
	{
		// Fires once body 0 has fallen to y 240 or lower in the menu world. Choices 1 to 3 switch
		// to the ad view, which ends these checks. Choice 0 sets the grid flag, which makes paint
		// stop calling this method.
		if (screen == 1 && WorldInfo.body[0].positionFX().yAsInt() >= 240){
			if (selectedIndex == 0)
			{
				lavelSectionScreen = true;
			}
			else if (selectedIndex == 1)
			{
				screen = 3;
			}
			else if (selectedIndex == 2)
			{
				// full screen ad first, then the about screen
				screen = 3;
			}
			else if (selectedIndex == 3)
			{
				// full screen ad first, then the help text
				screen = 3;
				fieldExt.setText(Constants.help);
			}
			else if (selectedIndex == 4)
			{
				shareOnFb();
			}
			else if (selectedIndex == 5)
			{
				// exit
				midlet.midpStop();
			}
		}
		// While the about view has the policy highlighted, each call opens the policy URL.
		if (screen == aboutScreen && iPPolicySel)
		{
			GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
		}
	}

	/**
	 * Opens a fixed share link through the midlet.
	 */
	private void shareOnFb()
	{
		GameMidlet.midlet
				.iOpenUrl("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fstore.ovi.com%2Fcontent%2FAPP_ID%3FclickSource%3Dpublisher+channel&channel&pos=12&t=Title");
	}

	int translateX ;
	int translateY ;
	public void keyPressed(int key)
	{

		// The level grid takes every key but back, so its keys do not move the menu's selection.
		if (lavelSectionScreen && key != Constants.RIGHT_SOFT_KEY)
			LevelSelection.keyPressed(key);

		else switch (key)
		{
			case Constants.OK_KEY:
			{
				// Choice 4 returns here, so the ads get neither the key nor the repaint below.
				if (selectedIndex == 4)
				{
					shareOnFb();
					return;
				}
				// Select makes every menu body dynamic so it falls. runSelectedAction then runs the
				// action when the body reaches y 240.
				if (!LoadLavel.IsRunning())
				{
					// Bodies are made dynamic only when no level is loading and no game is
					// running.
					if (!GameCanvas.rungame)
					{
						for (int i = 0; i < WorldInfo.BodyCount; i++)
						{
							WorldInfo.body[i].setDynamic(true);
						}
					}
				}

				// Menu choices need nothing more here, because the falling bodies trigger them
				// later in runSelectedAction.
				if ((screen == 1) && (selectedIndex == 0 || selectedIndex == 1 || selectedIndex == 2 || selectedIndex == 3))
				{
				}
				else if (screen == 1 && selectedIndex == 4)
				{
					if (isSoundActivate)
					{
					}
					else
					{
					}

				}
				else if (screen == 1 && selectedIndex == 5)
				{
				}

				else if (screen == aboutScreen && iPPolicySel)
				{
					GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
				}
				break;
			}
			case Constants.RIGHT_SOFT_KEY:
			{
				// Back rebuilds the menu physics world from its resource, shows the menu canvas
				// and returns to view 1. From the grid it also clears the grid flag.
				if (screen == 2 || screen == aboutScreen)
				{
					WorldInfo.createWorld("/Lavel/menu.phy");
					LoadLavel.DisplayGameMenuCanva();
					screen = 1;
				}
				else if (lavelSectionScreen)
				{
					WorldInfo.createWorld("/Lavel/menu.phy");
					LoadLavel.DisplayGameMenuCanva();
					lavelSectionScreen = false;
					screen = 1;
				}
				break;
			}
			case Constants.UP_KEY:
			{
				// Up moves the choice toward 0 only on the menu view. At 0, or on any other view,
				// selectAdds gets (true, false) instead.
				if (selectedIndex > 0 && screen == 1)
				{
					selectedIndex--;
					advertisements.selectAdds(false, false);
				}
				else
				{
					advertisements.selectAdds(true, false);
				}
				if (screen == 2)
				{
					fieldExt.scrollUp();
					advertisements.selectAdds(false, true);
					advertisements.selectAdds(true, false);
				}
				else if (screen == aboutScreen)
				{
					if (iPPolicySel)
					{
						iPPolicySel = false;
						advertisements.selectAdds(true, false);
					}
					else
					{
						iPPolicySel = true;
						advertisements.selectAdds(false, false);
					}

				}
				break;
			}
			case Constants.DOWN_KEY:
			{
				// Down stops at 5, the last menu choice.
				if (selectedIndex < 5 && screen == 1)
				{
					selectedIndex++;
					advertisements.selectAdds(false, false);
				}
				else
				{
					advertisements.selectAdds(false, true);
				}
				if (screen == 2)
				{
					advertisements.selectAdds(true, false);
					advertisements.selectAdds(false, true);
					fieldExt.scrollDown();
				}

				else if (screen == aboutScreen)
				{
					if (iPPolicySel)
					{
						iPPolicySel = false;
						advertisements.selectAdds(false, true);
					}
					else
					{
						iPPolicySel = true;

						advertisements.selectAdds(false, false);
					}
				}
				break;
			}
		}
		// Every key that reaches here is also passed to the ads, then a repaint is queued.
		advertisements.keyPressed(key);
		doRepaint();
	}

	public void startGame(String lavel)
	{
		// The level is loaded before the game is displayed, and Displayed is marked last.
		LoadLavel.loadLevel(lavel);
		LoadLavel.DisplayGame();
		LoadLavel.Displayed = true;
	}

	@Override
	protected void pointerPressed(int x, int y)
	{
		if (lavelSectionScreen)
		{
			LevelSelection.pointerPressed(x, y);
		}
		else if (screen == 1)
		{
			for (int i = 0; i < WorldInfo.BodyCount; i++)
			{
				// Each body is hit-tested as a square of side 2*radius around its centre, shifted
				// by the same translation paint uses. For a body at (120,100) with radius 20 and
				// translateX 60, x must lie strictly between 160 and 200.
				if (x > (WorldInfo.body[i].positionFX().xAsInt() - GraphicsWorld.radius) + translateX
						&& x < (WorldInfo.body[i].positionFX().xAsInt() + GraphicsWorld.radius) + translateX
						&& y > (WorldInfo.body[i].positionFX().yAsInt() - GraphicsWorld.radius) + translateY
						&& y < (WorldInfo.body[i].positionFX().yAsInt() + GraphicsWorld.radius)  + translateY)
				{
					// The shape id becomes the menu choice, and the tap then acts as an OK press.
					// Overlapping bodies each fire in array order.
					if (WorldInfo.body[i].shape().getId() == 0)
					{
						selectedIndex = 0;
						keyPressed(Constants.OK_KEY);
					}
					else if (WorldInfo.body[i].shape().getId() == 1)
					{
						selectedIndex = 1;
						keyPressed(Constants.OK_KEY);

					}
					else if (WorldInfo.body[i].shape().getId() == 2)
					{
						selectedIndex = 2;
						keyPressed(Constants.OK_KEY);
					}
					else if (WorldInfo.body[i].shape().getId() == 3)
					{
						selectedIndex = 3;
						keyPressed(Constants.OK_KEY);

					}
					else if (WorldInfo.body[i].shape().getId() == 4)
					{
						selectedIndex = 4;
						keyPressed(Constants.OK_KEY);
					}

					else if (WorldInfo.body[i].shape().getId() == 5)
					{
						selectedIndex = 5;
						keyPressed(Constants.OK_KEY);
					}
				}
			}
		}
		else if (screen == aboutScreen)
		{
			// The hit box is the image's width centred on the canvas, starting at the ppYcord from
			// the last paint.
			if (pPolicy != null
					&& (x > (this.getWidth() / 2 - pPolicy.getWidth() / 2)
							&& (x < (this.getWidth() / 2 + pPolicy.getWidth() / 2))
							&& y > ppYcord && y < ppYcord + pPolicy.getHeight()))
			{
				try
				{
					midlet.platformRequest("http://vendor.example/privacypolicy.html");
				}
				catch (ConnectionNotFoundException ex)
				{
					ex.printStackTrace();
				}
			}

		}
		if (screen == 2 || screen == aboutScreen || lavelSectionScreen)
		{
			// The back button's box is the bottom-right corner the size of the image. A hit
			// returns early, so the ads do not see the tap.
			if (x > screenW - backButton.getWidth()
					&& y > screenH - backButton.getHeight() && y < screenH)
			{
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
		}
		advertisements.pointerPressed(x, y);
	}

	public void advertisementsCallBack(int code)
	{
		// After the ad, choice 2 goes to the about view and any other choice to view 2, which
		// shows help or the score. The code value is not read.
		if (selectedIndex != 2)
			screen = 2;
		else
			screen = aboutScreen;
		repaint();
	}

	public void doRepaint()
	{
		repaint();
	}

}
