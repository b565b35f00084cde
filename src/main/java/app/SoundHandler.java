/*
 * Plays one MIDI resource through a single media player. loadSound must run first: it creates the
 * player, then realizes and prefetches it. playSound restarts it with a loop count, but only while
 * both the handler's own flag and the menu's sound flag are on, and stopSound stops it.
 */
package app;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

class SoundHandler
{

	Collisi collisi;
	javax.microedition.media.Player animalSound;
	VolumeControl vc;
	InputStream startingTune;
	byte[] startingBytes;
	int crossedbullet = 0;
	public int isSound;

	public SoundHandler(Collisi collisiRef)
	{
		this.collisi = collisiRef;
		isSound = 1;
	}

	public void playSound(int loop)
	{
		// The volume is set to the maximum of 100 on every call, before the on/off check.
		vc = ((VolumeControl) animalSound.getControl("VolumeControl"));
		vc.setLevel(100);

		if ((isSound == 1) && (MenuCanvas.isSoundActivate))
		{

			try
			{
				// The player is stopped first because setLoopCount is not allowed on a started
				// player.
				animalSound.stop();
				animalSound.setLoopCount(loop);
				animalSound.start();
			}
			catch (Exception ex)
			{
				System.out.println("play ex ==> " + ex);
			}

		}

	}

	public void stopSound()
	{
		try
		{
			animalSound.stop();
		}
		catch (Exception ex)
		{
			System.out.println("stop ex==> " + ex);
		}

	}

	void loadSound(String resourcePath)
	{
		try
		{
			animalSound = Manager.createPlayer(getClass().getResourceAsStream(
					resourcePath), "audio/midi");

			animalSound.setLoopCount(1);
			// Realizing and prefetching up front leaves less work for start.
			animalSound.realize();
			animalSound.prefetch();

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println("MediaException in my sound ==>" + ex);
		}
	}

}
