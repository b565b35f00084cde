/*
 * Draws a physics world in one of two modes picked by LoadLavel.IsDisplayed(): a menu, where each
 * body shows an icon chosen by its shape id, or a level, where the shape id selects a player, snow
 * box, filled quad, home, star or circle drawing. In level mode the snow boxes also carry a keypad
 * selection, which every box draw keeps on an existing box and keyPressed moves between box ids.
 * The star counters are static and shared across instances until SetClass resets them.
 */
package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.Landscape;
import at.emini.physics2D.World;
import at.emini.physics2D.util.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsWorld extends World {

	public Player player;

	public Star star;

	static int displacment = 0;

	private EyeHome eyeHome;

	// radius for GameMidlet menu circel
	public static int radius;

	int intFXx, intFXy;

	private Image snowImg;
	private Image	selectionMark;

	// displacement of Menu
	public static int transy = 0;
	public static int transx;

	/**
	 * Counts star bodies in the first level draw after SetClass; starsCounted is then set to 1,
	 * which freezes the count.
	 */
	public static int starCount;
	public static int starsCounted;

	/**
	 * Body id, not array index, of the selected shape-1 box; 0 at start.
	 */
	public int selectedBody = 0;

	/**
	 * Set from WorldInfo.BodyCount only in level draws, so before the first one it is 0 and the
	 * box id helpers return 0.
	 */
	private int bodyCount;

	/**
	 * If an image fails to load, the IOException is only printed, and any field assigned after the
	 * failing call stays null.
	 */
	public GraphicsWorld(World loadWorld) {
		super(loadWorld);
		try {
			player = new Player();
			star = new Star();
			eyeHome = new EyeHome();
			snowImg = Image.createImage("/res/game/snow.png");
			selectionMark = Image.createImage("/res/game/sele.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Without this call before a new level, starsCounted stays 1 and starCount keeps the earlier
	 * total.
	 */
	public static void SetClass() {
		starCount = 0;
		starsCounted = 0;

	}
	int selectedX = 0;
	int selectedY = 0;
	public void draw(Graphics g) {

		if (LoadLavel.IsDisplayed() == false) {
			drawMenu(g);
			// translate adds to the current origin, so this offset (body 5's position plus half
			// the clip, raised by transy) applies only to drawing done with g after the menu.
			g.translate((WorldInfo.world.findBodyById(5).positionFX()
					.xAsInt())
					+ g.getClipWidth() / 2, (WorldInfo.world.findBodyById(5)
					.positionFX().yAsInt())
					+ g.getClipHeight() / 2 - transy);
			g.setColor(0xFFFFFF);
		}

		else if (LoadLavel.IsDisplayed() == true) {

			// Cached for keepSelectionOnBox, nextBoxId and prevBoxId, which also run from
			// keyPressed.
			bodyCount = WorldInfo.BodyCount;

			
			for(int i=0;i<bodyCount;i++) {

				if ((WorldInfo.body[i].shape().getId() == 0)
						&& (GameCanvas.reachedHome == false)) {
					player.draw(g, WorldInfo.body[i]);
				

				} else if (WorldInfo.body[i].shape().getId() == 1) {
					drawSnowImg(g, WorldInfo.body[i],
							WorldInfo.body[i].getVertices());

				} else if (WorldInfo.body[i].shape().getId() == 2
						|| WorldInfo.body[i].shape().getId() == 3 ||WorldInfo.body[i].shape().getId() == 6 || WorldInfo.body[i].shape().getId() == 7) {
					
					// Shape ids 2, 3, 6 and 7 are filled as quads from their four vertices.
					drawVerticalsImg(g, WorldInfo.body[i],
							WorldInfo.body[i].getVertices());

				}

				else if (WorldInfo.body[i].shape().getId() == Collisi.HOMEID) {

					eyeHome.draw(g, WorldInfo.body[i]);

				} else if (WorldInfo.body[i].shape().getId() == Collisi.STARID) {

					star.draw(g, WorldInfo.body[i]);
					// starCount counts star bodies only during the first level draw. Setting
					// starsCounted after the loop stops later draws from adding to it.
					if (starsCounted == 0) {
						starCount++;
					}
				} else if (WorldInfo.body[i].shape().getId() == 8){
					
					// This local shadows the static radius; a bounding radius square of 400 gives
					// 20, so the full 0 to 360 arc spans 40 px centred on the body.
					int radius = WorldInfo.body[i].shape().getBoundingRadiusSquare();
					radius = (int) Math.sqrt(radius);
					g.drawArc(WorldInfo.body[i].positionFX().xAsInt() - radius,
				            WorldInfo.body[i].positionFX().yAsInt() - radius, radius * 2, radius * 2, 0, 360);
				}
			}

			starsCounted = 1;
		}
	}
	private void drawSnowImg(Graphics g, Body b, FXVector[] vertix) {

		// Vertices 0 and 2 are opposite corners of the box, so their midpoint is its centre:
		// (10,10) and (30,50) give (20,30).
		int x = ((vertix[0].xAsInt()+vertix[2].xAsInt())/2);
		int y = ((vertix[0].yAsInt()+vertix[2].yAsInt())/2);
		g.drawImage(snowImg, x, y, Graphics.HCENTER | Graphics.VCENTER);
		
		// The mark is shown only while LoadingCanvas.isTouchSupport is false.
		if (b.getId() == selectedBody && !LoadingCanvas.isTouchSupport ) {
			
			selectedX = (((vertix[0].xAsInt()+vertix[2].xAsInt()))/2);
			 selectedY = (((vertix[0].yAsInt()+vertix[2].yAsInt()))/2);
			g.drawImage(selectionMark, selectedX,
					selectedY, Graphics.HCENTER
							| Graphics.VCENTER);
		}
		// Runs after every box draw, so a selection whose id matches no box moves to a box within
		// the same frame.
		keepSelectionOnBox();
	}

	/**
	 * When no shape-1 body has id selectedBody, the second loop does not break, so the selection
	 * goes to the last box in array order: boxes 4 and 6 with selected 2 give 6. With no boxes
	 * nothing changes.
	 */
	private void keepSelectionOnBox() {
		boolean found = false;
		for (int i = 0; i < bodyCount; i++) {
			if (WorldInfo.body[i].shape().getId() == 1 && WorldInfo.body[i].getId() == selectedBody) {
				found = true;
				break;
			}
		}
		if(!found) {
			for (int i = 0; i < bodyCount; i++) {
				
				if (WorldInfo.body[i].shape().getId() == 1) {
					selectedBody = WorldInfo.body[i].getId();
				}
			}
		}
	}

	private void drawVerticalsImg(Graphics g, Body b, FXVector[] vertix) {
		
		int y = ((vertix[0].yAsInt()+vertix[2].yAsInt())/2);
		drawRectangle(g, b, vertix, 0xff0000, y);
	

	}

	void drawRectangle(Graphics g, Body b, FXVector[] vertix, int color,
			int sId) {
		g.setColor(color);
		drawFillReact(g, vertix, 0xff, 0xff0000);
	}

	/**
	 * Fills the quad as triangles 0-1-2 and 0-2-3, which share the 0-2 diagonal; vertix needs at
	 * least four points in order around the quad.
	 */
	private void drawFillReact(Graphics g, FXVector[] vertix, int color1,
			int color2) {
		Trangle.fillTriangle(g, vertix[0].xAsInt(), vertix[0].yAsInt(),
				vertix[1].xAsInt(), vertix[1].yAsInt(), vertix[2].xAsInt(),
				vertix[2].yAsInt(), color1, color2);

		Trangle.fillTriangle(g, vertix[0].xAsInt(), vertix[0].yAsInt(),
				vertix[2].xAsInt(), vertix[2].yAsInt(), vertix[3].xAsInt(),
				vertix[3].yAsInt(), color1, color2);
	}

	private void drawLandscape(Graphics g) {
		g.setColor(0x999);
		Landscape landscape = this.getLandscape();
		for (int i = 0; i < landscape.segmentCount(); i++) {
			g.drawLine(landscape.startPoint(i).xAsInt(),
					landscape.startPoint(i).yAsInt(),
					landscape.endPoint(i).xAsInt(),
					landscape.endPoint(i).yAsInt());
		}
	}

	private void slideBody(Body body, int intFXx, int intFXy) {
		body.translate(new FXVector(intFXx, intFXy), WorldInfo.world.getTimestepFX());
	}

	/**
	 * The body whose shape id equals MenuCanvas.selectedIndex gets the selected background, other
	 * ids below 6 get the unselected one, and an icon is then drawn on top at the same centre.
	 */
	private void drawMenu(Graphics g) {
		int bodyCount = WorldInfo.BodyCount;

		if (LoadLavel.IsDisplayed() == false) {
			for (int i = 0; i < bodyCount; i++) {
				// Overwritten for each body, so after the loop the static radius holds the integer
				// root of the last body's bounding radius square.
				radius = WorldInfo.body[i].shape().getBoundingRadiusSquare();
				radius = (int) Math.sqrt(radius);

				if (WorldInfo.body[i].shape().getId() == MenuCanvas.selectedIndex) {

					g.drawImage(MenuCanvas.selected, WorldInfo.body[i]
							.positionFX().xAsInt(), WorldInfo.body[i]
							.positionFX().yAsInt(), Graphics.HCENTER
							| Graphics.VCENTER);
				} else if (WorldInfo.body[i].shape().getId() < 6) {
					g.setColor(0x000000);

					g.drawImage(MenuCanvas.unselected, WorldInfo.body[i]
							.positionFX().xAsInt(), WorldInfo.body[i]
							.positionFX().yAsInt(), Graphics.HCENTER
							| Graphics.VCENTER);
				}

				
				// Icon index follows shape id for 0 to 3; id 5 uses index 4, and id 4 shows index
				// 6 when MenuCanvas.isSoundActivate is true and 5 when it is false.
				if (WorldInfo.body[i].shape().getId() == 0) {
					g.drawImage(MenuCanvas.menuImage[0], WorldInfo.body[i]
							.positionFX().xAsInt(), WorldInfo.body[i]
							.positionFX().yAsInt(), Graphics.HCENTER
							| Graphics.VCENTER);
				}
				if (WorldInfo.body[i].shape().getId() == 1) {
					g.drawImage(MenuCanvas.menuImage[1], WorldInfo.body[i]
							.positionFX().xAsInt(), WorldInfo.body[i]
							.positionFX().yAsInt(), Graphics.HCENTER
							| Graphics.VCENTER);
				}

				else if (WorldInfo.body[i].shape().getId() == 2) {
					g.drawImage(MenuCanvas.menuImage[2], WorldInfo.body[i]
							.positionFX().xAsInt(), WorldInfo.body[i]
							.positionFX().yAsInt(), Graphics.HCENTER
							| Graphics.VCENTER);
				}

				else if (WorldInfo.body[i].shape().getId() == 3) {
					g.drawImage(MenuCanvas.menuImage[3], WorldInfo.body[i]
							.positionFX().xAsInt(), WorldInfo.body[i]
							.positionFX().yAsInt(), Graphics.HCENTER
							| Graphics.VCENTER);
				}

				else if (WorldInfo.body[i].shape().getId() == 5) {
					g.drawImage(MenuCanvas.menuImage[4], WorldInfo.body[i]
							.positionFX().xAsInt(), WorldInfo.body[i]
							.positionFX().yAsInt(), Graphics.HCENTER
							| Graphics.VCENTER);
				}
				
				

				else if (WorldInfo.body[i].shape().getId() == 4) {

					if (MenuCanvas.isSoundActivate == true) {

						g.drawImage(MenuCanvas.menuImage[6],
								WorldInfo.body[i].positionFX().xAsInt(),
								WorldInfo.body[i].positionFX().yAsInt(),
								Graphics.HCENTER | Graphics.VCENTER);
					}

					if (MenuCanvas.isSoundActivate == false) {

						g.drawImage(MenuCanvas.menuImage[5],
								WorldInfo.body[i].positionFX().xAsInt(),
								WorldInfo.body[i].positionFX().yAsInt(),
								Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			}
		}
	}

	/**
	 * Returns the first shape-1 body in array order whose id exceeds selectedBody; if none does,
	 * the result is raised to selectedBody, meaning no move. With box ids 3, 7 and 9, selected 3
	 * gives 7 and selected 9 gives 9.
	 */
	private int nextBoxId() {
		int nid = 0;
		for (int i = 0; i < bodyCount ;i++) {
			if (WorldInfo.body[i].shape().getId() == 1) {
				nid = WorldInfo.body[i].getId();
				if (nid > selectedBody) {
					System.out.println("loop break Next sid "+nid+" selectedBody "+selectedBody);
					break;
				}
			}
		}
		if (nid < selectedBody) {
			nid = selectedBody;
		}
		return nid;
	}

	/**
	 * Returns the last shape-1 body in array order whose id is below selectedBody. When there is
	 * none, the result is lowered to selectedBody, meaning no move; with no shape-1 body it is 0.
	 * With box ids 3, 7 and 9, selected 9 gives 7, and selected 3 gives 3.
	 */
	private int prevBoxId() {
		int nid = 0;
		for (int i = bodyCount - 1; i >= 0; i--) {
			if (WorldInfo.body[i].shape().getId() == 1) {
				nid = WorldInfo.body[i].getId();
				if (nid < selectedBody) {
					break;
				}
			}
		}
		if (nid > selectedBody) {
			nid = selectedBody;
		}
		return nid;
	}

	/**
	 * Acts only while a level is displayed. An unchanged selection passes true as the first
	 * argument for right/down and as the second for left/up. A change passes false for both.
	 * Returns the current selectedBody.
	 */
	public int keyPressed(int keyCode) {
		switch (keyCode) {
		case Constants.RIGHT_KEY:
		case Constants.DOWN_KEY:
			if (LoadLavel.IsDisplayed() == true) {
				int sid = nextBoxId();
				System.out.println("n sid "+sid+" selectedBody "+selectedBody);
				if (sid != selectedBody) {
					selectedBody = sid;
					GameCanvas.advertisements.selectAdds(false, false);
				}else {
					GameCanvas.advertisements.selectAdds(true, false);
				}
			}

			break;
		case Constants.LEFT_KEY:
		case Constants.UP_KEY:
			if (LoadLavel.IsDisplayed() == true) {
				int sid = prevBoxId();
				System.out.println("p sid "+sid+" selectedBody "+selectedBody);
				if (sid != selectedBody) {
					selectedBody = sid;
					GameCanvas.advertisements.selectAdds(false, false);
				}else {
					GameCanvas.advertisements.selectAdds(false, true);
				}
			}

			break;
		}
		return selectedBody;
	}
}
