/*
 * Maps a numeric id to a class-path resource: id 1 opens /1.bin, or null if absent.
 */
package unnamed;

import java.io.InputStream;

public final class ResourceLoader
{
	// binary line id, one class-path resource a line: /0.bin, /1.bin, ...
	public InputStream openStream(int id)
	{
		return getClass().getResourceAsStream("/" + id + ".bin");
	}
}
