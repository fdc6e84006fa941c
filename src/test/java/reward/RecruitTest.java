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

import app.activity.reward.ItemListDialog;
import app.activity.reward.JobManagerPanel;
import app.game2.GameMain;
import testing.GameBoot;

/** The recruit offer an NPC makes when spoken to (39), and its recruit (45). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecruitTest {
	private Rig rig;

	@After
	public void close() throws Exception {
		rig.close();
	}

	@Test
	public void npcOfferRecruitsItsMercenaryForMoney() throws Exception {
		rig = new Rig();
		rig.field("Aria");
		rig.until("the daily reward", () -> GameBoot.top() instanceof JobManagerPanel);
		rig.tap(742, 132);
		int money = new DataInputStream(new ByteArrayInputStream(rig.call(-124, new byte[0]))).readInt();
		// seed: the mercenary captain (2004) has the talk item alone in his menu; a tap on him sends 28
		GameMain.loader.sendBytes((byte) 28, new byte[] {0, 0, 0x07, (byte) 0xD4});
		rig.until("the offer", () -> GameBoot.top() instanceof ItemListDialog && rig.shows("铁卫") && rig.shows("Lv.4"));
		rig.tap(653, 132); // recruit: it costs 200 gold, so a question first
		rig.until("the question", () -> rig.shows("200金币") && rig.shows("铁卫"));
		rig.tap(420, 372);
		rig.until("recruited", () -> !(GameBoot.top() instanceof ItemListDialog) && rig.shows("决定追随你"));
		assertEquals(money - 200, new DataInputStream(new ByteArrayInputStream(rig.call(-124, new byte[0]))).readInt());
		// the role's heroes (-105): the seed's one and the recruit
		DataInputStream heroes = new DataInputStream(new ByteArrayInputStream(rig.call(-105, new byte[0])));
		heroes.readByte();
		assertEquals(2, heroes.readByte());
	}
}
