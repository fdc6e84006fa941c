package social;

import app.entity.SceneController;
import app.entity.Troop;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.team.TeamScreen;
import app.ui.shop.ImageCache;
import engine.Scene;
import engine.SceneManager;
import game.chat.ChatPanel;
import game.ui.control.RockerControl;
import net.valroza.ErrorListener;
import net.valroza.SocketClient;
import platform.ui.graphics.Graphics;
import testing.Session;
import ysj.main.GameActivity;

/**
 * The program as these tests drive it (testing.Session): GameMain as the start builds it, the game
 * connection logged in as demo and in the world as Aria, and frames run here.
 */
final class Rig extends Session {
	/** The screen: 1200x800 pixels, the design size (960x640) scaled by 1.25. */
	static final String SCREEN = "w1200dp-h800dp-land-mdpi";
	final SceneController view;

	Rig() throws Exception {
		// the field's chat panel, where replies put their messages (painted over every frame here)
		TeamScreen.chatPanel = new ChatPanel(472, 620, 33);
		login("demo", "demo123");
		call(12, "Aria");
		// The field's HUD, which the mail counter tells when no unread mail is left: its
		// constructor needs the whole field, and only that flag is used here.
		java.lang.reflect.Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		TeamScreen.instance = (TeamScreen) unsafe.getType().getMethod("allocateInstance", Class.class)
				.invoke(unsafe.get(null), TeamScreen.class);
		// the role in the field, as the field screen sets it from the id-12 reply
		GameScreen.world = new Troop(2, 3, (byte) 5, 1);
		GameScreen.world.name = "Aria";
		GameScreen.world.level = 5;
		// the field's controller of the actors on the map (none here), with its HUD's auto battle toggle
		view = new SceneController(GameScreen.world, null, null, null);
		view.setAutoBattle(new RockerControl(view, 18, 600, 36));
	}

	/** The game's connection, its handlers' failures noted in errors. */
	@Override
	protected void newConnection() {
		GameMain.loader = new SocketClient(new ErrorListener() {
			public void handleError(Exception e) { errors.add(e.toString()); }
			public void handleErrorWithContext(Exception e, String id) { errors.add(id + ": " + e); }
			public void handleEofError(Exception e) {}
			public void handleIoError(Exception e) {}
		});
	}

	/** The bag on the server (id 41) as text: its item names can be looked for. */
	String bag() throws Exception {
		return new String(call(41), "UTF-8");
	}

	/** Ends the game connection and the server, and drops the stand-ins of the field's HUD. */
	@Override
	public void close() throws Exception {
		super.close();
		TeamScreen.instance = null;
		TeamScreen.chatPanel = null;
	}

	/** Opens a scene as its opener's switchScene does, over an empty scene standing for the field. */
	@Override
	public <T extends Scene> T open(T scene) {
		SceneManager.resetStack(new Scene() {});
		SceneManager.switchScene(scene);
		return scene;
	}

	@Override
	protected void paint(Graphics g) {
		super.paint(g);
		TeamScreen.chatPanel.paint(g);
	}

	/** Where the last frame drew the centre of the named image of an archive (ImageCache slot), or fails. */
	int[] where(String image, int slot) {
		int[] at = images.get(ImageCache.getImage(image, slot));
		if (at == null) throw new AssertionError(image + " not on the screen");
		return at;
	}

	/** Whether the last frame drew the named image of an archive. */
	boolean shows(String image, int slot) {
		return images.containsKey(ImageCache.getImage(image, slot));
	}

	/** Taps the centre of the named image as the last frame drew it. */
	void tap(String image, int slot) throws InterruptedException {
		frame();
		int[] at = where(image, slot);
		tap(at[0], at[1]);
	}

	/** Where the last frame drew the middle of the text's first piece, or fails. */
	int[] where(String text) {
		for (int i = 0; i < texts.size(); i++) {
			StringBuilder run = new StringBuilder();
			for (int j = i; j < texts.size() && run.length() < text.length(); j++) run.append(texts.get(j));
			if (run.toString().startsWith(text)) return places.get(i);
		}
		throw new AssertionError(text + " not on the screen " + texts);
	}

	/** Taps the middle of a text as the last frame drew it. */
	void tap(String text) throws InterruptedException {
		tapAbove(text, 0);
	}

	/** Taps dy above the middle of a text (an item's picture sits above its name). */
	void tapAbove(String text, int dy) throws InterruptedException {
		int[] at = where(text);
		tap(at[0], at[1] - dy);
	}

	/** Types into the input field that the game opened and presses the keyboard's Done. */
	void type(String text) {
		android.widget.EditText field = GameActivity.activity.findViewById(moveber.game.R.id.mailEditText);
		if (field == null) throw new AssertionError("no input field open");
		field.setText(text);
		field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
	}
}
