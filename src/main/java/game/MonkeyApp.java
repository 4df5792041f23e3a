/*
 * Runs a three-lane race on its own full-screen Canvas, which forwards paint, keys and taps to
 * render, onKey and onPointer. step loops about every 50 ms, adding speed to distance and
 * repainting until FINISH. Meanwhile onKey and onPointer change speed and lane from the event
 * thread. After the finish, fire or the left soft key resets the race and calls start again, and
 * the right soft key ends both the loop and the MIDlet.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bundle.BundleMidlet;

/**
 * Racing: drive the car among three lanes to the finish.
 */
public final class MonkeyApp extends LoopThread
{
	static final byte RACING = 0;
	static final byte FINISHED = 1;
	static final int TOP_SPEED = 20;
	static final int FINISH = 1000;

	private BundleMidlet midlet;
	private Canvas screen;
	int speed;
	int distance;
	int lane;

	public MonkeyApp(BundleMidlet midlet)
	{
		this.midlet = midlet;
	}

	public void init()
	{
		screen = new Canvas()
		{
			protected void paint(Graphics g) { render(g); }
			protected void keyPressed(int key) { onKey(key); }
			protected void pointerPressed(int x, int y) { onPointer(x, y); }
		};
		screen.setFullScreenMode(true);
		Display.getDisplay(midlet).setCurrent(screen);
	}

	public void reset()
	{
		speed = 0;
		distance = 0;
		lane = 1;
		mode = RACING;
	}

	/**
	 * The whole race, one frame about every 50 ms, until the finish or the player leaves.
	 */
	protected void step()
	{
		// mode -1 is taken as not set up; init comes before reset so screen exists before the loop
		// repaints it.
		if (mode == -1)
		{
			init();
			reset();
		}

		while (mode == RACING)
		{
			try { Thread.sleep(50L); } catch (Exception e) {}
			tick++;
			distance += speed;

			// Clamped so the finish shows exactly 1000: at speed 20 from 990, 1010 becomes 1000.
			if (distance >= FINISH)
			{
				distance = FINISH;
				mode = FINISHED;
			}

			screen.repaint();
		}
	}

	public void onKey(int key)
	{
		// raw device key codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -6 left soft key, -7 right soft key
		if (key == -1)
			speed = Math.min(speed + 2, TOP_SPEED);
		else if (key == -2)
			speed = Math.max(speed - 2, 0);
		else if (key == -3 && lane > 0)
			lane--;
		else if (key == -4 && lane < 2)
			lane++;
		else if ((key == -5 || key == -6) && mode == FINISHED)
		{
			// reset puts mode back to RACING, which step's loop needs in order to run again.
			reset();
			start();
		}
		else if (key == -7)
		{
			// Setting FINISHED first ends step's loop before the MIDlet goes.
			mode = FINISHED;
			midlet.notifyDestroyed();
		}

		screen.repaint();
	}

	public void onPointer(int x, int y)
	{
		// Splits the width in thirds; the min keeps the far right edge in lane 2, since x 176 of
		// 176 would give 3.
		lane = Math.min(x * 3 / screen.getWidth(), 2);
		screen.repaint();
	}

	public void render(Graphics g)
	{
		int w = screen.getWidth();
		int h = screen.getHeight();
		int lw = w / 3;
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x404040);
		g.fillRect(0, 0, w, h);

		// lane marks, moving down the road with tick
		g.setColor(0xFFFFFF);
		// The start offset runs from -40 to -8, so a mark always reaches the top as marks move 8
		// pixels a tick; tick 3 starts at 24 - 40 = -16.
		for (int y = tick * 8 % 40 - 40; y < h; y += 40)
		{
			g.fillRect(lw - 1, y, 2, 20);
			g.fillRect(2 * lw - 1, y, 2, 20);
		}

		g.setColor(0xFF0000);
		// The car is half a lane wide and centred: with w 176, lw is 58, so lane 2 draws at x 130,
		// width 29.
		g.fillRect(lane * lw + lw / 4, h - 70, lw / 2, 30);

		g.setColor(0xFFFFFF);
		g.drawString("Speed " + speed + "  Distance " + distance, 2, 2, Graphics.TOP | Graphics.LEFT);

		if (mode == FINISHED)
			g.drawString("FINISH", w / 2, h / 2, Graphics.TOP | Graphics.HCENTER);

		g.drawString("EXIT", w - 35, h - Font.getDefaultFont().getHeight() - 2, Graphics.TOP | Graphics.LEFT);
	}
}
