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

import app.action.ActionButton;
import app.action.CityPanel;
import app.game2.GameMain;
import app.game3.GameScreen;
import data.stream.DataReader;
import testing.GameBoot;
import ui.field.BaseNode;

/**
 * The action bar over a city tile, opened as MapView does on the city's unlock mask (92): one
 * bobbing button per unlocked action; the skill gathers (93), the shop opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityActionTest {
	@After
	public void tearDown() throws Exception {
		GameBoot.stop();
	}

	private static void tap(BattleRig rig, CityPanel panel, int index) throws InterruptedException {
		ActionButton button = (ActionButton) panel.bar.children.elementAt(index);
		rig.boot.tap(button.getGroup().getDrawX(), button.getGroup().getDrawY());
	}

	@Test
	public void barButtonsDoTheirActions() throws Exception {
		BattleRig rig = new BattleRig();
		rig.openField();
		// Bits 1 (skill), 3 (trade), 12 (attack) and 13 (shop).
		int mask = 1 << 1 | 1 << 3 | 1 << 12 | 1 << 13;
		BaseNode city = new BaseNode(null, GameScreen.world.tileX, GameScreen.world.tileY, "1", 7);
		CityPanel panel;
		synchronized (rig.boot.canvas) {
			panel = new CityPanel(rig.field.sceneController, 1, mask, city, rig.field.board);
			GameMain.switchScene(panel);
		}
		assertEquals(4, panel.bar.getCount());
		rig.boot.run(200);
		// The skill gathers the city's herbs: 10 exp on the server.
		tap(rig, panel, 0);
		assertTrue(rig.run(() -> GameBoot.top() instanceof GameScreen, 3000));
		rig.boot.send(50);
		DataReader info = new DataReader(new ByteArrayInputStream(rig.boot.await(50)));
		info.skip(10);
		assertEquals(1200 + 10, info.readInt());

		synchronized (rig.boot.canvas) {
			panel = new CityPanel(rig.field.sceneController, 1, mask, city, rig.field.board);
			GameMain.switchScene(panel);
		}
		rig.boot.run(200);
		tap(rig, panel, 3);
		assertTrue(rig.run(() -> GameBoot.top() instanceof app.shop.sell.ShopScreen2, 3000));
	}
}
