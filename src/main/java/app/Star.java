/*
 * Draws a physics body as a sprite that alternates between two 10x10 frames of one image, and
 * keeps static end-of-level state shared by the whole game. end_Of_Star freezes the player body
 * and counts calls; on the 25th it switches the canvas screen. SetClass clears that state, and the
 * constructor calls it, so creating a Star resets the counter.
 */
package app;

import at.emini.physics2D.Body;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Star {

    private int radius;

    public static int HomeId;
    public Sprite sprite;
    public Image starImage;
    int frame = 0;
    public static boolean is_End_Of_Star;
    public static int lavelCapelet_StayConter;

    public Star() {
        try {
            starImage = Image.createImage("/res/game/star.png");
        } catch (IOException ex) {
        	ex.printStackTrace();
        }
        sprite = new Sprite(starImage, 10, 10);
        SetClass();
    }

    public static void SetClass() {
        is_End_Of_Star = false;
        lavelCapelet_StayConter = 0;
    }

    public void draw(javax.microedition.lcdui.Graphics g, Body b) {
        drawStar(g, b);
    }

    private void drawStar(Graphics g, Body b) {

        // The shape gives the squared bounding radius, so the square root gives the radius, e.g.
        // 100 gives 10.
        radius = b.shape().getBoundingRadiusSquare();
        radius = (int) Math.sqrt(radius);

        // The reference pixel defaults to the frame's top-left corner, so subtracting the radius
        // puts the sprite's corner up and left of the body's centre.
        sprite.setRefPixelPosition(b.positionFX().xAsInt() - radius,
                b.positionFX().yAsInt() - radius);

        // Only frames 0 and 1 are shown, changing on every draw call.
        if (frame == 2) {
            frame = 0;
        }
        sprite.setFrame(frame);
        sprite.paint(g);
        frame++;
    }

    public static void end_Of_Star() {

        Player.playerBody.setDynamic(false);
        lavelCapelet_StayConter++;
        // Uses equality, so the screen changes once at 25; later calls keep counting without
        // switching again.
        if (lavelCapelet_StayConter == 25) {
            GameCanvas.screen = (byte) GameCanvas.lavelCapletScreen;

        }
    }

}
