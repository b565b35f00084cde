/*
 * Checks the player body against every body in WorldInfo. Touching a star-shape body removes that
 * body from the world, resets WorldInfo and adds a point to the score. Touching the home-shape
 * body marks home as reached and starts the home animation.
 */
package app;

import at.emini.physics2D.Collision;
import at.emini.physics2D.Contact;

public class Collisi extends Collision{
    
    public static int STARID = 5;
    public static int HOMEID = 4;

    public void checkCollisions() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {

            if (WorldInfo.body[i].shape().getId() == STARID) {
                Contact con = Collision.detectCollision(Player.playerBody, WorldInfo.body[i]);
                if (con != null) {
                    System.out.println("collision body iD = " + WorldInfo.body[i].shape().getId());
                    WorldInfo.world.removeBody(WorldInfo.body[i]);
                    WorldInfo.resetValue();
                    GameCanvas.score++;
                }
            } 
            else if (WorldInfo.body[i].shape().getId() == HOMEID&&!GameCanvas.reachedHome) {
                Contact con = Collision.detectCollision(Player.playerBody, WorldInfo.body[i]);
                if (con != null) {
                    System.out.println("COLLIDE WITH HOME");
                    
                    GameCanvas.reachedHome=true;
                    GameMidlet.midlet.gameCanvas.reachHomeAnimationThread();
                }
            } 
        }
    }
}
