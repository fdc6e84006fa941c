package reward;

import static org.junit.Assert.*;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.activity.reward.FriendListScreen;
import app.activity.reward.JobManagerPanel;
import app.activity.reward.TradePanel;
import app.game3.GameScreen;
import app.activity.reward.SocialMenuScreen;
import moveber.game.R;
import ysj.main.GameActivity;
import testing.GameBoot;
import testing.Session;

/** The friend list and the ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialTest {
	private Rig rig;

	@After
	public void close() throws Exception {
		rig.close();
	}

	@Test
	public void friendListAddsByNameAndRemoves() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		new Session.Peer(rig.port, "bran", "bran123", "Bran");
		new Session.Peer(rig.port, "knight", "knight123", "Cid");
		FriendListScreen friends = rig.open(new FriendListScreen()); // as the menu's friend button opens it
		rig.until("Bran", () -> rig.shows("Lv.6") && rig.shows("Bran") && rig.shows("空闲"));
		// add Cid by name, typed into the input box the add button shows
		rig.tap(628, 62);
		EditText name = GameActivity.activity.findViewById(R.id.chatEditText);
		name.setText("Cid");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		rig.until("Cid added", () -> rig.shows("Cid") && rig.shows("Lv.12"));
		rig.until("the message gone", () -> GameBoot.top() == friends);
		// remove Bran: select the row, the remove button, confirm
		int[] bran = rig.where("Bran");
		rig.tap(bran[0], bran[1]);
		rig.tap(758, 62);
		rig.until("the question", () -> GameBoot.top() != friends);
		rig.tap(420, 372);
		rig.until("removed", () -> GameBoot.top() == friends && !rig.shows("Bran"));
		// the server keeps both changes
		rig.open(new FriendListScreen());
		rig.until("reloaded", () -> rig.shows("Cid") && rig.shows("Lv.12"));
		assertFalse(rig.shows("Bran"));
	}

	@Test
	public void rankingPagesThroughItsFourTypesAndWrapsAround() throws Exception {
		rig = new Rig("eve", "eve123");
		rig.enter("Eve");
		rig.open(new SocialMenuScreen()); // as the menu's ranking item opens it
		// 1: by level, Eve (13, online) first
		rig.until("by level", () -> rig.shows("Cid") && rig.shows("在线"));
		assertTrue(rig.where("Eve")[1] < rig.where("Cid")[1]);
		assertTrue(rig.where("Cid")[1] < rig.where("Bran")[1]);
		// page down, 2: by reputation, Cid (120) first; a row shows name, vip, the value ranked by
		rig.tap(662, 132);
		rig.until("by reputation", () -> rig.shows("Cid0120") && rig.where("Cid")[1] < rig.where("Eve")[1]);
		// page up twice: back to 1, then round to 4 (by fights won), Eve (2) first
		rig.tap(566, 132);
		rig.until("by level again", () -> rig.shows("Eve") && rig.where("Eve")[1] < rig.where("Cid")[1]);
		rig.tap(566, 132);
		rig.until("by fights", () -> rig.shows("Eve02") && rig.where("Eve")[1] < rig.where("Bran")[1] && rig.where("Bran")[1] < rig.where("Cid")[1]);
	}

	@Test
	public void tradeSwapsAnItemForGoldOnceBothConfirmAndComplete() throws Exception {
		rig = new Rig();
		Session.Peer bran = new Session.Peer(rig.port, "bran", "bran123", "Bran");
		rig.field("Aria");
		rig.until("the daily reward", () -> GameBoot.top() instanceof JobManagerPanel);
		rig.tap(742, 132);
		// Bran asks Aria to trade (as his player menu's trade button does) and puts in 50 gold
		bran.send(101, ints(GameScreen.world.id));
		rig.until("the trade", () -> GameBoot.top() instanceof TradePanel && rig.shows("未确认"));
		bran.send(106, ints(50));
		// Aria adds her leather cap from her bag
		int[] add = rig.where("添加");
		rig.tap(add[0], add[1]);
		rig.until("her bag", () -> rig.shows("皮帽") && rig.shows("全部"));
		rig.tap(450, 230);
		rig.tap(653, 132);
		rig.until("the cap on the table", () -> GameBoot.top() instanceof TradePanel && rig.shows("皮帽"));
		// both confirm, then both complete
		rig.tap(480, 320);
		bran.send(104, new byte[] {1});
		rig.until("both confirmed", () -> !rig.shows("未确认"));
		rig.tap(480, 320);
		bran.send(102, new byte[0]);
		rig.until("done", () -> !(GameBoot.top() instanceof TradePanel) && rig.shows("交易成功"));
		assertEquals(0, bran.next(102).readByte());
		// the cap is Bran's now, the gold Aria's
		bran.send(41, new byte[0]);
		assertTrue(new String(bran.next(41).readAllBytes(), "UTF-8").contains("皮帽"));
		assertFalse(new String(rig.call(41), "UTF-8").contains("皮帽"));
	}

	private static byte[] ints(int... values) throws java.io.IOException {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
		for (int v : values) out.writeInt(v);
		return bytes.toByteArray();
	}
}
