/*
 * Finds the body whose shape id is 0 in WorldInfo and keeps it in static fields for other classes.
 * The player is drawn with a sprite of 15x15 frames cut from one image, alternating frames 0 and 1
 * on each draw. setPlayer runs in the constructor before the image loads, and being public and
 * static, it can be run again.
 */
package app;

import at.emini.physics2D.Body;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player
{
	GraphicsWorld world;
	public static int playerID;
	public static Body playerBody;
	public static boolean isPlayer_Need_jump = false;
	private int radius;
	private int JumpCont = 0;
	public static Image plyer_image;
	public Sprite sprite;
	private int frame=0;
	public Player()
	{
		setPlayer();
		try
		{
			plyer_image = Image.createImage("/res/game/eye.png");
			sprite=new Sprite(plyer_image,15,15);
		
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		
	}

	public static void setPlayer()
	{
		// When several bodies have shape id 0 the last one wins. When none does, the previous
		// values stay.
		for (int i = 0; i < WorldInfo.BodyCount; i++)
		{
			if (WorldInfo.body[i].shape().getId() == 0)
			{
				playerID = WorldInfo.body[i].getId();
				playerBody = WorldInfo.body[i];

			}
		}
	}

	public void draw(Graphics g, Body body)
	{
		drawPlayer(g, body);
	}


	private void drawPlayer(Graphics g, Body body)
	{

		radius = body.shape().getBoundingRadiusSquare();

		radius = (int) Math.sqrt(radius);
		// The sprite's reference pixel is at its top-left by default, so this places it at the
		// top-left of the body's bounding square.
		sprite.setRefPixelPosition(body.positionFX().xAsInt() - radius, body.positionFX().yAsInt() - radius);
		// The wrap at 2 alternates frames 0 and 1, so the image must hold at least two 15x15
		// frames.
		if (frame == 2){
			frame = 0;
		}
		sprite.setFrame(frame);
		sprite.paint(g);
		frame ++;
		PlayerJump();
	}

	private void PlayerJump()
	{
	}

	public static void applyForceUp()
	{
	}

	public static void applyForceDown()
	{
	}

	public static void applyForceLeft()
	{
	}

	public static void applyForceRight()
	{
	}


}
