package social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.bank.ui.BankScreen;
import testing.GameBoot;

/** The bank, as the target menu's bank button opens it (BankScreen with the banker's id), on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Rig.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankTest {
	private Rig rig;

	@Before
	public void start() throws Exception {
		rig = new Rig();
		rig.open(new BankScreen(3001));
		rig.until("the bag side", () -> rig.shows("全部(8/60)皮帽"));
	}

	@After
	public void stop() throws Exception {
		rig.close();
	}

	/** One item stored from the bag, another taken out of the bank: both stay moved on the server. */
	@Test
	public void storeAndTake() throws Exception {
		// the categories count equipment by part: the iron sword a weapon, the cap and the mithril armour armour
		assertTrue(rig.shows("武器(1)防具(2)"));
		rig.tapAbove("皮帽", 40);
		rig.tap("function_icon_storage.png", 5);
		rig.until("stored", () -> rig.shows("全部(7/60)铁剑"));
		rig.tap("function_icon_extract.png", 5);
		rig.until("the bank side", () -> rig.shows("全部(3/40)"));
		assertTrue(rig.shows("皮帽旧木盾草药"));
		rig.tapAbove("旧木盾", 40);
		rig.tap("function_icon_extract.png", 5);
		rig.until("taken", () -> rig.shows("全部(2/40)"));
		assertTrue(rig.bag().contains("旧木盾"));
		assertFalse(rig.bag().contains("皮帽"));
	}

	/** Several items at once: multi-select, tick, store; the waiting screen goes and the bag side reloads. */
	@Test
	public void storeSeveral() throws Exception {
		rig.tap("多选");
		rig.tapAbove("皮帽", 40);
		rig.tapAbove("铁剑", 40);
		rig.tap("存入(2)");
		rig.until("stored", () -> rig.shows("全部(6/60)秘银甲"));
		// the reply's message passes; the bank itself stays open
		rig.until("the bank again", () -> GameBoot.top() instanceof BankScreen);
		rig.tap("function_icon_extract.png", 5);
		rig.until("the bank side", () -> rig.shows("全部(4/40)"));
	}

	/** 扩展容量 buys bank space (goods 25/53) for 20 of Aria's 30 gems: 10 places more; a second buy is refused, gems short. */
	@Test
	public void expandTheBank() throws Exception {
		rig.tap("function_icon_extract.png", 5);
		rig.until("the bank side", () -> rig.shows("全部(2/40)"));
		for (String result : new String[] {"全部(2/50)", "您的宝石不够了"}) {
			rig.tap("扩展容量");
			rig.until("the offer", () -> rig.shows("银行扩充卷"));
			// the amount dialog's OK
			rig.tap(653, 189);
			rig.until(result, () -> rig.shows(result));
		}
	}

	/** Sorting the bank orders it by kind on the server. */
	@Test
	public void sortTheBank() throws Exception {
		rig.tap("function_icon_extract.png", 5);
		rig.until("the bank side", () -> rig.shows("旧木盾草药"));
		rig.tap("整理银行");
		rig.until("sorted", () -> rig.shows("草药旧木盾"));
	}
}
