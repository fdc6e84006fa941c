package reward;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.activity.reward.TargetSelectScreen;
import app.game3.GameScreen;
import testing.GameBoot;

/** The tactics screen: words into slots with a target rule, a slot unlocked for gems, saved on closing (-5). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TacticsTest {
	private Rig rig;

	@After
	public void close() throws Exception {
		rig.close();
	}

	@Test
	public void wordSetAndSlotUnlockedStayAfterClosing() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		rig.fetch("skill.dat");
		// as the equipment screen's tactics tab opens it for the role itself
		TargetSelectScreen tactics = rig.open(new TargetSelectScreen(GameScreen.world.id));
		// seed: slots 1 and 2 open, 3 for 10 gems, 4 for 20; the words every role has on the right
		rig.until("the slots", () -> rig.shows("Attack") && rig.shows("Defend") && rig.shows("需要开启"));
		rig.tap(540, 190); // Attack into the first open slot, with the rule "any target"
		rig.until("the word set", () -> rig.shows("Attack< 随机选择目标 >"));
		rig.tap(300, 300); // slot 3: a question first
		rig.until("the question", () -> rig.shows("是否消耗10宝石开启？"));
		rig.tap(420, 372);
		rig.until("unlocked", () -> rig.shows("开启成功"));
		rig.until("the message gone", () -> GameBoot.top() == tactics);
		rig.tap(742, 132); // close: the tactics are saved
		rig.until("closed", () -> GameBoot.top() != tactics);
		DataInputStream wallet = new DataInputStream(new ByteArrayInputStream(rig.call(-124, new byte[0])));
		wallet.readInt();
		assertEquals(30 - 10, wallet.readInt());
		// the server keeps them: Attack (31) with rule 6 in slot 1; three slots open
		ByteArrayOutputStream ask = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(ask);
		out.writeByte(0);
		out.writeInt(GameScreen.world.id);
		DataInputStream saved = new DataInputStream(new ByteArrayInputStream(rig.call(-5, ask.toByteArray())));
		assertArrayEquals(new int[] {0, 1, 31, 6, 4, 0, 0, 0, 20},
				new int[] {saved.readByte(), saved.readByte(), saved.readShort(), saved.readByte(), saved.readByte(), saved.readInt(), saved.readInt(), saved.readInt(), saved.readInt()});
	}

	@Test
	public void aHerosTacticsComeWithItsRecord() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		rig.fetch("skill.dat");
		// a hero's tactics tab: the words come with the hero's record (-104), the slots with -5
		rig.open(new TargetSelectScreen(7001));
		rig.until("the words and slots", () -> rig.shows("Attack") && rig.shows("Defend") && rig.shows("需要开启"));
	}
}
