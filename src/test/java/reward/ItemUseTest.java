package reward;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.activity.reward.ChatDialog;
import app.activity.reward.EquipPickWindow;
import app.activity.reward.InlayScreen;
import app.activity.reward.JobManagerPanel;
import app.activity.reward.MercenaryPanel;
import app.activity.reward.RepairMethodDialog;
import app.data2.ItemTable;
import app.game2.GameMain;
import app.model.item.EquipItem;
import app.model.item.Item;
import moveber.game.R;
import ysj.main.GameActivity;
import testing.GameBoot;
import testing.Session;

/**
 * The dialogs that using an item opens: the summon item's mercenary panel, the shout, enhancing,
 * inlaying a gem and the repairs (Zed, account smith, holds their items and worn-out equipment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemUseTest {
	private Rig rig;

	@After
	public void close() throws Exception {
		rig.close();
	}

	@Test
	public void summonItemShowsItsMercenaryAndRecruitsItForGems() throws Exception {
		rig = new Rig("knight", "knight123");
		rig.field("Cid");
		rig.until("the daily reward", () -> GameBoot.top() instanceof JobManagerPanel);
		rig.tap(742, 132);
		// Cid's bag (41) holds the summon scroll only
		DataInputStream bag = new DataInputStream(new ByteArrayInputStream(rig.call(41)));
		bag.skipBytes(11);
		Item scroll = new Item();
		scroll.setId(bag.readInt());
		scroll.setType((byte) 39);
		MercenaryPanel panel = rig.open(new MercenaryPanel(scroll)); // as using the item (UseAction, type 39) opens it
		rig.until("the mercenary", () -> rig.shows("狼骑士") && rig.shows("Lv.6"));
		rig.tap(653, 132); // recruit: it costs 5 gems, so a question first
		rig.until("the question", () -> GameBoot.top() != panel);
		rig.tap(420, 372);
		rig.until("recruited", () -> !(GameBoot.top() instanceof MercenaryPanel) && rig.shows("决定追随你"));
		// the scroll is used up
		DataInputStream again = new DataInputStream(new ByteArrayInputStream(rig.call(0x44, new byte[] {0, 0, 0, 0, 0})));
		again.readByte();
		assertEquals(3, again.readByte());
	}

	@Test
	public void freeSummonRecruitsWithoutAQuestion() throws Exception {
		rig = new Rig("smith", "smith123");
		rig.field("Zed");
		rig.until("the daily reward", () -> GameBoot.top() instanceof JobManagerPanel);
		rig.tap(742, 132);
		rig.open(new MercenaryPanel(bagItem("木偶令"))); // as using the item (UseAction, type 39) opens it
		rig.until("the mercenary", () -> rig.shows("木偶兵") && rig.shows("Lv.2"));
		rig.tap(653, 132); // recruit: free, so at once, the request naming the item (0x44 [1][item])
		rig.until("recruited", () -> !(GameBoot.top() instanceof MercenaryPanel) && rig.shows("决定追随你"));
		assertNull(bagItem("木偶令")); // used up
	}

	@Test
	public void shoutIsSentForTheLoudspeakersChosen() throws Exception {
		rig = new Rig("smith", "smith123");
		rig.enter("Zed");
		Session.Peer aria = new Session.Peer(rig.port, "demo", "demo123", "Aria");
		// as using a loudspeaker (UseAction, type 25, sub type 67) opens it
		ChatDialog shout = rig.open(new ChatDialog(bagItem("喇叭")));
		rig.until("the shout box", () -> rig.shows("输入喇叭内容"));
		rig.tap(480, 300); // the text box: Android's input box
		EditText text = GameActivity.activity.findViewById(R.id.chatEditText);
		text.setText("大家好");
		text.onEditorAction(EditorInfo.IME_ACTION_DONE);
		rig.until("the text", () -> rig.shows("大家好"));
		rig.tap(740, 400); // send: a question first
		rig.until("the question", () -> rig.shows("确定发送1次全服喊话吗？"));
		rig.tap(420, 372);
		rig.until("sent", () -> GameBoot.top() != shout && !rig.shows("输入喇叭内容"));
		// every player online hears it (202); one loudspeaker is used up
		DataInputStream heard = aria.next(202);
		assertEquals("Zed", heard.readUTF());
		heard.readByte();
		assertEquals("大家好", heard.readUTF());
		assertEquals(4, bagItem("喇叭").getCount());
	}

	@Test
	public void enhanceUsesTheSoulOnThePickedEquipment() throws Exception {
		rig = new Rig("smith", "smith123");
		rig.enter("Zed");
		boolean[] used = {false};
		// as using a constellation soul (UseAction, type 9, sub type 101) opens it
		EquipPickWindow pick = new EquipPickWindow(bagItem("星座之魂"));
		pick.setListener(() -> used[0] = true);
		rig.open(pick);
		rig.until("the equipment", () -> rig.shows("星座之魂") && rig.shows("铁盔"));
		rig.tap(232, 300);
		rig.until("the question", () -> rig.shows("是否使用[星座之魂]来强化[铁盔]？"));
		rig.tap(480, 372);
		rig.until("enhanced", () -> used[0] && GameBoot.top() != pick);
		assertNull(bagItem("星座之魂")); // the soul is used up
	}

	@Test
	public void inlaySetsTheGemIntoThePickedEquipment() throws Exception {
		rig = new Rig("smith", "smith123");
		rig.enter("Zed");
		boolean[] set = {false};
		// as the bag's insert item (InsertAction, for a gem) opens it: equipment of the gem's level or above
		InlayScreen inlay = new InlayScreen(bagItem("红宝石"));
		inlay.setListener(() -> set[0] = true);
		rig.open(inlay);
		rig.until("the equipment", () -> rig.shows("镶嵌宝石") && rig.shows("铁盔") && rig.shows("红宝石 Lv.3"));
		rig.tap(232, 290);
		rig.until("the question", () -> rig.shows("是否将[红宝石]镶嵌到[铁盔]的凹槽中？"));
		rig.tap(480, 372);
		rig.until("set in", () -> set[0] && GameBoot.top() != inlay);
		assertNull(bagItem("红宝石")); // the gem is in the helmet now
	}

	@Test
	public void repairWithTheToolRestoresTheChosenEquipment() throws Exception {
		rig = new Rig("smith", "smith123");
		rig.enter("Zed");
		boolean[] used = {false};
		// as using a repair tool (UseAction, type 25, sub type 2) opens it: the method first
		RepairMethodDialog method = new RepairMethodDialog(bagItem("修理锤"));
		method.setSelectedItem(() -> used[0] = true);
		rig.open(method);
		rig.until("the methods", () -> rig.shows("请选择修理的方式"));
		rig.tap(497, 366); // with this tool: the damaged equipment
		rig.until("the helmet", () -> rig.shows("修理道具") && rig.shows("铁盔40/100"));
		rig.tap(232, 290);
		rig.until("the question", () -> rig.shows("是否使用[修理锤]来修理[铁盔]？"));
		rig.tap(480, 372);
		rig.until("repaired", () -> used[0] && !rig.shows("修理道具"));
		assertEquals(100, ((EquipItem) bagItem("铁盔")).getDurability());
		assertEquals(1, bagItem("修理锤").getCount());
	}

	@Test
	public void batchRepairRepairsTheListedEquipmentOnly() throws Exception {
		rig = new Rig("smith", "smith123");
		rig.enter("Zed");
		rig.open(new RepairMethodDialog(bagItem("修理锤"))); // as using a repair tool opens it
		rig.until("the methods", () -> rig.shows("请选择修理的方式"));
		rig.tap(384, 366); // repair all: the damaged equipment of the role, its heroes and its bag
		rig.until("the equipment", () -> rig.shows("铁盔40/100") && rig.shows("皮靴70/100"));
		rig.tap(568, 200); // the boots into the repair list
		rig.tap(657, 132);
		rig.until("the question", () -> rig.shows("确定修理这些装备吗？"));
		rig.tap(420, 372);
		// one piece of the two: the count is of the list
		rig.until("repairing", () -> rig.shows("修理中，请稍后...(0/1)"));
		rig.until("done", () -> rig.shows("修理完成"));
		assertEquals(100, ((EquipItem) bagItem("皮靴")).getDurability());
		assertEquals(40, ((EquipItem) bagItem("铁盔")).getDurability());
		assertEquals(1, bagItem("修理锤").getCount());
	}

	/** The bag's item of that name, as the bag screen's table (ItemTable, 41) reads it. */
	private Item bagItem(String name) throws Exception {
		Item[] found = {null};
		boolean[] read = {false};
		GameMain.loader.registerHandler(new ItemTable() {
			protected void onLoaded() {
				for (Object o : getQueue(5)) {
					if (((Item) o).getName().equals(name)) found[0] = (Item) o;
				}
				read[0] = true;
				GameMain.loader.unregisterHandler("41");
			}
		});
		GameMain.loader.sendByte((byte) 41);
		rig.until("the bag", () -> read[0]);
		return found[0];
	}
}
