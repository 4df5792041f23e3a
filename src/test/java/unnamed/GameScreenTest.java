/*
 * Plays one boxing round through the emulator, checking strength, the sound playing and the bar's
 * pixels, and leaves GameSettings.soundOn false.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import bundle.Host;
import game.GameSettings;

public class GameScreenTest
{
	@Test
	public void firePunchesToKnockoutWithSounds() throws Exception
	{
		Host.start();
		Host.key(-5);
		Host.until(() -> Host.current() instanceof GameScreen);
		GameScreen game = (GameScreen) Host.current();

		Host.key(-5);
		assertEquals(80, game.strength);
		assertEquals(SoundTable.PUNCH, game.sound.playingId);
		// At 80 the bar ends at x 93, so x 95 is background.
		assertEquals(0xFF0000, Host.pixel(14 + 79, 25));
		assertEquals(0, Host.pixel(14 + 81, 25));

		for (int i = 0; i < 4; i++)
			Host.key(-6);
		assertEquals(0, game.strength);
		assertEquals(SoundTable.BELL, game.sound.playingId);

		Host.key(Canvas.KEY_POUND);
		assertFalse(GameSettings.soundOn);
		assertEquals(-1, game.sound.playingId);
		Host.key(-5);
		assertEquals(100, game.strength);

		Host.key(-7);
		assertTrue(Host.ended());
	}
}
