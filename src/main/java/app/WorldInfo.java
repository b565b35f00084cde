package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;
import at.emini.physics2D.util.PhysicsFileReader;

/**
 * Loads a physics world from a file, wraps it in a GraphicsWorld with lateral damping 5, and
 * stores the world, its body array and its body count in static fields for other classes.
 * createWorld and loadworld build the world the same way. resetworld and resetValue refresh the
 * cached body array and count.
 */
public class WorldInfo {

	public static World world;
	public static Body[] body;
	public static int BodyCount;
	GameMidlet gameMidlet;

	public static void createWorld(String FileName) {
		world = new World(); 
		PhysicsFileReader reader = new PhysicsFileReader(FileName);
        world = new GraphicsWorld(World.loadWorld(reader));
		world.setDampingLateralFX(5);
		resetValue();
	}
	
	/**
	 * Call this after bodies are added or removed so that body and BodyCount match the world
	 * again.
	 */
	public static void resetworld() {
		body = world.getBodies();
		BodyCount = (world.getBodyCount()); 
	}
	
	public static void loadworld(String FileName) {
		
		world = new World(); 
		PhysicsFileReader reader = new PhysicsFileReader(FileName);
        world = new GraphicsWorld(World.loadWorld(reader));        
		world.setDampingLateralFX(5);
        resetValue();
		System.out.print("loding down");		
	}
	
	public static void resetValue() {
		body = world.getBodies();
		BodyCount = (world.getBodyCount()); 
	}

}
