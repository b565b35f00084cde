// Stand-in for the at.emini.physics2D engine, which no registry serves: it hands the simulation on
// to JBox2D. Pixels map to metres by SCALE, y down; each tick is one fixed step of STEP seconds.
// tick, removeBody and the contact tests run on different threads of the game, so all of them
// hold the JBox2D world's lock.
package at.emini.physics2D;

import at.emini.physics2D.util.FXUtil;
import at.emini.physics2D.util.PhysicsFileReader;

import java.util.Vector;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;

public class World {

    static final float SCALE = 30f;
    static final float STEP = 1f / 30f;
    private static final float GRAVITY = 10f;

    private final org.jbox2d.dynamics.World b2World;
    private final Vector bodies;
    private final Landscape landscape;

    public World() {
        b2World = new org.jbox2d.dynamics.World(new Vec2(0, GRAVITY));
        b2World.setAllowSleep(false);
        bodies = new Vector();
        landscape = new Landscape();
    }

    /** A world that shares the given world's bodies and simulation. */
    public World(World world) {
        b2World = world.b2World;
        bodies = world.bodies;
        landscape = world.landscape;
    }

    public static World loadWorld(PhysicsFileReader reader) {
        World world = new World();
        int[][] rows = reader.getRows();
        for (int id = 0; id < rows.length; id++) {
            int[] row = rows[id];
            BodyDef def = new BodyDef();
            def.type = row[1] == 1 ? BodyType.DYNAMIC : BodyType.STATIC;
            org.jbox2d.collision.shapes.Shape shape;
            if (row.length == 5) {
                CircleShape circle = new CircleShape();
                circle.m_radius = row[4] / SCALE;
                def.position.set(row[2] / SCALE, row[3] / SCALE);
                shape = circle;
            } else {
                int count = (row.length - 2) / 2;
                float cx = 0, cy = 0;
                for (int i = 0; i < count; i++) {
                    cx += row[2 + 2 * i];
                    cy += row[3 + 2 * i];
                }
                cx /= count;
                cy /= count;
                Vec2[] corners = new Vec2[count];
                for (int i = 0; i < count; i++) {
                    corners[i] = new Vec2((row[2 + 2 * i] - cx) / SCALE, (row[3 + 2 * i] - cy) / SCALE);
                }
                PolygonShape polygon = new PolygonShape();
                polygon.set(corners, count);
                def.position.set(cx / SCALE, cy / SCALE);
                shape = polygon;
            }
            org.jbox2d.dynamics.Body b2Body = world.b2World.createBody(def);
            FixtureDef fixture = new FixtureDef();
            fixture.shape = shape;
            fixture.density = 1;
            fixture.friction = 0.5f;
            b2Body.createFixture(fixture);
            world.bodies.addElement(new Body(id, new Shape(row[0], shape), b2Body));
        }
        return world;
    }

    /** Sets the damping of sideways motion, in fixed point, on the world's bodies. */
    public void setDampingLateralFX(int dampingFX) {
        synchronized (b2World) {
            for (int i = 0; i < bodies.size(); i++) {
                ((Body) bodies.elementAt(i)).b2Body.setLinearDamping((float) dampingFX / FXUtil.ONE_FX);
            }
        }
    }

    /** The bodies in file order, less the removed ones. */
    public Body[] getBodies() {
        synchronized (b2World) {
            Body[] result = new Body[bodies.size()];
            bodies.copyInto(result);
            return result;
        }
    }

    public int getBodyCount() {
        return bodies.size();
    }

    public Body findBodyById(int id) {
        synchronized (b2World) {
            for (int i = 0; i < bodies.size(); i++) {
                Body body = (Body) bodies.elementAt(i);
                if (body.getId() == id) {
                    return body;
                }
            }
            return null;
        }
    }

    public void tick() {
        synchronized (b2World) {
            b2World.step(STEP, 8, 3);
        }
    }

    public void removeBody(Body body) {
        synchronized (b2World) {
            if (bodies.removeElement(body)) {
                b2World.destroyBody(body.b2Body);
            }
        }
    }

    public int getTimestepFX() {
        return Math.round(STEP * FXUtil.ONE_FX);
    }

    public Landscape getLandscape() {
        return landscape;
    }
}
