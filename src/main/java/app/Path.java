/*
 * Draws two kinds of game bodies, using two images that are loaded once by the constructor. draw
 * outlines a round body with a circle whose radius comes from the shape's squared bounding radius,
 * then centres the path image on it. drawWall outlines a body through its first four vertices and
 * places the corner image at the third.
 */
package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Path
{

	private int radius;
	private Image pathImage;
	private Image side_angleImage;

	Path()
	{
     
		try
		{
			pathImage = Image.createImage("/res/game/path.png");
			side_angleImage=Image.createImage("/res/game/side_angle.png");
		
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
	}
          public void draw(Graphics g, Body body)
             {

	          radius = body.shape().getBoundingRadiusSquare();
	          // The square root is truncated. A squared radius of 400 gives 20, and 410 also gives
	          // 20.
	          radius = (int) Math.sqrt(radius);
	     		g.setColor(0x000000);
	     		g.drawArc( (body.positionFX().xAsInt() - radius),(body.positionFX().yAsInt() - radius),radius * 2,radius * 2,0,360);
	     		g.drawImage(pathImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(), Graphics.HCENTER|Graphics.VCENTER);
	}
	

   public void drawWall(Graphics g, Body body)
	{
		FXVector[] positions = body.getVertices();
		// Joins vertices 0 to 1 to 2 to 3 and back to 0, so the body needs at least four vertices.
		g.drawLine(positions[0].xAsInt(), positions[0].yAsInt(),
				positions[1].xAsInt(), positions[1].yAsInt());
		g.drawLine(positions[1].xAsInt(), positions[1].yAsInt(),
				positions[2].xAsInt(), positions[2].yAsInt());
		g.drawLine(positions[2].xAsInt(), positions[2].yAsInt(),
				positions[3].xAsInt(), positions[3].yAsInt());
		g.drawLine(positions[3].xAsInt(), positions[3].yAsInt(),
				positions[0].xAsInt(), positions[0].yAsInt());
		// Anchor 0 puts the image's top-left corner on vertex 2.
		g.drawImage(side_angleImage,positions[2].xAsInt(), positions[2].yAsInt(), 0);

	}

}
