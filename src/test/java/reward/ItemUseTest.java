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

import app.activity.reward.JobManagerPanel;
import app.activity.reward.MercenaryPanel;
import app.model.item.Item;

/** The dialogs that using an item opens: the summon item's mercenary panel. */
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
		rig.until("the daily reward", () -> Rig.top() instanceof JobManagerPanel);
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
		rig.until("the question", () -> Rig.top() != panel);
		rig.tap(420, 372);
		rig.until("recruited", () -> !(Rig.top() instanceof MercenaryPanel) && rig.shows("决定追随你"));
		// the scroll is used up
		DataInputStream again = new DataInputStream(new ByteArrayInputStream(rig.call(0x44, new byte[] {0, 0, 0, 0, 0})));
		again.readByte();
		assertEquals(3, again.readByte());
	}
}
