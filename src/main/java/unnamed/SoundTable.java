package unnamed;

/**
 * PUNCH and BELL index both parallel arrays, so their entries must stay in the same order.
 */
public final class SoundTable
{
	public static final int PUNCH = 0;
	public static final int BELL = 1;

	public static final short[] resourceIds = { 0, 1 }; // binary line id of each sound
	public static final short[] mimeIds = { 3, 3 };     // index into SoundPlayer's mimeTypes
}
