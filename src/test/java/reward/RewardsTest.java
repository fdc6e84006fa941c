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

import app.activity.reward.BackpackScreen;
import app.activity.reward.ExchangeScreen;
import app.activity.reward.InlayQueue;
import app.activity.reward.JobManagerPanel;
import app.activity.reward.ResultScreen;
import app.activity.reward.RewardPanel;
import app.game.MessageHandler;
import app.game3.GameScreen;
import app.team.OnlineRewardTimer;
import testing.GameBoot;

/** The daily, online-time and gift-code rewards, the temp bag they overflow into, and the level-up popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardsTest {
	private Rig rig;

	@After
	public void close() throws Exception {
		rig.close();
	}

	@Test
	public void dailyRewardOpensWithTheFieldAndIsClaimedOnceADay() throws Exception {
		rig = new Rig();
		rig.field("Aria");
		rig.until("the daily reward", () -> rig.shows("1日奖励") && rig.shows("500金币"));
		assertTrue(rig.shows("5日奖励"));
		rig.tap(655, 132);
		rig.until("claimed", () -> rig.shows("领取成功"));
		assertTrue(rig.shows("已领取"));
		assertFalse(rig.shows("1日奖励"));
		rig.until("the message gone", () -> GameBoot.top() instanceof JobManagerPanel);
		rig.tap(742, 132);
		rig.until("closed", () -> GameBoot.top() instanceof GameScreen);
		// the server keeps it: opened again, day 1 stays claimed and a second claim is refused
		rig.open(new JobManagerPanel());
		rig.until("reopened", () -> GameBoot.top() instanceof JobManagerPanel && rig.shows("已领取") && rig.shows("2日奖励"));
		rig.tap(655, 132);
		rig.until("refused", () -> rig.shows("今天已经领过了"));
	}

	@Test
	public void onlineRewardIsClaimedWhenItsTimeIsUpAndTheNextStarts() throws Exception {
		rig = new Rig("eve", "eve123");
		rig.enter("Eve");
		// the icon as the side panel (app/ui/panel/CompositePanel) builds it; it asks the server for its time
		OnlineRewardTimer icon = new OnlineRewardTimer(100, 100, 3);
		rig.until("the timer", icon::isRunning);
		assertEquals(0, icon.remainingMillis);
		icon.handlePress(100, 100);
		icon.handleRelease(100, 100);
		rig.until("the rewards", () -> GameBoot.top() instanceof RewardPanel && rig.shows("小红药x2") && rig.shows("铁矿石x2"));
		rig.tap(655, 252);
		rig.until("claimed", () -> rig.shows("领取成功"));
		// the second reward is 10 minutes away
		rig.until("the next timer", () -> icon.remainingMillis > 9 * 60000);
		assertTrue(icon.isRunning());
	}

	@Test
	public void giftCodeGivesItsGoodsOnceAndAFullBagSendsThemToTheTempBag() throws Exception {
		rig = new Rig("eve", "eve123");
		rig.enter("Eve");
		rig.open(new ExchangeScreen());
		typeCode();
		rig.until("the temp bag", () -> GameBoot.top() instanceof BackpackScreen && rig.shows("背包满了"));
		rig.tap(210, 215); // the item: its details, with a take button
		rig.until("details", () -> rig.shows("小红药") && rig.shows("需求"));
		rig.tap(480, 410);
		// the bag is still full: the item stays (the last one taken would close the temp bag)
		rig.until("the reply", () -> GameBoot.top() instanceof BackpackScreen);
		rig.frames(2);
		assertTrue(GameBoot.top() instanceof BackpackScreen);
		rig.tap(748, 153); // give up
		rig.until("given up", () -> !(GameBoot.top() instanceof BackpackScreen));
		rig.until("the first message gone", () -> GameBoot.top() instanceof ExchangeScreen);
		// the code was used up: a second time it is refused, and nothing waits in the temp bag
		typeCode();
		rig.until("refused", () -> rig.shows("兑换码无效"));
		assertFalse(GameBoot.top() instanceof BackpackScreen);
	}

	/** Types a1b2c3 on the gift code keypad and confirms. */
	private void typeCode() throws InterruptedException {
		rig.frames(2);
		int[][] keys = {{288, 426}, {288, 290}, {384, 426}, {384, 290}, {480, 426}, {480, 290}};
		for (int[] k : keys) rig.tap(k[0], k[1]);
		rig.tap(657, 172);
	}

	@Test
	public void levelUpAfterABattleShowsTheOldAndNewStats() throws Exception {
		rig = new Rig("eve", "eve123");
		rig.enter("Eve");
		// the field's message queue (GameScreen.messageHandler) takes the server's notices (145)
		MessageHandler notices = new MessageHandler();
		notices.subscribeUpdates();
		rig.winBattle();
		rig.until("the level-up", () -> {
			notices.processPending(null);
			return GameBoot.top() instanceof InlayQueue && rig.shows("体力") && rig.shows("幸运") == false;
		});
		rig.until("counted up", () -> rig.shows("力量"));
		assertEquals(14, GameScreen.world.level);
		assertEquals(80 + 20 * 14, GameScreen.world.maxHp);
	}

	@Test
	public void arenaFightEndsWithTheResultAndItsRewards() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		MessageHandler notices = new MessageHandler();
		notices.subscribeUpdates();
		// Aria challenges Bob's team (the arena's fifth rank, as its plunder tab sends it) and wins
		rig.callEither(-17, new byte[] {0, 0, 0, 4, 1}, 110, 110);
		do {
			rig.callEither(111, new byte[] {-11}, 112, 112);
		} while (rig.callEither(110, new byte[0], 111, 27) == 111);
		rig.until("the result", () -> {
			notices.processPending(null);
			return GameBoot.top() instanceof ResultScreen;
		});
		// seed arena.win: 30 points, 10 prestige and 100 gold, the last two the role's now
		assertEquals(500 + 100, new DataInputStream(new ByteArrayInputStream(rig.call(-124, new byte[0]))).readInt());
	}
}
