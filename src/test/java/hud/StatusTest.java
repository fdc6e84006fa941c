package hud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.entity.Troop;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.status.MessageWindow;
import app.status.record.RecordCache;
import data.stream.DataReader;
import engine.Scene;
import game.PacketRegistry;
import game.ui.GameClient;
import platform.ui.graphics.Graphics;
import ysj.main.GameActivity;

/** Job 3: the item detail popup, and the quest-trace cache replayed at login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusTest {
	/** An item detail reply (75) as item2.ItemLoader hands it on: the name row and effect lines. */
	static byte[] detail(int... extraEffect) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(3 + extraEffect.length);
		out.writeByte(1); // the name row: name, icon, quality, kind
		out.writeUTF("铁剑");
		out.writeInt(101);
		out.writeByte(2);
		out.writeByte(1);
		out.writeByte(10); // description
		out.writeUTF("一把普通的剑");
		out.writeByte(6); // sockets, none set
		out.writeUTF("");
		for (int id : extraEffect) out.writeByte(id);
		return bytes.toByteArray();
	}

	static Scene showing(MessageWindow window) {
		return new Scene() {
			@Override
			public void paint(Graphics g) {
				window.paint(g);
			}
		};
	}

	@Test
	public void itemDetailPopupListsTheEffects() throws Exception {
		Game game = new Game();
		GameMain.switchScene(showing(new MessageWindow(new DataReader(new ByteArrayInputStream(detail())), 480, 320, 3)));
		game.frame();
		assertTrue(game.texts.toString(), game.shows("铁剑"));
		assertTrue(game.shows("说明：一把普通的剑"));
		// The socket line is a two-part label, drawn with an outline (each character twice).
		assertTrue(game.texts.toString(), game.shows("插插槽槽：：（（未未镶镶嵌嵌））"));

		// An effect id the factory does not know spoils the reply: no lines are shown.
		engine.SceneManager.resetStack(showing(new MessageWindow(new DataReader(new ByteArrayInputStream(detail(99))), 480, 320, 3)));
		game.frame();
		assertFalse(game.shows("说明："));
	}

	@Test
	public void tracedQuestsAreReplayedAtTheNextLogin() throws Exception {
		Game game = new Game().login("Aria");
		GameScreen.world = new Troop(2, 3, (byte) 5, 1);
		GameScreen.world.id = game.roleId;
		// The field's record handlers (game.GameHandlers), then a quest traced as AcceptButton does.
		new PacketRegistry();
		RecordCache.clear();
		GameMain.loader.sendBytes((byte) 89, utf("寻找村长"));
		game.until("the trace record", () -> RecordCache.records.containsKey("寻找村长"));

		// The next login on another device: nothing cached or saved, the server's list (137) brings
		// the trace back.
		RecordCache.clear();
		GameActivity.context.deleteFile(GameClient.prefix + GameScreen.world.getName() + "TraceTask");
		RecordCache.load();
		game.until("the replay", () -> RecordCache.records.containsKey("寻找村长"));
	}

	static byte[] utf(String s) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeUTF(s);
		return bytes.toByteArray();
	}
}
