/*
 * Shares one running MIDlet across tests. start launches it in the headless emulator and waits for
 * a current screen. key and tap inject events through the display access and then settle, and
 * pixel renders the current screen off-screen to read one colour.
 */
package bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in the headless emulator and drives it as the phone does.
 */
public final class Host
{
	public static MIDlet midlet;

	public static void start() throws Exception
	{
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "bundle.BundleMidlet"});
		// midlet is assigned inside the poll, so it is set as soon as the emulator reports one.
		until(() -> (midlet = MIDletBridge.getCurrentMIDlet()) != null && current() != null);
	}

	public static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	// waits up to 10 s
	public static void until(BooleanSupplier condition) throws InterruptedException
	{
		// 500 tries of 20 ms; on timeout it returns without failing, so callers check the result
		// themselves.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
			Thread.sleep(20);
	}

	public static void key(int keyCode) throws InterruptedException
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
		settle();
	}

	public static void tap(int x, int y) throws InterruptedException
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(x, y);
		settle();
	}

	// waits until the phone's event thread has handled what came before
	static void settle() throws InterruptedException
	{
		CountDownLatch done = new CountDownLatch(1);
		// Once the MIDlet has ended nothing is queued, and await simply gives up after 2 s.
		if (!ended())
			Display.getDisplay(midlet).callSerially(done::countDown);
		done.await(2, TimeUnit.SECONDS);
	}

	public static int pixel(int x, int y)
	{
		// 176 by 220 is taken as the screen size; the mask below drops alpha so results compare
		// with plain RGB values.
		Image image = Image.createImage(176, 220);
		MIDletBridge.getMIDletAccess().getDisplayAccess().paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	public static boolean ended()
	{
		return MIDletBridge.getMIDletContext(midlet) == null;
	}
}
