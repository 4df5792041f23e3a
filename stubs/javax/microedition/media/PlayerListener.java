// Stand-in for JSR-135's PlayerListener: the emulator's lacks STOPPED_AT_TIME, which SoundPlayer
// reads. It takes the emulator's place on the class path; only the members SoundPlayer uses.
package javax.microedition.media;

/**
 * JSR-135's interface also defines STARTED, CLOSED and other events.
 */
public interface PlayerListener
{
	String END_OF_MEDIA = "endOfMedia";
	String STOPPED = "stopped";
	String STOPPED_AT_TIME = "stoppedAtTime";

	void playerUpdate(Player player, String event, Object eventData);
}
