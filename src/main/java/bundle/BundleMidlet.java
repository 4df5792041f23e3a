/*
 * MIDlet entry point: each startApp call shows a new MenuCanvas; pause and destroy do nothing.
 */
package bundle;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows the menu.
 */
public final class BundleMidlet extends MIDlet
{
	protected void startApp()
	{
		Display.getDisplay(this).setCurrent(new MenuCanvas(this));
	}

	protected void pauseApp() {}

	protected void destroyApp(boolean unconditional) {}
}
