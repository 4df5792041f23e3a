/*
 * Shows a two-entry game launcher menu and turns device key presses into a selection, a game
 * launch or an exit. keyPressed updates selectedMenu and the started flag and then calls repaint.
 * paint then draws the title, the two icon rows, a red highlight box around the selected row and
 * the soft-key labels.
 */
package bundle;

import game.MonkeyApp;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameScreen;

public final class MenuCanvas extends Canvas {

	/**
	 * This flag is static, so it is shared by every instance. Once it is set, later select presses
	 * launch nothing.
	 */
	private static boolean started = false;
	private BundleMidlet midlet;
	/**
	 * A value of 0 is the Fight Night row and 1 is the NFS row. The key handling keeps it at 0 or
	 * 1.
	 */
	private int selectedMenu = 0;
	private Image fightNightImage;
	private Image NFSPS;
	/**
	 * This sets the width of the highlight box: 75 + 7*20 = 215 pixels.
	 */
	private int max = 7;
	private GameScreen game;
	private MonkeyApp monkeygame;

    public MenuCanvas(BundleMidlet midlet)
    {
    	this.midlet = midlet;

	    try
	    {
	    	fightNightImage = Image.createImage("/boxing_icon.png");
	    	NFSPS = Image.createImage("/nfsps_icon.png");
	    }
	    catch (Exception e) {}
    }

	public final void keyPressed(int keyCode)
	{
		// raw device key codes: -1 up, -2 down, -5 fire, -6 left soft key, -7 right soft key
		if (keyCode == -1)
		{
			// There are only two rows, so up and down both just swap the selection: 0 becomes 1
			// and 1 becomes 0.
			if (selectedMenu == 0)
				selectedMenu = 1;
			else
				selectedMenu = 0;
		}
		else if (keyCode == -2)
		{
			if (selectedMenu == 1)
				selectedMenu = 0;
			else
				selectedMenu = 1;
		}
		else if (keyCode == -5 || keyCode == -6)
		{
			if (!started)
			{
				if (selectedMenu == 0)
				{
				    try
				    {
					    // The flag is set before the game is built, so it stays set even if the
					    // constructor or start throws.
					    started = true;
						game = new GameScreen(midlet);
						game.start();
				    }
	                catch (Exception e)
	                {
	                    e.printStackTrace();
	                }
			    }
	            else if (selectedMenu == 1)
			    {
		        	try
				    {
		        		started = true;
		        		monkeygame = new MonkeyApp(midlet);
		        		monkeygame.start();
				    }
				    catch (Exception e)
				    {
		            	e.printStackTrace();
				    }
			    }
	        }
	    }
	    else if (keyCode == -7)
	    {
	    	midlet.notifyDestroyed();
	    }

	    // The repaint runs after every key, including keys that are not handled.
	    repaint();
	}

	public final void paint(Graphics g)
	{
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	    setFullScreenMode(true);
	    g.setColor(0x000000);
	    g.fillRect(0, 0, getWidth(), getHeight());

	    g.setColor(0xFFFFFF);
	    g.drawString("  EA 2 for 1 Action Pack  ", 26, 0, Graphics.TOP | Graphics.LEFT);
	    g.setColor(0xFF0000);

        // The box height is the default font height plus half the icon height plus 3. Row 0 sits
        // at y=22 and row 1 at a fixed y=69.
        if (selectedMenu == 0)
        	g.drawRect(14, 22 + (selectedMenu * 20), 75 + (max*20), Font.getDefaultFont().getHeight() + (fightNightImage.getHeight()/2) + 3);
        else
         	g.drawRect(14, 69, 75 + (max*20), Font.getDefaultFont().getHeight() + (NFSPS.getHeight()/2) + 3);

	    g.setColor(0xFFFFFF);

	    g.drawImage(fightNightImage, 17, 28, Graphics.TOP | Graphics.LEFT);
	    g.drawString("Fight Night Round 3 ", 44, 26, Graphics.TOP | Graphics.LEFT);

        g.drawImage(NFSPS, 18, 73, Graphics.TOP | Graphics.LEFT);
        g.drawString("NFS - Pro Street", 44, 73, Graphics.TOP | Graphics.LEFT);

        // Both labels sit one font height plus 2 pixels above the bottom edge, and EXIT starts 35
        // pixels from the right edge.
        g.drawString("SELECT", 2, getHeight() - Font.getDefaultFont().getHeight() - 2, Graphics.TOP | Graphics.LEFT);
	    g.drawString("EXIT", getWidth() - 35, getHeight() - Font.getDefaultFont().getHeight() - 2, Graphics.TOP | Graphics.LEFT);
    }
}
