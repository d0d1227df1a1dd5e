/*
 * Loads two MIDI tracks into prefetched players at construction and starts them on request when
 * main's state field allows. Track 0 loops endlessly and is recorded as current, so stop only ever
 * halts it. Track 1 plays once and is started without stopping or recording anything. A load
 * failure is printed and leaves later players unset.
 */
package unnamed;

import com.ei.bp.Main;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer
{

	private Player players[];
	private int currentIndex;
	private String[] trackPaths;
	private Main main;
	public boolean playing;
	public boolean ready;

	public SoundPlayer(Main main)
	{
		currentIndex = 0;
		trackPaths = (new String[]
		{
			"/title.mid", "/out.mid"
		});
		playing = false;
		ready = false;
		try
		{
			this.main = main;
			players = new Player[trackPaths.length];
			InputStream inputstream = null;
			for (int i = 0; i < players.length; i++)
			{
				inputstream = getClass().getResourceAsStream(trackPaths[i]);
				if (i == 0)
				{
					players[i] = Manager.createPlayer(inputstream, "audio/midi");
				}
				else
				{
					if (i == 1)
					{
						players[i] = Manager.createPlayer(inputstream, "audio/midi");
					}
				}
				players[i].realize();
				players[i].prefetch();
				if (i == 0)
				{
					// -1 loops the first track without end, and the second track plays once.
					players[i].setLoopCount(-1);
				}
				else
				{
					players[i].setLoopCount(1);
				}
			}
			inputstream.close();
		}
		catch (Exception e)
		{
			System.out.println((new StringBuffer()).append("Execption in SoundPlayer ").append(e.toString()).toString());
		}
	}

	public final void stop()
	{
		try
		{
			// 400 is Player.STARTED, so a player that is not running is left alone, and any
			// exception is swallowed.
			if (currentIndex != -1 && players[currentIndex].getState() == 400)
			{
				players[currentIndex].stop();
				playing = false;
			}
		}
		catch (Exception exception)
		{
		}
	}

	public final void play(int index)
	{
		// State 0 returns at once. Only state 1 starts anything, and track 0 first stops the
		// current track.
		if (main.state == 0)
		{
			return;
		}
		try
		{
			if (main.state == 1 && index == 0)
			{
				stop();
				players[index].start();
				currentIndex = index;
				playing = true;
			}
			else
			{
				if (main.state == 1)
				{
					players[index].start();
				}
			}
		}
		catch (Exception e)
		{
			System.out.println((new StringBuffer()).append("sound class:Playsound method ").append(e).toString());
		}
	}
}
