package field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.duel.DuelScreen;
import app.game2.GameMain;
import app.quest.QuestDialog;
import app.quest.TransferPanel;
import game.net.BattleState;
import game.autowalk.AutoWalkPacketHandler;
import game.chat.ChatHistory;
import game.chat.ChatMessage;
import testing.GameBoot;
import testing.Session;

/** What the field says: NPC talk (quests, menus, a fight) and the refusals that reach the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalkTest {
	private FieldRig rig;

	@Before
	public void enter() throws Exception {
		rig = new FieldRig();
	}

	@After
	public void leave() throws Exception {
		GameBoot.stop();
	}

	@Test
	public void theElderGivesHisQuestAndTakesItBack() throws Exception {
		// seed: the elder (2002) at column 20, row 8 gives quest 1_0 (100 exp, 50 money); Aria
		// walks there, his line plays in the box below and in a bubble over him, then the quest (130 kind 1)
		talkTo(20, 8);
		assertTrue(rig.run(() -> GameBoot.top() instanceof QuestDialog && ((QuestDialog) GameBoot.top()).acceptButton != null, 3000));
		rig.boot.tap(654, 133);
		assertTrue(rig.run(() -> chat("\u00a4ffcc33接受任务\u00a4ffffff『\u00a433A1C9初入江湖\u00a4ffffff』"), 3000));
		// the task list holds it: its entry opens the quest, which is given up (150) there
		rig.boot.run(500);
		rig.boot.tap(96, 172);
		assertTrue(rig.run(() -> GameBoot.top() instanceof TransferPanel, 3000));
		rig.boot.run(500);
		rig.boot.tap(566, 133);
		rig.boot.run(500);
		rig.boot.tap(420, 373);
		assertTrue(rig.run(() -> GameBoot.top() == rig.screen, 3000));
		// a step away and back: offered again, taken, then he takes it back (130 kind 3) with its rewards
		for (boolean taken : new boolean[] { false, true }) {
			rig.tap(18, 10);
			rig.boot.run(2500);
			talkTo(20, 8);
			assertTrue(rig.run(() -> GameBoot.top() instanceof QuestDialog, 3000));
			assertEquals(taken, ((QuestDialog) GameBoot.top()).completeButton != null);
			rig.boot.tap(654, 133);
			rig.boot.run(1000);
		}
		assertTrue(rig.run(() -> chat("\u00a4ffcc33完成任务\u00a4ffffff『\u00a433A1C9初入江湖\u00a4ffffff』"), 3000));
		rig.boot.send(50);
		DataInputStream info = new DataInputStream(new ByteArrayInputStream(rig.boot.await(50)));
		info.skipBytes(10);
		assertEquals("1200 exp and the quest's 100", 1300, info.readInt());
	}

	@Test
	public void theShopkeeperOpensHisMenuAndTheWolvesFight() throws Exception {
		// seed: the shopkeeper (2001, column 16, row 6) has a menu of skill study, altar and shop (28)
		rig.tap(16, 6);
		assertTrue(rig.run(() -> GameBoot.top() instanceof DuelScreen, 8000));
		assertEquals(3, ((DuelScreen) GameBoot.top()).actions.size());
		rig.boot.tap(480, 590);
		assertTrue(rig.run(() -> GameBoot.top() == rig.screen, 3000));
		// the wolf pack (2006, column 13, row 13) growls, then fights as garrison 1 (130 kind 2, 110)
		talkTo(13, 13);
		assertTrue(rig.run(() -> GameBoot.top() instanceof BattleState, 8000));
		assertEquals(4, ((BattleState) GameBoot.top()).units.size());
	}

	/** Taps the creature on that cell and its lines until they are done. */
	private void talkTo(int col, int row) throws Exception {
		rig.tap(col, row);
		assertTrue(rig.run(() -> talking(), 8000));
		int[] npc = rig.centre(col, row);
		for (int i = 0; i < 12 && talking(); i++) {
			rig.boot.tap(480, 590);
			if (talking()) rig.boot.tap(npc[0], npc[1] - 100);
			rig.boot.run(200);
		}
	}

	private static boolean talking() {
		return GameBoot.top().getClass().getSimpleName().equals("MapDataTask");
	}

	@Test
	public void refusalsReachTheChat() throws Exception {
		// seed: Bran stands four cells from Aria; a join (80 [his id], as the actions menu sends it)
		// is refused with code 2
		try (Session.Peer bran = new Session.Peer(rig.boot.port, "bran", "bran123", "Bran")) {
			ByteArrayOutputStream id = new ByteArrayOutputStream();
			new DataOutputStream(id).writeInt(bran.id);
			synchronized (rig.boot.canvas) {
				GameMain.loader.sendBytes((byte) 80, id.toByteArray());
			}
			assertTrue(rig.run(() -> chat("目标不在你的面前！"), 3000));
			assertEquals(null, rig.role.party);
		}
		// auto-walk time used up (146 [0][1]): the VIP offer and a chat line
		synchronized (rig.boot.canvas) {
			new AutoWalkPacketHandler(rig.screen.sidePanel.moreButton.slot).handle(new ByteArrayInputStream(new byte[] { 0, 1 }));
		}
		assertTrue(rig.run(() -> GameBoot.top().getClass().getSimpleName().equals("VipDialog"), 2000));
		assertTrue(chat("自动挂机结束！"));
	}

	private static boolean chat(String body) {
		for (Object m : ChatHistory.getChannel(0)) {
			if (body.equals(((ChatMessage) m).getBody())) return true;
		}
		return false;
	}
}
