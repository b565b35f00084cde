package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;

public class LoadingCanvas extends Canvas {
	private Image main;
	private Image splash;

	public GameMidlet midlet;
	private Timer t;
	private TimerClass timerClass;
	private int paintCount = 0;
	private int screenHeight;
	private int screenWidth;
	public boolean flag = false;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	public static boolean isTouchSupport = false;

	public LoadingCanvas(GameMidlet m, boolean flg) {
		setFullScreenMode(true);
		midlet = m;
		screenHeight = getHeight();
		screenWidth = getWidth();
		timerClass = new TimerClass(this);
		startTimer(); // for call on paint() after every Timer Cycle
		loodimage();
	}

	private void loodimage() {
		try {
			
			main = Image.createImage("/res/splash/main.png");
			splash = Image.createImage("/res/splash/splash.png");
			splash = CommanFunctions.scale(splash, screenWidth, screenHeight);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * paintCount counts paints, not seconds. Paints 0 to 4 show main on black, from 5 the splash,
	 * and from 10 the prompt, after which the task is cancelled. Any repaint advances it.
	 */
	protected void paint(Graphics g) {
		g.setFont(font);
		if (paintCount < 5) {
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(main, screenWidth / 2, screenHeight / 2, Graphics.HCENTER
					| Graphics.VCENTER);
		}

		if (paintCount >= 5) {

			g.drawImage(splash, screenWidth / 2, screenHeight / 2, Graphics.HCENTER
					| Graphics.VCENTER);
		}

		if (paintCount >= 10) {
			// Screens up to 128 px wide get a shorter prompt in a smaller strip.
			if (screenWidth > 128) {
				g.setColor(0x000000);
				g.fillRect(0, screenHeight - (font.getHeight() + 20), screenWidth,
						(font.getHeight() + 20));
				g.setColor(0xffffff);
				g.drawString("Press any key/Touch screen", screenWidth / 2,
						screenHeight - (font.getHeight() + 10), Graphics.HCENTER
								| Graphics.TOP);
			} else {
				g.setColor(0x000000);
				g.fillRect(0, getHeight() - (font.getHeight() + 5), getWidth(),
						font.getHeight() + 5);
				g.setColor(0xffffff);
				g.drawString("Press any key", getWidth() / 2, getHeight() - (font.getHeight() + 8),
						Graphics.HCENTER | Graphics.TOP);
			}
			timerClass.cancel();
		}
		paintCount++;

	}

	private void startTimer() { // Create and start timer with a one-second period
		// A TimerTask can be scheduled only once. The null check keeps a second call from
		// scheduling it again.
		if (t == null) {
			t = new Timer();
			t.schedule(timerClass, 0, 1000);
		}
	}

	protected void keyPressed(int key) {
		// Stops the timer even before the prompt appears. From then on, paintCount grows only when
		// a repaint happens, such as the one below.
		t.cancel();
		// Keys pressed before the prompt only repaint.
		if (paintCount >= 10) {
			WorldInfo.createWorld("/Lavel/menu.phy");
			LoadLavel.DisplayGameMenuCanva();
		}
		repaint();
	}


	protected void pointerPressed(int x, int y) {
		// Any touch, even outside the checked area, marks the device as touch capable, which hides
		// the selection mark in GraphicsWorld.
		isTouchSupport = true;
		Advertisements.setIsTouchSupport(true);
		if(x >= 0 && x <= screenWidth && y >= 0 && y <= getHeight()) {
			if(paintCount >= 10) {
				// Once the prompt is showing, a touch reuses the key path with OK_KEY.
				keyPressed(Constants.OK_KEY);
			}
		}
	}
}
