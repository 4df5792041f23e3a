package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import game.GameSettings;

public final class SoundPlayer implements PlayerListener
{
	private ResourceLoader loader; // resource loader used to load sound binary lines

	public int playingId = -1; // id of the currently playing sound

	// sound MIME types array
    private static final String[] mimeTypes =
    {
        "audio/amr",      //0
        "audio/mpeg",     //1
        "audio/vnd.qcelp",//2
        "audio/midi"      //3
    };

    public static boolean enabled = true; // true if sound playing is enabled, else - false

    private int[] levels; // level given for each loaded sound
    public int credit = 0;

    private Player[] players;

    public SoundPlayer(ResourceLoader loader)
    {
        this.loader = loader;

        int l = SoundTable.resourceIds.length;
        this.levels = new int[l];
        this.players = new Player[l];
    }

    /**
     * Frees the single play slot when the current sound ends or stops, so play() accepts the next
     * id.
     */
    public final synchronized void playerUpdate(Player player,String event,Object eventData)
    {
        if(event.equals(PlayerListener.END_OF_MEDIA) ||
          event.equals(PlayerListener.STOPPED) ||
          event.equals(PlayerListener.STOPPED_AT_TIME))
        {
            playingId = -1;
        }
    }

    /**
     * Returns true for an out-of-range or already loaded id, because there is nothing to load.
     */
    public final boolean load(int id,int level)
    {
        // check sound validate
        if(!(id >= 0 && id < players.length) || players[id] != null)
        {
             return true;
        }

        InputStream is = null;

        try
        {
            short lineId = SoundTable.resourceIds[id]; // sound binary line id
            // Index into mimeTypes, 0 to 3.
            short mimeId = SoundTable.mimeIds[id];
            String mime = mimeTypes[mimeId]; // get MIME type
            is = loader.openStream(lineId);
            this.players[id] = Manager.createPlayer(is,mime);
            // The listener is registered before realize, so end events from this player always
            // reach playerUpdate.
            this.players[id].addPlayerListener(this);

            try { Thread.sleep(5); } catch (InterruptedException ie) {}

            this.players[id].realize();
            this.levels[id] = level;

            System.gc();

            return true;
        }
        catch(Exception e)
        {
            // Release the half-built player and the stream before dropping them.
            if(players[id] != null)
            {
                players[id].close();
            }
            try { if(is != null) is.close(); } catch(Exception ce) {}
            players[id] = null;
            return false;
        }
    }

    // unloads all sounds from the player
    public final void unloadAll()
    {
        for(int i=0;i<players.length;i++)
        {
            stopSound(i);
            unloadPlayer(i);
        }
    }

    // unloads a sound from the player
    private void unloadPlayer(int id)
    {
        if(!(id >= 0 && id < this.players.length) || this.players[id] == null)
        {
            return;
        }

        // Order matters: stop, release resources, detach the listener, close, then clear the slot
        // so load() can refill it.
        stopSound(id);
        this.players[id].deallocate();
        this.players[id].removePlayerListener(this);
        this.players[id].close();
        this.players[id] = null;
        System.gc();
    }

    // start to play when is called once and give the id - check if id is in bounds to continue
    // if the player is available
    // if the player is available and free - start to play
    public final synchronized void play(int id)
    {
    	// Id 11 is never played.
    	if(id == 11)
    	{
    		return;
    	}

    	System.out.println("playSound ID:: " + id);

    	// Re-read on every call, so GameSettings.soundOn overrides the value from setEnabled.
    	if(GameSettings.soundOn)
    	{
    		enabled = true;
    	}
    	else
    	{
    		enabled = false;
    	}

        // just return if sound playing is not enabled
        if(!enabled)
        {
        	return;
        }

        if(!(id >= 0 && id < players.length) || players[id] == null)
        {
            return;
        }
        else if(playingId != -1)
        {
            return;
        }

        try
        {
            playingId = id;
            // Stop then prefetch before start so a loaded sound can be restarted.
            this.players[id].stop();
            this.players[id].prefetch();
            this.players[id].start();
        }
        catch(Throwable t)
        {
            playingId = -1;
        }
    }

    public final synchronized void stopSound(int id)
    {
        if(!(id >= 0 && id < players.length) || players[id] == null)
        {
            return;
        }

        try
        {
            try
            {
                // Rewinds so the next play starts from the beginning; players that reject seeking
                // are still stopped.
                this.players[id].setMediaTime(0);
            }
            catch(Exception e) {}

            this.players[id].stop();
        }
        catch(Throwable t) {}

        if(id == playingId)
        {
            playingId = -1;
        }
    }

    // decrease credit by an "amount" if credit > 0
    public final void decreaseCredit(int amount)
    {
        // Credit can go below zero: with 3 left, decreasing by 5 gives -2, after which further
        // decreases are skipped.
        if(credit > 0)
        {
            credit -= amount;
        }
    }

	// stops all sounds
    public final synchronized void stopAll()
    {
        for(int i=0;i<players.length;i++)
        {
            stopSound(i);
        }

        playingId = -1;
    }

    public final boolean isPlaying(int id)
    {
        if(id >= 0 && id < players.length && players[id] != null)
        {
           return this.players[id].getState() == Player.STARTED;
        }
        else
        {
           return false;
        }
    }

	public final void setEnabled(boolean b)
	{
		enabled = b;

		if(!enabled)
			stopAll();
	}

	public static boolean isEnabled()
	{
	    return enabled;
	}
}
