package chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.entity.Creature;
import app.game2.GameMain;
import app.item2.ItemPanel;
import app.screen.ServerSyncScreen;
import game.fishing.FishingScene;
import game.net.BattleState;
import game.zodiac.IntroScene;
import game.teamduel.TeamMainScreen;
import testing.GameBoot;
import testing.Session.Peer;

/**
 * The other game screens on the stand-in: the HP/MP restore dialog, the team arena's rank and
 * plunder tabs with a challenge, and the dig picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Rig.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	/** Aria with 50 money (the seed's row with its last field changed). */
	static final String POOR = "role.demo.1=Aria,1,5,0,1200,30,0,平民,10,3,4,0,1,2,3,1,12,10,1,50";
	private Rig rig;

	@After
	public void stop() throws Exception {
		rig.close();
	}

	/** As the target menu's restore action opens it, on the village head. */
	private void openRestore() throws InterruptedException {
		GameMain.switchScene(new ServerSyncScreen(rig.field.sceneController, new Creature(2002, 6, 13, (byte) 1)));
		rig.until("the quote", () -> rig.shows("费用"));
	}

	@Test
	public void restoreHealsForMoney() throws Exception {
		rig = new Rig("vitals.Aria=100,50");
		openRestore();
		assertTrue(rig.shows("HP100180恢复80费用80"));
		assertTrue(rig.shows("MP5090恢复40费用40"));
		rig.tap(653, 192);
		rig.until("the restore", () -> rig.shows("体力恢复 Aria HP+80") && rig.shows("魔力恢复 Aria MP+40"));
		// Full now, and the 120 paid: nothing left to restore.
		openRestore();
		assertTrue(rig.shows("HP180180恢复0费用0"));
	}

	@Test
	public void restoreRefusedWithoutTheMoney() throws Exception {
		rig = new Rig("vitals.Aria=100,50", POOR);
		openRestore();
		rig.tap(653, 192);
		rig.until("the warning", () -> rig.shows("您的金钱不足！"));
		rig.frames(10);
		assertFalse(rig.shows("体力恢复"));
		openRestore();
		assertTrue("nothing changed", rig.shows("HP100180恢复80费用80"));
	}

	@Test
	public void arenaRanksAndPlunderChallenge() throws Exception {
		rig = new Rig();
		try (Peer bran = new Peer(rig.port, "bran", "bran123", "Bran")) {
			// As the field's contest panel opens it: the plunder tab; the bottom menu's rank tab.
			GameMain.switchScene(new TeamMainScreen(2));
			rig.until("the teams to plunder", () -> rig.shows("Cid") && rig.shows("Bob"));
			assertFalse("not the role itself", rig.shows("Aria"));
			rig.frames(20);
			rig.tap(478, 573);
			rig.until("the ranking", () -> rig.shows("CidLv.12EveLv.13BranLv.6No.4AriaLv.5"));
			// The first rank's first reward card: its info from the server (the seed's 长剑).
			rig.frames(20);
			rig.tap(727, 145);
			rig.until("the card's info", () -> GameBoot.top() instanceof ItemPanel && rig.shows("长剑"));
			GameMain.switchScene(null);

			// Bran attacks a city (a fight); challenging his team is refused while it lasts.
			bran.send(232, (byte) 12, 1);
			bran.next(110);
			rig.tap(354, 573);
			rig.until("the plunder tab", () -> rig.shows("Bran"));
			rig.frames(20);
			rig.tap(480, 320);
			assertTrue(rig.shows("是否挑战Bran小队？"));
			rig.tap(420, 372);
			rig.until("the refusal", () -> rig.shows("该队伍正在战斗中"));
			// Cid's team is free: the fight with it opens.
			rig.until("the notice gone", () -> !(GameBoot.top() instanceof IntroScene));
			rig.tap(480, 150);
			assertTrue(rig.shows("是否挑战Cid小队？"));
			rig.tap(420, 372);
			rig.until("the fight with Cid", () -> GameBoot.top() instanceof BattleState);
		}
	}

	@Test
	public void digPickerOffersTheShovels() throws Exception {
		rig = new Rig("bag.Aria=101:5,460:1");
		// As the field opens it on a crop (SceneController.requestPickup).
		GameMain.switchScene(new FishingScene(3, rig.field.sceneController));
		rig.until("the shovel", () -> rig.shows("铁铲"));
		assertFalse("only shovels", rig.shows("小红药"));
		rig.frames(30);
		rig.tap(479, 300);
		rig.until("the server's answer", () -> rig.shows("这个好像不是农作物！"));
		assertFalse(GameBoot.top() instanceof FishingScene);
	}

	@Test
	public void digPickerWithoutAShovelCloses() throws Exception {
		rig = new Rig();
		FishingScene picker = new FishingScene(3, rig.field.sceneController);
		GameMain.switchScene(picker);
		rig.until("the notice", () -> rig.shows("您的背包中没有铲子！"));
		assertFalse(GameBoot.top() == picker);
	}
}
