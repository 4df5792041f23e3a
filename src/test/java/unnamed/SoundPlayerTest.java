/*
 * Checks SoundPlayer directly, without the emulator, through playingId, credit and playerUpdate:
 * one sound at a time, out-of-range ids ignored, GameSettings.soundOn over setEnabled, and
 * unloading.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.media.PlayerListener;

import org.junit.Before;
import org.junit.Test;

import game.GameSettings;

public class SoundPlayerTest
{
	/**
	 * JUnit builds a new test object per method, so each test gets a fresh player.
	 */
	SoundPlayer sound = new SoundPlayer(new ResourceLoader());

	@Before
	public void load()
	{
		// Reset because GameScreenTest and soundOnOverridesSetEnabled leave it false.
		GameSettings.soundOn = true;
		assertTrue(sound.load(SoundTable.PUNCH, 0));
		assertTrue(sound.load(SoundTable.BELL, 0));
	}

	@Test
	public void outOfRangeIdsLoadNothingAndPlayNothing()
	{
		// load reports success even for ids outside SoundTable.
		assertTrue(sound.load(2, 0));
		assertTrue(sound.load(-1, 0));
		sound.play(2);
		assertEquals(-1, sound.playingId);
	}

	@Test
	public void oneSoundAtATimeUntilItEndsOrStops()
	{
		String[] freeing = { PlayerListener.END_OF_MEDIA, PlayerListener.STOPPED, PlayerListener.STOPPED_AT_TIME };
		for (String event : freeing)
		{
			sound.play(SoundTable.BELL);
			sound.play(SoundTable.PUNCH);
			assertEquals(SoundTable.BELL, sound.playingId);
			// A null player with any other event, such as started, leaves the sound marked as
			// playing; only the three events above free it.
			sound.playerUpdate(null, "started", null);
			assertEquals(SoundTable.BELL, sound.playingId);
			sound.playerUpdate(null, event, null);
			assertEquals(-1, sound.playingId);
		}
	}

	@Test
	public void id11IsNeverPlayed()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Captures System.out to check that only id 12 logs a line.
		System.setOut(new PrintStream(log));
		sound.play(11);
		sound.play(12);
		System.setOut(out);
		assertEquals("playSound ID:: 12", log.toString().trim());
	}

	@Test
	public void soundOnOverridesSetEnabled()
	{
		// While soundOn is true, setEnabled(false) changes neither playing nor isEnabled.
		sound.setEnabled(false);
		sound.play(SoundTable.PUNCH);
		assertEquals(SoundTable.PUNCH, sound.playingId);
		assertTrue(SoundPlayer.isEnabled());

		sound.setEnabled(false);
		GameSettings.soundOn = false;
		// With soundOn false, setEnabled(true) still leaves sound off.
		sound.setEnabled(true);
		sound.play(SoundTable.PUNCH);
		assertEquals(-1, sound.playingId);
		assertFalse(SoundPlayer.isEnabled());
	}

	@Test
	public void stopSoundAndUnloadAll()
	{
		sound.play(SoundTable.BELL);
		// Stopping an id that is not playing leaves the current sound alone.
		sound.stopSound(SoundTable.PUNCH);
		assertEquals(SoundTable.BELL, sound.playingId);
		sound.stopSound(SoundTable.BELL);
		assertEquals(-1, sound.playingId);

		sound.play(SoundTable.BELL);
		sound.unloadAll();
		assertEquals(-1, sound.playingId);
		sound.play(SoundTable.BELL);
		assertEquals(-1, sound.playingId);
		load();
		sound.play(SoundTable.BELL);
		assertEquals(SoundTable.BELL, sound.playingId);
	}

	@Test
	public void creditGoesBelowZeroOnceAndNoFurther()
	{
		sound.credit = 3;
		// 3 - 5 gives -2; once below zero, a further decrease is ignored.
		sound.decreaseCredit(5);
		assertEquals(-2, sound.credit);
		sound.decreaseCredit(5);
		assertEquals(-2, sound.credit);
	}
}
