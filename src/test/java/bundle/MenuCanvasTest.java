package bundle;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.GameScreen;

/**
 * Name order is fixed because the tests share one MIDlet: a expects a fresh menu with entry 0
 * highlighted, b leaves a GameScreen current, and c ends the MIDlet, so it must run last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuCanvasTest
{
	static MenuCanvas menu;

	@BeforeClass
	public static void start() throws Exception
	{
		Host.start();
		menu = (MenuCanvas) Host.current();
	}

	static void assertHighlight(int entry)
	{
		// left edge of the red highlight: entry 0 from y 22, entry 1 from y 69
		assertEquals(entry == 0 ? 0xFF0000 : 0, Host.pixel(14, 30));
		assertEquals(entry == 1 ? 0xFF0000 : 0, Host.pixel(14, 75));
	}

	@Test
	public void a_upAndDownMoveTheHighlight() throws Exception
	{
		assertHighlight(0);
		Host.key(-2);
		assertHighlight(1);
		// Down from the last entry wraps to the first, and up from the first wraps to the last.
		Host.key(-2);
		assertHighlight(0);
		Host.key(-1);
		assertHighlight(1);
		Host.key(-1);
		assertHighlight(0);
	}

	@Test
	public void b_secondSelectStartsNothing() throws Exception
	{
		Host.key(-5);
		Host.until(() -> Host.current() instanceof GameScreen);
		GameScreen game = (GameScreen) Host.current();
		// A second MenuCanvas selecting entry 1 must not replace the running game.
		MenuCanvas other = new MenuCanvas((BundleMidlet) Host.midlet);
		other.keyPressed(-2);
		other.keyPressed(-5);
		Thread.sleep(300);
		assertSame(game, Host.current());
	}

	@Test
	public void c_rightSoftKeyEndsTheMidlet()
	{
		// Called directly rather than through Host.key, so no settle is needed before the check.
		menu.keyPressed(-7);
		assertTrue(Host.ended());
	}
}
