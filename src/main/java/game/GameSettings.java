/*
 * Holds the global sound switch, flipped by GameScreen's pound key.
 */
package game;

public final class GameSettings
{
	public static boolean soundOn = true; // read by SoundPlayer on every play
}
