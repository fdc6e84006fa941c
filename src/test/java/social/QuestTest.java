package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.data.quest.QuestData;
import app.entity.Troop;
import app.item2.ItemLoader;
import app.model.item.Item;
import app.quest.MessageBox;
import app.quest.QuestDialog;
import app.quest.QuestScreen;
import app.quest.TransferPanel;
import app.status.record.TextRecord;
import data.stream.DataReader;
import engine.Scene;
import platform.ui.graphics.Graphics;
import testing.GameBoot;

/** The quest dialog of an NPC, as the field's MapDataTask opens it with the quest the server described. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Rig.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestTest {
	private Rig rig;

	@Before
	public void start() throws Exception {
		rig = new Rig();
	}

	@After
	public void stop() throws Exception {
		rig.close();
	}

	private static QuestData quest(String key, String name, int type) {
		QuestData quest = new QuestData();
		quest.setKey(key);
		quest.setName(name);
		quest.setType((byte) type);
		quest.setDescription("去见村长。");
		quest.setExp(100);
		quest.setMoney(50);
		return quest;
	}

	/** Accepted at the NPC, completed from the task list: the rewards reach the role on the server. */
	@Test
	public void acceptThenComplete() throws Exception {
		rig.open(new QuestDialog(quest("1_0", "初入江湖", 1), 3001));
		rig.tap("word_accept.png", 7);
		rig.until("accepted", () -> rig.shows("接受任务『初入江湖』"));
		// the task list's record of the quest (label = key), done: the quest screen asks for its detail
		TextRecord record = new TextRecord();
		record.setLabel("1_0");
		record.read(new DataReader(new ByteArrayInputStream(new byte[] {0, 0, 1})));
		rig.open(new QuestScreen(record));
		rig.until("the quest from the list", () -> GameBoot.top() instanceof QuestDialog && rig.shows("初入江湖"));
		rig.tap("word_complete.png", 7);
		// the reward's floating texts need the field; the reply is read up to them here
		rig.frames(20);
		DataInputStream info = new DataInputStream(new ByteArrayInputStream(rig.call(50)));
		info.skipBytes(10);
		assertEquals("1200 exp and the quest's 100", 1300, info.readInt());
	}

	/** A quest with a reward to choose: tapping its fixed reward opens that item's details. */
	@Test
	public void fixedRewardBesideChoices() throws Exception {
		QuestData quest = quest("1_0", "初入江湖", 3);
		quest.fixedRewards = new Item[] { reward(275) };
		quest.choiceRewards = new Item[] { reward(271), reward(272) };
		rig.open(new QuestDialog(quest, 3001));
		rig.until("the rewards", () -> rig.shows("275.png", 2));
		rig.tap("275.png", 2);
		assertTrue(GameBoot.top() instanceof ItemLoader);
	}

	private static Item reward(int id) {
		Item item = new Item();
		item.setId(id);
		item.setType((byte) 1);
		item.setName("r" + id);
		item.setCount(1);
		return item;
	}

	/** A quest above the role's level is refused (the close button closes its dialog); completing one never taken fails. */
	@Test
	public void refused() throws Exception {
		rig.open(new QuestDialog(quest("2_0", "屠狼", 1), 3001));
		rig.tap("word_close.png", 7);
		rig.until("closed", () -> !(GameBoot.top() instanceof QuestDialog));
		rig.open(new QuestDialog(quest("2_0", "屠狼", 1), 3001));
		rig.tap("word_accept.png", 7);
		rig.until("refused", () -> rig.shows("等级不足，无法接受此任务"));
		rig.open(new QuestDialog(quest("2_0", "屠狼", 3), 3001));
		rig.tap("word_complete.png", 7);
		rig.until("not taken", () -> rig.shows("任务状态异常"));
	}

	/** From the task list: transfer to the quest's place (the role moves on the server), then give the quest up. */
	@Test
	public void transferAndGiveUp() throws Exception {
		rig.open(new QuestDialog(quest("1_0", "初入江湖", 1), 3001));
		rig.tap("word_accept.png", 7);
		rig.until("accepted", () -> rig.shows("接受任务『初入江湖』"));
		rig.open(new TransferPanel("1_0"));
		rig.until("the quest", () -> rig.shows("word_transfer.png", 7));
		rig.tap("word_transfer.png", 7);
		rig.tap("交付人：");
		rig.until("there", () -> !(GameBoot.top() instanceof TransferPanel));
		DataInputStream place = new DataInputStream(new ByteArrayInputStream(rig.call(23)));
		place.readInt();
		assertEquals("the quest's place", 20, place.readUnsignedByte());
		assertEquals(15, place.readUnsignedByte());

		rig.open(new TransferPanel("1_0"));
		rig.until("the quest again", () -> rig.shows("word_giveup.png", 7));
		rig.tap("word_giveup.png", 7);
		rig.tap("word_confirm.png", 7);
		rig.until("given up", () -> !(GameBoot.top() instanceof TransferPanel));
		rig.open(new QuestDialog(quest("1_0", "初入江湖", 1), 3001));
		rig.tap("word_accept.png", 7);
		rig.until("taken again", () -> rig.shows("接受任务『初入江湖』接受任务『初入江湖』"));
	}

	/** NPC dialogue: the line types out, a tap shows it whole, the next tap brings the next line, the last tap closes. */
	@Test
	public void npcDialogue() throws Exception {
		Troop elder = new Troop(2, 3, (byte) 5, 1);
		MessageBox box = new MessageBox(elder);
		box.queueMessage("年轻人，你来了。");
		box.queueMessage("去城外看看吧。");
		// the field (MapDataTask) paints the box over the map and passes it the taps
		rig.open(new Scene() {
			@Override
			public void paint(Graphics g) {
				box.paint(g);
			}

			@Override
			public void onPress(int x, int y) {
				box.onPress(x, y);
			}
		});
		rig.frames(20);
		String who = elder.getName() + "：";
		assertTrue("typing", rig.shows(who + "年") && !rig.shows(who + "年轻人，你来了。"));
		rig.tap(480, 600);
		assertTrue(rig.shows(who + "年轻人，你来了。"));
		rig.tap(480, 600);
		rig.frames(1);
		rig.tap(480, 600);
		rig.until("the next line", () -> rig.shows(who + "去城外看看吧。"));
		rig.tap(480, 600);
		rig.until("closed", box::isFinished);
	}
}
