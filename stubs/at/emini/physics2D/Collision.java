// Stand-in for the at.emini.physics2D engine, which no registry serves: contact tests on the
// bodies' current shapes and positions, done by JBox2D's collision routines.
package at.emini.physics2D;

import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Transform;

public class Collision {

    /** Bodies this close, in pixels, count as touching. */
    private static final float TOUCH = 1f;

    public Collision() {
    }

    /** A Contact when the two bodies touch or overlap now, else null. */
    public static Contact detectCollision(Body first, Body second) {
        org.jbox2d.dynamics.World world = first.b2Body.m_world;
        synchronized (world) {
            org.jbox2d.collision.shapes.Shape a = grown(first.shape().b2Shape);
            org.jbox2d.collision.shapes.Shape b = grown(second.shape().b2Shape);
            Transform ta = first.b2Body.getTransform();
            Transform tb = second.b2Body.getTransform();
            org.jbox2d.collision.Collision test = new org.jbox2d.collision.Collision(world.getPool());
            Manifold manifold = new Manifold();
            if (a instanceof CircleShape && b instanceof CircleShape) {
                test.collideCircles(manifold, (CircleShape) a, ta, (CircleShape) b, tb);
            } else if (a instanceof CircleShape) {
                test.collidePolygonAndCircle(manifold, (PolygonShape) b, tb, (CircleShape) a, ta);
            } else if (b instanceof CircleShape) {
                test.collidePolygonAndCircle(manifold, (PolygonShape) a, ta, (CircleShape) b, tb);
            } else {
                test.collidePolygons(manifold, (PolygonShape) a, ta, (PolygonShape) b, tb);
            }
            return manifold.pointCount > 0 ? new Contact() : null;
        }
    }

    private static org.jbox2d.collision.shapes.Shape grown(org.jbox2d.collision.shapes.Shape shape) {
        org.jbox2d.collision.shapes.Shape copy = shape.clone();
        copy.m_radius += TOUCH / 2 / World.SCALE;
        return copy;
    }
}
