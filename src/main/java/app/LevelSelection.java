/*
 * Lays out level tiles five per row and turns keys, touches and drags into a selected tile and a
 * level start. All layout and selection state is static: selectIndex is the highlighted tile and
 * unlocked is the count of playable levels stored in Configuration. paint and pointerPressed walk
 * the grid from (Xcord, Ycord) with the same steps, so a touch lands on the tile drawn there.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection{
	public static int screenWidth;
	public static int screenHeight;

	public static Image background;
	public static Image UnlockLevel, LockedLevel;
	public static int unlocked = 1;
	public static Font font;
	public static int Xcord, Ycord;
	public static int selectIndex = 0;
	public static int MaxLevel;
	public static String levelun = "levelun";
	public static int topAdHeight;
	String val;

	int prvy = 0;
	public static int Sycord;

	public static String Level[] = { "/res/level/level_1.txt",
			"/res/level/level_2.txt", "/res/level/level_3.txt",
			"/res/level/level_4.txt", "/res/level/level_5.txt",
			"/res/level/level_6.txt", "/res/level/level_7.txt",
			"/res/level/level_8.txt", "/res/level/level_9.txt",
			"/res/level/level_10.txt" };

	public static int levelNo = 1;

	int arr[][];
	public static int tileGap;
	public static MenuCanvas menuCanvas;

	public LevelSelection(int width, int height, int maxLevel, MenuCanvas mc) {
		menuCanvas = mc;
		screenWidth = width;
		screenHeight = height;
		MaxLevel = maxLevel;
		topAdHeight = screenHeight * 20 / 100;
		unlocked = getUnlockedLevel();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, 8);
		try {
			UnlockLevel = Image.createImage("/res/splash/UnlockLevel.png");
			UnlockLevel = CommanFunctions.scale(UnlockLevel, screenWidth * 14
					/ 100, screenWidth * 16 / 100);
			LockedLevel = Image.createImage("/res/splash/LockedLevel.png");
			LockedLevel = CommanFunctions.scale(LockedLevel, screenWidth * 14
					/ 100, screenWidth * 16 / 100);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// Margin and column gap are both 5% of the width; on a 240 px screen that is 12, with
		// tiles requested at 33 by 38.
		tileGap = Xcord = screenWidth * 5 / 100;
		if (screenHeight > 240) {
			Ycord = topAdHeight - 10;

		} else {
			Ycord = topAdHeight - 10;
		}

	}

	public static void setUnlockedLevel(int level) {
		Configuration.Set(levelun, "" + level);
		unlocked = getUnlockedLevel();
	}

	public static int getUnlockedLevel() {
		int unl_lev = 1;
		String temp = Configuration.Get(levelun);
		// An empty stored value means 1; other text goes through Integer.parseInt, which throws on
		// non-numeric input.
		if (temp.length() > 0) {
			unl_lev = Integer.parseInt(temp);
		} else
			unl_lev = 1;
		return unl_lev;

	}

	public void paint(Graphics g) {
		int Tycord = Ycord;
		int Txcord = Xcord;
		for (int i = 0; i < MaxLevel; i++) {
			int levelNumber = i + 1;

			// The green box is 2 px larger than the tile on each side; Sycord records that tile's
			// top.
			if (selectIndex == i) {
				g.setColor(0x00FF33);
				g.fillRect(Txcord - 2, Tycord - 2, ((screenWidth * 14) / 100)
						+ 4, ((screenWidth * 16) / 100) + 4);
				Sycord = Tycord;
			}
			// Tiles below unlocked are playable: with unlocked 3, tiles 1 to 3 show their number
			// and the rest show the locked image.
			if (i < unlocked) {
				g.drawImage(UnlockLevel, Txcord, Tycord, 0);
				g.setColor(0xffffff);
				g.drawString("" + levelNumber, Txcord, Tycord, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(LockedLevel, Txcord, Tycord, 0);
			}

			Txcord += UnlockLevel.getWidth() +tileGap;
			// After every fifth tile the column resets.
			if ((i + 1) % 5 == 0) {
				Txcord = Xcord;
				Tycord += rowStep();
			}
		}
	}

	/**
	 * From one row of tiles to the next, as drawn and as hit-tested: rows are spaced by tileGap on
	 * screens taller than 240, and by 2 px otherwise.
	 */
	private static int rowStep() {
		return UnlockLevel.getHeight() + (screenHeight > 240 ? tileGap : 2);
	}

	/**
	 * Left and right move one tile, up and down move five (one row), each only if the result stays
	 * in 0 to MaxLevel-1: with MaxLevel 10, index 7 goes up to 2 but not down. OK starts a level
	 * only when selectIndex is below unlocked.
	 */
	public static void keyPressed(int keyCode) {
		if (keyCode == Constants.LEFT_KEY) {
			if (selectIndex > 0) {
				selectIndex--;
			}
		} else if (keyCode == Constants.RIGHT_KEY) {
			if (selectIndex < MaxLevel - 1) {
				selectIndex++;
			}			
		} else if (keyCode == Constants.UP_KEY) {
			if (selectIndex > 4) {
				selectIndex = selectIndex -5;
			}
		} else if (keyCode == Constants.DOWN_KEY) {
			if (selectIndex < MaxLevel - 5) {
				selectIndex = selectIndex + 5;
			}
		} else if (keyCode == Constants.OK_KEY) {
			for (int i = 0; i < unlocked; i++) {
				if (selectIndex == i) {
					// levelNo keeps the zero-based index and lavel is one-based, so index 0 loads
					// /Lavel/1.phy.
					levelNo = selectIndex;
					int lavel = selectIndex + 1;
					GameCanvas.lavelConter = lavel;
					MenuCanvas.runMenuPhysics = false;

					GameMidlet.menuCanvas.startGame("/Lavel/" + (lavel)
							+ ".phy");
					LoadLavel.StartGame();					
				}
			}
		}
	}

	public static void pointerPressed(int x, int y) {
		System.out.println("pointerPressed selection");
		int Tycord = Ycord;
		int Txcord = Xcord;
		// Only unlocked tiles are tested, with strict bounds, so a touch on a locked tile or on a
		// tile's edge pixel does nothing.
		for (int i = 0; i < unlocked; i++) {
			if (y > Tycord && y < Tycord + UnlockLevel.getHeight() && x > Txcord
					&& x < Txcord + UnlockLevel.getWidth()) {
				selectIndex = i;
System.out.println("click on "+i);
				keyPressed(Constants.OK_KEY);
			}
			Txcord += UnlockLevel.getWidth() +tileGap;
			if ((i + 1) % 5 == 0) {
				Txcord = Xcord;
				Tycord += rowStep();
			}
		}
	}

	protected void pointerDragged(int x, int y) {
		// A move of over 10 px from the previous sample steps one row; prvy 0 means no sample yet,
		// so the first call only records y.
		if (y > prvy + 10 && prvy != 0) {
			keyPressed(Constants.DOWN_KEY);
		} else if (y < prvy - 10 && prvy != 0) {
			keyPressed(Constants.UP_KEY);
		}
		prvy = y;
	}

	public void SetMaxLevel(int maxLevel) {
		MaxLevel = maxLevel;
	}

	public int getSelectIndex() {
		return selectIndex;
	}
}
