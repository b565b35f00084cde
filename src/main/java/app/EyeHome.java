package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.Collision;
import at.emini.physics2D.Contact;
import at.emini.physics2D.util.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class EyeHome {

    public static int homeID;
    public static Body homeBody;
    int radius;
    int distanse = 0;
    int frame = 0;
    public static Image image;
    public static Image image1;
    public static Sprite sprite;
    public static int homeUpForceCounter = 0;
    public static boolean isNeed_HomeUpForce = false;
    public static boolean isHomeBodyNull = false;
    private int previousY = 0;

    public EyeHome() {
        setPlayer();
        try {
            image = Image.createImage("/res/game/bird_2.png");
            image1 = Image.createImage("/res/game/bird.png");
            // Built from the whole image, so frame 0 is the only frame.
            sprite = new Sprite(image);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void setPlayer() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 1) {
            }
        }
    }

    /**
     * Stores the body in static homeBody, which the static force methods use, so it must be
     * drawn once before any force is applied.
     */
    public void draw(Graphics g, Body b) {
        homeBody = b;
        homeID = b.getId();
        // The sprite offset is a fixed 15 px whatever the body's shape.
        radius = 15;
        g.setColor(0x000000);
        if (!isHomeBodyNull) {
            sprite.setRefPixelPosition(b.positionFX().xAsInt() - radius, b.positionFX().yAsInt() - radius);

            // frame cycles 0 and 1, so after reaching home the two images alternate on each draw
            // call.
            if (frame == 2) {
                frame = 0;
            }
            sprite.setFrame(0);
            if (!GameCanvas.reachedHome) {
                sprite.paint(g);
            } else {
                // alternate between the two images once home is reached
                if (frame == 0) {
                    sprite.paint(g);
                } else {
                    // Anchor 0 counts as TOP|LEFT, matching the sprite's top-left reference pixel.
                    g.drawImage(image1, b.positionFX().xAsInt() - radius, b.positionFX().yAsInt() - radius, 0);
                }
            }
            frame++;
            previousY = b.positionFX().yAsInt();
        }
    }

    /**
     * Pushes the home upward on contact with the first body whose shape id is 1; the break
     * allows one push per call.
     */
    public void homeCollidedWithBox() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 1) {
                Contact contact = Collision.detectCollision(homeBody, WorldInfo.body[i]);

                if (contact != null) {
                    System.out.println("player collide with base");
                    homeBody.applyMomentum(FXVector.newVector(0, -100));
                    break;
                }
            }
        }
    }

    public static void applyForceUp() {
        // Every force method is skipped while isHomeBodyNull is set.
        if (!isHomeBodyNull) {           
            homeBody.applyMomentum(FXVector.newVector(0, -100));
        }
    }

    public static void applyForceDown() {
        if (!isHomeBodyNull) {
            homeBody.applyMomentum(FXVector.newVector(0, 100));
        }
    }

    public static void applyForceLeft() {
        if (!isHomeBodyNull) {
            System.out.println("go left");
            setPlayer();
            // Horizontal moves apply acceleration over one world timestep, while vertical moves
            // apply momentum directly.
            homeBody.applyAcceleration(FXVector.newVector(-256, 0), WorldInfo.world.getTimestepFX());
        }
    }

    public static void applyForceRight() {
        if (!isHomeBodyNull) {
            System.out.println("go right");
            setPlayer();
            homeBody.applyAcceleration(FXVector.newVector(256, 0), WorldInfo.world.getTimestepFX());
        }
    }
}
