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

import app.activity.reward.ProgressBarDialog;
import app.activity.reward.ShopDialog;
import app.shop.select.AmountDialog;
import testing.GameBoot;

/** Services the reward part lends other screens: the quick-buy dialog, the progress dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesTest {
	private Rig rig;

	@After
	public void close() throws Exception {
		rig.close();
	}

	@Test
	public void quickBuyFindsItsGoodsByIndexAndPaysInGems() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		boolean[] bought = {false};
		// as the coupon button opens it: index 1, the coupons (type 25, sub type 16)
		ShopDialog shop = new ShopDialog(1);
		shop.setListener(() -> bought[0] = true);
		rig.open(shop);
		rig.until("the amount", () -> GameBoot.top() instanceof AmountDialog && rig.shows("点券"));
		rig.tap(396, 428); // +5 to the 1 it starts with
		rig.tap(653, 188); // OK
		rig.until("bought", () -> bought[0]);
		// 6 coupons at 2 gems: 18 of Aria's 30 gems are left
		DataInputStream list = new DataInputStream(new ByteArrayInputStream(rig.call(-108, new byte[] {0})));
		list.skipBytes(list.available() - 10);
		assertEquals(18, list.readInt());
	}

	@Test
	public void progressDialogFillsThenRunsItsFinish() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		boolean[] finished = {false};
		// as the forge's confirm (app/sacrifice/forge/ForgeConfirmDialog) opens it
		ProgressBarDialog progress = new ProgressBarDialog("重铸中...", 480, 320, 3);
		progress.setFinishListener(() -> finished[0] = true);
		rig.open(progress);
		rig.frame();
		assertTrue(rig.shows("重铸中...") && !finished[0]);
		rig.until("filled", () -> finished[0] && GameBoot.top() != progress);
	}
}
