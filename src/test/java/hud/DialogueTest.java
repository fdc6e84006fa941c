package hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import aa.b.a.dialog.DialogList;
import aa.b.a.dialog.MessageDialog;
import app.entity.Creature;
import platform.ui.graphics.Graphics;

/** Job 7: an NPC's speech bubble in the field's dialogue list (SceneController.openDialog). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogueTest {
	@Test
	public void bubbleJumpsIntoPlaceThenClosesOnTapsAndRunsItsAction() throws Exception {
		new Game().login("Aria");
		Creature npc = new Creature(7, 10, 12, (byte) 1);
		npc.screenX = 480;
		npc.screenY = 300;
		boolean[] done = { false };
		MessageDialog bubble = new MessageDialog("你好，旅行者。", npc, () -> done[0] = true);
		DialogList zone = new DialogList();
		zone.add(bubble);
		// A tap while the text scrolls in puts it in place; the bubble stays.
		assertTrue(zone.press(480, 270));
		assertTrue(zone.release(480, 270));
		bubble.update();
		bubble.update();
		assertFalse(bubble.isFinished());
		assertFalse(done[0]);
		// A tap once it is shown closes it on the next update and runs its action.
		zone.press(480, 270);
		zone.release(480, 270);
		bubble.update();
		assertTrue(bubble.isFinished());
		assertTrue(done[0]);
		// A finished bubble takes no more taps.
		assertFalse(zone.press(480, 270));
	}

	@Test
	public void bubbleScrollsItsTextInsideItsWindowAndLeavesTheFieldShowing() throws Exception {
		new Game().login("Aria");
		Creature npc = new Creature(7, 10, 12, (byte) 1);
		MessageDialog bubble = new MessageDialog("你好，旅行者。", npc);
		Bitmap field = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
		field.eraseColor(0xFF336699);
		Graphics g = new Graphics(new Canvas(field));
		// As Creature.paint draws it above the creature, frame after frame.
		for (int i = 0; i < 5; i++) bubble.paint(g, 480, 280);
		assertEquals(0xFF336699, field.getPixel(20, 600));
		assertEquals(0xFF336699, field.getPixel(940, 20));
		// The clip is the whole screen again for what is drawn after it.
		g.setColor(0xFF0000);
		g.fillRect(0, 0, 1, 1);
		assertEquals(0xFFFF0000, field.getPixel(0, 0));
	}
}
