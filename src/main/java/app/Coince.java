/*
 * Draws an animated coin for a physics body: a sheet cut into 10 by 10 pixel frames is loaded
 * once, and each draw shows the next of eight frames.
 */
package app;

import at.emini.physics2D.Body;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Coince {

    private int radius;
    public static int HomeId;
    public Sprite sprite;
    public Image conis;
    int frame = 0;

    public Coince() {
        try {
            conis = Image.createImage("/res/game/coins.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        sprite = new Sprite(conis, 10, 10);
    }

    public void draw(Graphics g, Body b) {
        // The integer square root of the squared bounding radius (for example 25 gives 5) shifts
        // the sprite from the body's centre to its top-left corner.
        radius = b.shape().getBoundingRadiusSquare();
        radius = (int) Math.sqrt(radius);
        sprite.setRefPixelPosition(b.positionFX().xAsInt() - radius, b.positionFX().yAsInt() - radius);
        if (frame == 8) {
            frame = 0;
        }
        sprite.setFrame(frame);
        sprite.paint(g);
        frame++;
    }
}
