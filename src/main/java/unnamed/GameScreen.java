/*
 * Boxing screen where fire or the left soft key takes PUNCH from the opponent's strength, with a
 * punch sound until strength reaches zero and the bell rings. start loads every sound in
 * SoundTable before showing the screen. The pound key flips the shared GameSettings.soundOn and
 * passes it to the player, and the right soft key unloads all sounds before ending the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bundle.BundleMidlet;
import game.GameSettings;

/**
 * Boxing: each fire lands a punch on the opponent until the knockout.
 */
public final class GameScreen extends Canvas
{
	private static final int FULL = 100; // the opponent's strength at the start of a round
	private static final int PUNCH = 20;

	private BundleMidlet midlet;
	SoundPlayer sound;
	int strength = FULL;

	public GameScreen(BundleMidlet midlet)
	{
		this.midlet = midlet;
		sound = new SoundPlayer(new ResourceLoader());
	}

	public final void start()
	{
		for (int i = 0; i < SoundTable.resourceIds.length; i++)
			sound.load(i, 0);

		Display.getDisplay(midlet).setCurrent(this);
	}

	public final void keyPressed(int keyCode)
	{
		// raw device key codes: -5 fire, -6 left soft key, -7 right soft key
		if (keyCode == -5 || keyCode == -6)
		{
			// A press while knocked out only starts a new round, with no sound.
			if (strength == 0)
			{
				strength = FULL; // new round
			}
			else
			{
				// Clamping to 0 below keeps the == 0 checks working if PUNCH did not divide FULL:
				// with 30, 10 - 30 = -20 becomes 0.
				strength -= PUNCH;

				if (strength > 0)
					sound.play(SoundTable.PUNCH);
				else
				{
					// One sound at a time: the bell takes the punch's place.
					strength = 0;
					sound.stopSound(SoundTable.PUNCH);
					sound.play(SoundTable.BELL);
				}
			}
		}
		else if (keyCode == KEY_POUND)
		{
			GameSettings.soundOn = !GameSettings.soundOn;
			sound.setEnabled(GameSettings.soundOn);
		}
		else if (keyCode == -7)
		{
			// unloadAll runs while the MIDlet is still alive.
			sound.unloadAll();
			midlet.notifyDestroyed();
		}

		repaint();
	}

	public final void paint(Graphics g)
	{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		setFullScreenMode(true);
		// h is the top of a bottom text row one default-font line plus 2 pixels high.
		int h = getHeight() - Font.getDefaultFont().getHeight() - 2;
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(0xFF0000);
		// Bar width equals strength, one pixel a point: at 80 it fills x 14 to 93 inside the
		// FULL-wide outline.
		g.fillRect(14, 22, strength, 10);
		g.setColor(0xFFFFFF);
		g.drawRect(14, 22, FULL, 10);
		g.drawString("Opponent " + strength, 14, 2, Graphics.TOP | Graphics.LEFT);

		if (strength == 0)
			g.drawString("KO", getWidth() / 2, 60, Graphics.TOP | Graphics.HCENTER);

		g.drawString(GameSettings.soundOn ? "SOUND ON" : "SOUND OFF", 2, h, Graphics.TOP | Graphics.LEFT);
		g.drawString("EXIT", getWidth() - 35, h, Graphics.TOP | Graphics.LEFT);
	}
}
