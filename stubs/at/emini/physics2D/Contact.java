// Stand-in for the at.emini.physics2D engine, which no registry serves: the touch of two bodies
// found by Collision.detectCollision.
package at.emini.physics2D;

public class Contact {

    Contact() {
    }
}
