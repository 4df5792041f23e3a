/*
 * Runs one step on a new thread. start clears done and tick and spawns the thread, and run sleeps
 * 15 ms, calls step once and then sets done for isDone.
 */
package game;

import javax.microedition.lcdui.Graphics;

abstract class LoopThread implements Runnable 
{
	private boolean done = false;
	private Thread thread = null;

	protected int tick = 0;

	public byte mode = -1;

	public LoopThread() {}

	public final boolean isDone() { return done; }

	public final void start()
	{
		done = false;
		tick = 0;
		thread = new Thread(this);
		thread.start();
	}

	protected abstract void step();

	public abstract void init();
	public abstract void reset();
	public abstract void render(Graphics g);
	public abstract void onKey(int key);
	public abstract void onPointer(int x,int y);

	public synchronized void run()
	{
		try { Thread.sleep(15L); } catch(Exception e) {}
		step();
		done = true;
	}
}
