// Stand-in for the at.emini.physics2D engine, which no registry serves: a body's shape, kept as a
// JBox2D shape in metres around the body's position.
package at.emini.physics2D;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;

public class Shape {

    private final int id;
    final org.jbox2d.collision.shapes.Shape b2Shape;

    Shape(int id, org.jbox2d.collision.shapes.Shape b2Shape) {
        this.id = id;
        this.b2Shape = b2Shape;
    }

    /** The shape id from the world file. */
    public int getId() {
        return id;
    }

    /** The square of the farthest distance of the shape from the body's position, in pixels. */
    public int getBoundingRadiusSquare() {
        float radius = 0;
        if (b2Shape instanceof CircleShape) {
            radius = b2Shape.m_radius;
        } else {
            PolygonShape polygon = (PolygonShape) b2Shape;
            for (int i = 0; i < polygon.m_count; i++) {
                Vec2 v = polygon.m_vertices[i];
                radius = Math.max(radius, v.length());
            }
        }
        float pixels = radius * World.SCALE;
        return Math.round(pixels * pixels);
    }
}
