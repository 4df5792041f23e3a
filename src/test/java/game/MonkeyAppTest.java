/*
 * Runs a full race through the emulator, picking the second menu entry and reading MenuCanvas's
 * private monkeygame field by reflection to watch speed, lane, distance and mode.
 */
package game;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

import bundle.Host;
import bundle.MenuCanvas;

public class MonkeyAppTest
{
	@Test
	public void raceDrivesToTheFinishAndStartsAgain() throws Exception
	{
		Host.start();
		MenuCanvas menu = (MenuCanvas) Host.current();
		Host.key(-2);
		Host.key(-5);
		Field monkeygame = MenuCanvas.class.getDeclaredField("monkeygame");
		monkeygame.setAccessible(true);
		MonkeyApp race = (MonkeyApp) monkeygame.get(menu);
		Host.until(() -> Host.current() != menu && race.mode == MonkeyApp.RACING);
		assertEquals(0x404040, Host.pixel(5, 100));

		// Two presses give speed 4, so distance must grow over 300 ms.
		Host.key(-1);
		Host.key(-1);
		int distance = race.distance;
		int tick = race.tick;
		Thread.sleep(300);
		assertTrue(race.distance > distance && race.tick > tick);

		Host.key(-3);
		Host.key(-3);
		assertEquals(0, race.lane);
		Host.key(-4);
		Host.key(-4);
		Host.key(-4);
		assertEquals(2, race.lane);
		// x 10 gives lane 10*3/176 = 0; the car then covers x 14 to 42 and y 150 to 179 on the
		// 220-high image.
		Host.tap(10, 100);
		assertEquals(0xFF0000, Host.pixel(20, 160));

		// From 4, ten more steps of 2 would reach 24; TOP_SPEED caps it at 20.
		for (int i = 0; i < 10; i++)
			Host.key(-1);
		assertEquals(MonkeyApp.TOP_SPEED, race.speed);
		Host.until(() -> race.mode == MonkeyApp.FINISHED);
		assertEquals(MonkeyApp.FINISH, race.distance);

		// Speed is 0 after reset, so distance stays 0 until the next up key.
		Host.key(-5);
		assertEquals(0, race.distance);
		Host.key(-1);
		Host.until(() -> race.distance > 0);
		assertTrue(race.distance > 0);

		Host.key(-7);
		Host.until(race::isDone);
		assertTrue(race.isDone() && Host.ended());
	}
}
