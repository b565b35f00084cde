// Stand-in for the at.emini.physics2D engine, which no registry serves: a body of the world,
// simulated by a JBox2D body.
package at.emini.physics2D;

import at.emini.physics2D.util.FXUtil;
import at.emini.physics2D.util.FXVector;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class Body {

    private final int id;
    private final Shape shape;
    final org.jbox2d.dynamics.Body b2Body;

    Body(int id, Shape shape, org.jbox2d.dynamics.Body b2Body) {
        this.id = id;
        this.shape = shape;
        this.b2Body = b2Body;
    }

    static int toFX(float metres) {
        return Math.round(metres * World.SCALE * FXUtil.ONE_FX);
    }

    static float toMetres(int fx) {
        return (float) fx / FXUtil.ONE_FX / World.SCALE;
    }

    public FXVector positionFX() {
        Vec2 p = b2Body.getPosition();
        return new FXVector(toFX(p.x), toFX(p.y));
    }

    public int getId() {
        return id;
    }

    public Shape shape() {
        return shape;
    }

    /** A polygon's corners in world pixels, in outline order; none for a circle. */
    public FXVector[] getVertices() {
        if (!(shape.b2Shape instanceof PolygonShape)) {
            return new FXVector[0];
        }
        PolygonShape polygon = (PolygonShape) shape.b2Shape;
        Transform transform = b2Body.getTransform();
        FXVector[] vertices = new FXVector[polygon.m_count];
        for (int i = 0; i < vertices.length; i++) {
            Vec2 v = Transform.mul(transform, polygon.m_vertices[i]);
            vertices[i] = new FXVector(toFX(v.x), toFX(v.y));
        }
        return vertices;
    }

    public void setDynamic(boolean dynamic) {
        synchronized (b2Body.m_world) {
            b2Body.setType(dynamic ? BodyType.DYNAMIC : BodyType.STATIC);
            b2Body.setAwake(true);
        }
    }

    public void setGravityAffected(boolean affected) {
        b2Body.setGravityScale(affected ? 1 : 0);
    }

    /** Moves the body by velocity times the fixed-point time step. */
    public void translate(FXVector velocity, int timestepFX) {
        synchronized (b2Body.m_world) {
            float seconds = (float) timestepFX / FXUtil.ONE_FX;
            Vec2 p = b2Body.getPosition().add(new Vec2(toMetres(velocity.xFX) * seconds, toMetres(velocity.yFX) * seconds));
            b2Body.setTransform(p, b2Body.getAngle());
        }
    }

    /** Adds momentum, in pixels per second times mass, at the body's centre. */
    public void applyMomentum(FXVector momentum) {
        b2Body.applyLinearImpulse(new Vec2(toMetres(momentum.xFX), toMetres(momentum.yFX)), b2Body.getWorldCenter());
    }

    /** Adds acceleration, in pixels per second squared, over the fixed-point time step. */
    public void applyAcceleration(FXVector acceleration, int timestepFX) {
        float seconds = (float) timestepFX / FXUtil.ONE_FX;
        Vec2 change = new Vec2(toMetres(acceleration.xFX) * seconds, toMetres(acceleration.yFX) * seconds);
        b2Body.setLinearVelocity(b2Body.getLinearVelocity().add(change));
        b2Body.setAwake(true);
    }
}
