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

import app.activity.reward.AreaInfoDialog;
import app.activity.reward.FriendWindow;
import app.activity.reward.JobManagerPanel;
import app.activity.reward.TeleportPanel;
import testing.GameBoot;

/** The dungeon list and entering a dungeon; a map's teleport points; the area info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlacesTest {
	private Rig rig;

	@After
	public void close() throws Exception {
		rig.close();
	}

	@Test
	public void dungeonListEntersAFreeDungeonAndRefusesWithoutCrystals() throws Exception {
		rig = new Rig("eve", "eve123");
		rig.enter("Eve");
		FriendWindow list = rig.open(new FriendWindow()); // as the menu's dungeon button opens it
		rig.until("the dungeons", () -> rig.shows("狼穴") && rig.shows("古墓") && rig.shows("妖精平原") && rig.shows("60分钟"));
		// the tomb costs 5 crystals; Eve has 3
		int[] tomb = rig.where("古墓");
		rig.tap(tomb[0] + 200, tomb[1]);
		rig.tap(772, 63);
		rig.until("the crystal cost", () -> rig.shows("时空水晶"));
		rig.tap(420, 372);
		rig.until("refused", () -> rig.shows("不足"));
		rig.until("the message gone", () -> GameBoot.top() == list);
		// the den is free: Eve goes to its entry
		int[] den = rig.where("狼穴");
		rig.tap(den[0] + 200, den[1]);
		rig.until("the entry", () -> rig.shows("入口坐标：[3,3]"));
		rig.tap(772, 63);
		rig.until("the question", () -> rig.shows("传送至『狼穴』"));
		rig.tap(420, 372);
		rig.until("the list closed", () -> GameBoot.top() != list && !rig.shows("狼穴"));
		DataInputStream at = new DataInputStream(new ByteArrayInputStream(rig.call(23)));
		assertEquals(app.game3.GameScreen.world.id, at.readInt());
		assertEquals(3, at.readByte());
		assertEquals(3, at.readByte());
	}

	@Test
	public void aDungeonsRewardIconOpensTheItem() throws Exception {
		rig = new Rig("eve", "eve123");
		rig.enter("Eve");
		FriendWindow list = rig.open(new FriendWindow());
		rig.until("the dungeons", () -> rig.shows("狼穴"));
		rig.tap(734, 150); // the den's first reward, the small red potion
		rig.until("the item", () -> GameBoot.top() != list && rig.shows("小红药"));
	}

	@Test
	public void teleportPointsOfAMapTakeTheRoleToAnActivatedOne() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		TeleportPanel points = rig.open(new TeleportPanel(1)); // as the world map opens it for map 1
		rig.until("the points", () -> rig.shows("村口") && rig.shows("Lv.5 - Lv.30") && rig.shows("未激活"));
		int[] mine = rig.where("矿洞");
		rig.tap(mine[0] + 100, mine[1]);
		rig.until("gone there", () -> GameBoot.top() != points && !rig.shows("矿洞"));
		DataInputStream at = new DataInputStream(new ByteArrayInputStream(rig.call(23)));
		at.readInt();
		assertEquals(30, at.readUnsignedByte());
		assertEquals(20, at.readUnsignedByte());
	}

	@Test
	public void aMapWithoutTeleportPointsClosesItsList() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		TeleportPanel points = rig.open(new TeleportPanel(2)); // the seed gives map 2 no points
		rig.until("closed", () -> GameBoot.top() != points);
	}

	@Test
	public void minimapTitleOpensTheAreaInfoWithItsGuild() throws Exception {
		rig = new Rig();
		rig.fetch("areainfo.dat");
		rig.field("Aria");
		rig.until("the daily reward", () -> GameBoot.top() instanceof JobManagerPanel);
		rig.tap(742, 132);
		int[] title = rig.where("青草原(");
		rig.tap(title[0], title[1] + 10); // the minimap's title
		// the area's text from areainfo.dat and the guild from the server, drawn outlined (each character twice)
		rig.until("the area", () -> GameBoot.top() instanceof AreaInfoDialog && rig.shows("妖精平原")
				&& rig.shows("地地区区等等级级：：11--1100") && rig.shows("所所属属公公会会：：青青龙龙会会"));
	}
}
