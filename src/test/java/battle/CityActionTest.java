package battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.action.CityPanel;
import app.game3.GameScreen;
import data.stream.DataReader;
import testing.GameBoot;

/**
 * The action bar over a city: a tap on the city walks the role up to it and asks the server (92),
 * whose answer (the city's buttons; seed: city 2 has nine) opens the bar; the skill gathers (93),
 * the train button's notice leaves the field taking taps, the shop opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityActionTest {
	@After
	public void tearDown() throws Exception {
		GameBoot.stop();
	}

	@Test
	public void barButtonsDoTheirActions() throws Exception {
		BattleRig rig = new BattleRig();
		rig.openField();
		CityPanel panel = rig.tapCity(2);
		assertEquals(9, panel.bar.getCount());
		// The skill (first) gathers the city's herbs: 10 exp on the server.
		rig.tapButton(panel, 0);
		assertTrue(rig.run(() -> GameBoot.top() instanceof GameScreen, 3000));
		rig.boot.send(50);
		DataReader info = new DataReader(new ByteArrayInputStream(rig.boot.await(50)));
		info.skip(10);
		assertEquals(1200 + 10, info.readInt());
		// Train (fifth) is not open yet: its notice goes and the city can be tapped again.
		rig.tapButton(rig.tapCity(2), 4);
		rig.tapButton(rig.tapCity(2), 7);
		assertTrue(rig.run(() -> GameBoot.top() instanceof app.shop.sell.ShopScene, 3000));
	}
}
