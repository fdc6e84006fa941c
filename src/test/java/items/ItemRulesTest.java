package items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.craft.ui.ShopPage;
import app.data2.ItemTable;
import app.data3.GameConfig;
import app.game2.GameMain;
import app.model.item.EquipItem;
import app.model.item.Item;
import app.shop.select.AmountPicker;
import app.shop.sell.ShopScene;
import app.ui.layout.BaseView;
import app.ui.shop.ImageCache;
import net.valroza.SocketClient;
import platform.ui.graphics.Graphics;
import testing.GameBoot;
import ysj.main.GameActivity;

/** The rules the item jobs rest on: the bag table, the amount picker's limits, and refused trades. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemRulesTest {

	/** One bag row as request 41 answers it; equipment (type 7) carries its stat block. */
	private static void row(DataOutputStream out, int place, int id, String name, int type, int count, int level, int part)
			throws IOException {
		// Field order must match the order the table reads them in. Only place, id, name, type,
		// count, level and part vary; the other values are the same for every row.
		out.writeByte(place);
		out.writeInt(id);
		out.writeUTF(name);
		out.writeUTF("1");
		out.writeByte(type);
		out.writeByte(1);
		out.writeInt(count);
		out.writeByte(1);
		out.writeInt(10);
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(0);
		out.writeByte(level);
		out.writeByte(0);
		out.writeUTF("");
		out.writeByte(0);
		// The extra block is written only for type 7. It holds the part, 14 shorts of which only
		// the first is 25, and three more fields, so equipment rows are longer than the others.
		if (type == 7) {
			out.writeByte(part);
			out.writeByte(0);
			for (int i = 0; i < 14; i++) out.writeShort(i == 0 ? 25 : 0);
			out.writeByte(0);
			out.writeShort(0);
			out.writeShort(0);
		}
	}

	/**
	 * Keeps the queue's order, so the assertions check the sorting as well as which items are
	 * present.
	 */
	private static List<String> names(Vector queue) {
		List<String> names = new ArrayList<>();
		for (Object item : queue) names.add(((Item) item).getName());
		return names;
	}

	/**
	 * Counts onLoaded calls, so the test can require one call for a complete stream and none for a
	 * cut one.
	 */
	private static class Table extends ItemTable {
		int loads;

		@Override
		protected void onLoaded() {
			loads++;
		}
	}

	@Test
	public void bagTableSortsEachKindByPlaceAndKeepsIdCountAndLevel() throws Exception {
		// The game's statics (GameMain's fonts and scale) are made as the program makes them: after its activity.
		GameBoot.stop();
		Robolectric.buildActivity(GameActivity.class).create();
		GameMain.loader = new SocketClient(null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Header: two ints, the version byte 60 that getVersion returns, then 6, matching the six
		// rows that follow.
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(60);
		out.writeByte(6);
		row(out, 5, 105, "potion", 1, 7, 3, 0);
		row(out, 2, 102, "ore", 9, 4, 1, 0);
		row(out, 4, 104, "sword", 7, 1, 9, 1);
		row(out, 1, 101, "ring", 7, 1, 2, 12);
		row(out, 3, 103, "scroll", 40, 2, 1, 0);
		row(out, 0, 100, "herb", 33, 9, 1, 0);
		Table table = new Table();
		table.handle(new ByteArrayInputStream(bytes.toByteArray()));

		assertTrue(table.isLoaded());
		assertEquals(1, table.loads);
		assertEquals(60, table.getVersion());
		// Queues 0 and 1 split the two type-7 rows (sword, part 1; ring, part 12). Queue 2 holds
		// herb (place 0) before potion (place 5). Queue 5 holds all six rows ordered by place 0 to
		// 5.
		assertEquals(Arrays.asList("sword"), names(table.getQueue(0)));
		assertEquals(Arrays.asList("ring"), names(table.getQueue(1)));
		assertEquals(Arrays.asList("herb", "potion"), names(table.getQueue(2)));
		assertEquals(Arrays.asList("ore"), names(table.getQueue(3)));
		assertEquals(Arrays.asList("scroll"), names(table.getQueue(4)));
		assertEquals(Arrays.asList("herb", "ring", "ore", "scroll", "sword", "potion"), names(table.getQueue(5)));
		// The potion is the last element of queue 2 because its place, 5, sorts after the herb's
		// 0.
		Item potion = (Item) table.getQueue(2).lastElement();
		assertEquals(105, potion.getId());
		assertEquals(7, potion.getCount());
		assertEquals(3, potion.getLevel());
		assertEquals(9, ((EquipItem) table.getQueue(0).firstElement()).getLevel());

		// A row cut short: what came before it stays, but the table never reports loaded.
		Table cut = new Table();
		byte[] all = bytes.toByteArray();
		// The header is 10 bytes and the potion row is 36, so 60 bytes end 14 bytes into the ore
		// row, and only the potion survives.
		cut.handle(new ByteArrayInputStream(Arrays.copyOf(all, 60)));
		assertFalse(cut.isLoaded());
		assertEquals(0, cut.loads);
		assertEquals(Arrays.asList("potion"), names(cut.getQueue(5)));
	}

	@Test
	public void amountPickerStaysWithinItsLimits() throws Exception {
		GameBoot.stop();
		Robolectric.buildActivity(GameActivity.class).create();
		ImageCache.loadAll();
		Graphics g = new Graphics(new Canvas(Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888)));
		AmountPicker picker = new AmountPicker(1, 5);
		picker.setPosition(480, 320, 3);
		picker.paint(g);
		BaseView track = (BaseView) Rig.get(picker, "track");
		BaseView plus = (BaseView) Rig.get(picker, "plusButton");
		// Asking for 100 more from the least of 1 stops at the most, 5.
		picker.addAmount(100);
		assertEquals("presets stop at the most", 5, picker.getAmount());
		// Plus at the most leaves the amount at 5.
		picker.handlePress(plus.getDrawX(), plus.getDrawY());
		picker.handleRelease(plus.getDrawX(), plus.getDrawY());
		assertEquals(5, picker.getAmount());
		picker.paint(g);
		// A press just inside the track's start gives the least; a drag 200 px past its left edge
		// gives the most.
		picker.handlePress(track.getX() + 1, track.getDrawY());
		assertEquals("the track's start is the least", 1, picker.getAmount());
		picker.handleDrag(track.getLeft() + 200, track.getDrawY());
		assertEquals("dragged past the end is the most", 5, picker.getAmount());
		picker.handleRelease(0, 0);

		// A picker for more than the track has pixels still maps its ends (no step of 0).
		AmountPicker wide = new AmountPicker(1, 999);
		wide.setPosition(480, 320, 3);
		wide.paint(g);
		BaseView wideTrack = (BaseView) Rig.get(wide, "track");
		wide.handlePress(wideTrack.getX() + 1, wideTrack.getDrawY());
		// The assertion expects a drag to 50 px from the track's left edge to reach the most, 999.
		wide.handleDrag(wideTrack.getLeft() + 50, wideTrack.getDrawY());
		assertEquals(999, wide.getAmount());
	}

	/** Refused trades change nothing: 51 小红药 cost more than the money, 3 长剑 more than the gems. */
	@Test
	public void refusedTradesLeaveMoneyGemsAndBag() throws Exception {
		// Rig downloads the data, logs in as demo and enters with Aria before the shop is opened.
		Rig rig = new Rig();
		rig.talkToShopkeeper(2);
		rig.until("the goods", () -> GameBoot.top() instanceof ShopScene && rig.shows("布衣"));
		rig.tapOn(rig.slot(Rig.get(GameBoot.top(), "content.itemList"), "小红药"));
		// The fourth preset button sets the amount that the doc comment calls 51.
		rig.tapOn((BaseView) Rig.child(Rig.get(GameBoot.top(), "amountPanel.presetButtons"), 3));
		rig.tapOn(rig.confirm());
		rig.until("the refusal", () -> rig.shows("您的金钱不足"));
		rig.until("the message gone", () -> GameBoot.top() instanceof ShopScene);

		ShopPage page = rig.open(new ShopPage(3));
		rig.until("the mall", () -> rig.shows("长剑"));
		rig.tapOn(rig.slot(Rig.get(page, "content.itemList"), "长剑"));
		// Two plus taps from the starting amount give the 3 长剑 of the doc comment.
		rig.tapOn((BaseView) Rig.get(GameBoot.top(), "amountPanel.amountPicker.plusButton"));
		rig.tapOn((BaseView) Rig.get(GameBoot.top(), "amountPanel.amountPicker.plusButton"));
		rig.tapOn(rig.confirm());
		rig.until("the refusal", () -> rig.shows("您的宝石不够了"));
		rig.until("the message gone", () -> GameBoot.top() == page);

		// Reloads the config so the wallet values come fresh, then waits for the seeded 500 money
		// and 30 gems.
		GameConfig.loadConfig();
		rig.until("the wallet", () -> GameConfig.getPrimaryValue() == 500 && GameConfig.getSecondaryValue() == 30);
		rig.tapOn((BaseView) Rig.get(page, "window.tabBar.tabs[0]"));
		rig.until("the bag", () -> rig.shows("皮帽"));
		assertEquals(5, rig.countOf(Rig.get(page, "content.slots"), "小红药"));
		assertEquals(0, rig.count(Rig.get(page, "content.slots"), "长剑"));
		// Ends the session here, since this class has no @After.
		rig.close();
	}
}
