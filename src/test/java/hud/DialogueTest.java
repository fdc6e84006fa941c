package hud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import aa.b.a.dialog.DialogList;
import aa.b.a.dialog.MessageDialog;
import app.entity.Creature;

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
}
