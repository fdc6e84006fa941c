package items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.craft.ui.ShopPage;
import app.data3.GameConfig;
import app.game2.GameMain;
import app.item2.ItemPanel;
import app.sacrifice.forge.ForgeWindow;
import app.sacrifice.forge.MercenarySelectDialog;
import app.shop.net.RechargeScreen;
import app.shop.select.MainPanel;
import app.shop.sell.ShopScene;
import app.ui.cell.Cell;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import testing.GameBoot;

/**
 * One test per job, each started the way its opener starts it and tapped through on the stand-in
 * server (a fresh one each, seeded from stubs/server/seed.properties: Aria holds 500 money, 30 gems,
 * 5 小红药, 4 木材, the hero 7001 and an 铁剑; NPC 2001 keeps a shop).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemJobsTest {
	private Rig rig;

	@Before
	public void start() throws Exception {
		rig = new Rig();
	}

	@After
	public void stop() throws Exception {
		rig.close();
	}

	/** The bag (menu "bag"): an item's details shown, the item used on the role, split, then thrown away, each on the server. */
	@Test
	public void bagItemIsUsedSplitAndDiscarded() throws Exception {
		ShopPage page = rig.open(new ShopPage());
		Object grid = Rig.get(page, "content.slots");
		rig.until("the bag", () -> rig.shows("小红药"));
		rig.tapOn(rig.slot(grid, "小红药"));
		MainPanel item = (MainPanel) GameBoot.top();
		assertTrue(rig.shows("小红药 x5"));

		// Its details (75): name, level needed and description, as effect entries.
		rig.tapOn((BaseView) Rig.child(Rig.get(item, "statusPanel.menu.entries"), 0));
		rig.until("the details", () -> GameBoot.top() instanceof ItemPanel && rig.shows("需求：Lv.1") && rig.shows("说明：小红药"));
		rig.tap(20, 620);
		rig.until("the details closed", () -> GameBoot.top() == item);

		rig.tapOn(item.statusPanel.menu.useAction);
		rig.until("whom to use it on", () -> rig.shows("Aria"));
		rig.tapOn((BaseView) Rig.child(Rig.get(item, "overlay.child.grid"), 0));
		rig.until("one used and its glints gone", () -> rig.shows("小红药 x4") && GameBoot.top() == item);
		rig.tap(20, 20);

		rig.tapOn((BaseView) Rig.child(Rig.get(item, "frame.itemRow.items"), 1));
		rig.tapOn((BaseView) Rig.get(item, "overlay.child.confirmButton"));
		rig.until("a stack of 1 split off", () -> rig.count(grid, "小红药") == 2);
		rig.tap(20, 20);

		rig.tapOn((BaseView) Rig.child(Rig.get(item, "statusPanel.menu.entries"), 2));
		rig.tapOn((BaseView) Rig.get(item, "subPanel.confirmButton"));
		rig.until("the 3 thrown away", () -> rig.count(grid, "小红药") == 1 && GameBoot.top() == page);
	}

	/** The NPC shop: 3 小红药 bought (money 500 - 60), then one 木材 sold for 4. */
	@Test
	public void npcShopBuysAndSells() throws Exception {
		rig.talkToShopkeeper(2); // his menu: skill study, altar, shop
		rig.until("the goods", () -> GameBoot.top() instanceof ShopScene && rig.shows("布衣"));
		rig.tapOn(rig.slot(Rig.get(GameBoot.top(), "content.itemList"), "小红药"));
		BaseView plus = (BaseView) Rig.get(GameBoot.top(), "amountPanel.amountPicker.plusButton");
		rig.tapOn(plus);
		rig.tapOn(plus);
		rig.tapOn(rig.confirm());
		rig.until("the purchase", () -> GameConfig.getPrimaryValue() == 440 && GameBoot.top() instanceof ShopScene);

		rig.tapOn((BaseView) Rig.get(GameBoot.top(), "hotspots.tabBar.tabs[1]"));
		Object bag = Rig.get(GameBoot.top(), "content.rightList");
		rig.until("the bag to sell from", () -> rig.count(bag, "木材") == 1);
		rig.tapOn(rig.slot(bag, "木材"));
		rig.tapOn(rig.confirm());
		rig.until("the sale", () -> GameConfig.getPrimaryValue() == 444);
	}

	/** The NPC shop: a row pressed and left by lifting the finger beside it, without a drag, is drawn unpressed again. */
	@Test
	public void shopRowIsReleasedWhenTheFingerLiftsBesideIt() throws Exception {
		rig.talkToShopkeeper(2);
		rig.until("the goods", () -> GameBoot.top() instanceof ShopScene && rig.shows("小红药"));
		Cell row = (Cell) rig.slot(Rig.get(GameBoot.top(), "content.itemList"), "小红药");
		rig.frames(30);
		rig.main.onDrag(row.getDrawX(), row.getDrawY());
		rig.main.onDragAt(0, row.getDrawX(), row.getDrawY());
		rig.frame();
		assertTrue(row.isPressed());
		rig.main.onPress(row.getLeft() + 4, row.getDrawY());
		rig.main.onPressAt(0, row.getLeft() + 4, row.getDrawY());
		rig.frame();
		assertFalse(row.isPressed());
	}

	/** The recharge page: an order is placed and handed to payment, which leaves it unpaid; the mall sells for gems. */
	@Test
	public void rechargeStaysUnpaidAndMallSellsForGems() throws Exception {
		RechargeScreen screen = rig.open(new RechargeScreen());
		rig.until("the recharge rows", () -> rig.shows("60宝石") && GameConfig.getSecondaryValue() == 30);
		rig.tapOn(rig.slot(Rig.get(screen, "content.list"), "60宝石"));
		rig.tapOn(rig.confirm());
		rig.until("the order answered and handed to payment", () -> GameBoot.top() == screen);
		GameConfig.loadConfig();
		rig.frames(20);
		assertEquals("no gems without a payment", 30, GameConfig.getSecondaryValue());

		rig.tapOn((BaseView) Rig.get(screen, "window.tabBar.tabs[1]"));
		rig.until("the mall", () -> rig.shows("长剑"));
		rig.tapOn(rig.slot(Rig.get(screen, "content.itemList"), "长剑"));
		rig.tapOn(rig.confirm());
		rig.until("the sword, for 15 gems", () -> rig.shows("获得『长剑』×1") && GameConfig.getSecondaryValue() == 15);
	}

	/** The sacrifice altar: hero 7001 is given for the 铁剑 (level 3, quality 2): 20 x 3 x 3 money, the hero gone. */
	@Test
	public void sacrificeGivesAHeroForEquipment() throws Exception {
		ForgeWindow altar = (ForgeWindow) rig.talkToShopkeeper(1);
		Widget form = (Widget) Rig.get(altar, "content");
		rig.until("hero and equipment", () -> rig.shows("佣兵7001") && form.isVisible());
		rig.tapOn((BaseView) Rig.child(Rig.get(form, "materialList.list"), 0));
		rig.tapOn(rig.slot(Rig.get(form, "itemPanel.itemList"), "铁剑"));
		Object cost = Rig.get(form, "confirmButton.titlePanel.needCounter");
		rig.until("the cost", () -> Rig.value(cost) == 180);
		rig.tapOn((BaseView) Rig.get(form, "confirmButton.sacrificeButtons"));
		rig.tapOn((BaseView) Rig.get(GameBoot.top(), "dialog.confirmButton"));
		rig.until("the result", () -> GameBoot.top() instanceof MercenarySelectDialog);
		GameConfig.loadConfig();
		rig.until("money spent", () -> GameConfig.getPrimaryValue() == 320);
		GameMain.removeScene(GameBoot.top());
		rig.until("the hero gone", () -> form.isVisible() && !rig.shows("佣兵7001"));
	}

	/** Crafting (menu "make"): the alchemy recipe turns 1 木材 into 2 小红药. */
	@Test
	public void craftingMakesTheProduct() throws Exception {
		ShopPage page = rig.open(new ShopPage(1));
		Object host = Rig.get(page, "content");
		rig.until("the recipes", () -> rig.shows("炼金(1)"));
		rig.tapOn((BaseView) Rig.child(Rig.get(host, "categoryList"), 4));
		rig.tapOn((BaseView) Rig.child(Rig.get(host, "recipeList"), 0));
		rig.until("its material", () -> rig.shows("木材"));
		rig.tapOn((BaseView) Rig.child(Rig.get(host, "buttons"), 1));
		rig.until("the product", () -> rig.shows("获得『小红药』×2"));
		rig.until("the page again", () -> GameBoot.top() == page);
		rig.tapOn((BaseView) Rig.child(Rig.get(page, "window.tabBar.tabs"), 0));
		rig.until("the bag", () -> rig.shows("小红药"));
		assertEquals(3, rig.countOf(Rig.get(page, "content.slots"), "木材"));
		assertEquals(7, rig.countOf(Rig.get(page, "content.slots"), "小红药"));
	}
}
