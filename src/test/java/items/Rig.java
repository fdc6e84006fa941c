package items;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

import app.config.ConfigStore;
import app.download.MultipartFile;
import app.download.MultipartFileCache;
import app.entity.Troop;
import app.game3.GameScreen;
import app.model.item.Item;
import app.network.ServerInfoHandler;
import app.ui.layout.BaseView;
import engine.Scene;
import game.ui.GameClient;
import net.valroza.ErrorListener;
import net.valroza.PacketHandler;
import net.valroza.SocketClient;
import testing.GameBoot;
import testing.Session;

/**
 * The program as these tests drive it (testing.Session): the data files downloaded, GameMain logged
 * in as demo with the role Aria, and frames run here.
 */
final class Rig extends Session {
	Rig() throws Exception {
		// The client holds one connection at a time: the directory's comes first.
		download();
		// The server list has been passed (its pick names the server) and the login sent.
		GameClient.serverTitle = "Stand-in";
		login("demo", "demo123");
		// The field screen's player, as the reply to 12 names it.
		GameScreen.world = new Troop(2, 3, (byte) 5, 1);
		GameScreen.world.id = enter("Aria").readInt();
	}

	/**
	 * The data files (recipe.dat, skill.dat, ...) as the update client leaves them in the private
	 * storage: the directory's list (12) merged into the client's ConfigStore, then each file it
	 * lacks asked for (8 [UTF name]), assembled and written there.
	 */
	private void download() throws Exception {
		final ConfigStore store = new ConfigStore();
		final ServerInfoHandler list = new ServerInfoHandler();
		final String[] asked = new String[1];
		new MultipartFileCache();
		SocketClient directory = new SocketClient(new ErrorListener() {
			public void handleError(Exception e) {
			}

			public void handleErrorWithContext(Exception e, String id) {
			}

			public void handleEofError(Exception e) {
			}

			public void handleIoError(Exception e) {
			}
		});
		directory.registerHandler(list);
		directory.registerHandler(new PacketHandler() {
			public String getMessageId() {
				return "8";
			}

			public void handle(ByteArrayInputStream data) {
				try {
					MultipartFile file = MultipartFileCache.load(data);
					if (file.isComplete()) {
						store.writeData(file.getName(), file.assemble());
						asked[0] = null;
					}
				} catch (IOException e) {
					throw new AssertionError(e);
				}
			}
		});
		directory.connect("127.0.0.1", String.valueOf(server.getLocalPort()));
		// The server list request (11, the channel id) brings the list.
		boolean listed = false;
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(5)) {
			directory.processPackets();
			try {
				if (!listed) directory.sendBytes((byte) 11, new byte[2]);
				listed = true;
			} catch (RuntimeException | IOException notYetConnected) {
			}
			if (list.isLoaded() && asked[0] == null) {
				store.mergeEntries(list.getServers());
				asked[0] = store.findIncomplete();
				if (asked[0] == null) break;
				ByteArrayOutputStream name = new ByteArrayOutputStream();
				new DataOutputStream(name).writeUTF(asked[0]);
				directory.sendBytes((byte) 8, name.toByteArray());
			}
		}
		directory.disconnect();
		if (!list.isLoaded() || asked[0] != null) throw new AssertionError("data files not downloaded");
	}

	/** The field opened with Aria, then the shopkeeper's (2001) menu item (Session.talk). */
	Scene talkToShopkeeper(int item) throws Exception {
		field(troop("Aria", enter("Aria")));
		return talk(2001, item);
	}

	/** A tap on the middle of a view, once lists have eased their rows into place. */
	void tapOn(BaseView view) {
		for (int i = 0; i < 30; i++) frame();
		tap(view.getDrawX(), view.getDrawY());
	}

	/** The amount dialog's confirm button (its buttons: cancel, confirm, detail). */
	BaseView confirm() throws ReflectiveOperationException {
		return (BaseView) child(get(GameBoot.top(), "window.itemRow.items"), 1);
	}

	/** A widget's "value" field (a money label's, a counter's). */
	static int value(Object widget) {
		try {
			return (Integer) get(widget, "value");
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The first cell of a list view whose item has the name. */
	BaseView slot(Object list, String name) throws ReflectiveOperationException {
		for (Object cell : children(list)) {
			if (name.equals(item(cell).getName())) return (BaseView) cell;
		}
		throw new AssertionError("no " + name);
	}

	/** How many cells hold an item of the name, and how many such items they hold together. */
	int count(Object list, String name) {
		return (int) cells(list, name)[0];
	}

	int countOf(Object list, String name) {
		return (int) cells(list, name)[1];
	}

	private long[] cells(Object list, String name) {
		long[] n = new long[2];
		try {
			for (Object cell : children(list)) {
				if (name.equals(item(cell).getName())) {
					n[0]++;
					n[1] += item(cell).getCount();
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return n;
	}

	private static Item item(Object cell) throws ReflectiveOperationException {
		Method getItem = cell.getClass().getMethod("getItem");
		getItem.setAccessible(true);
		return (Item) getItem.invoke(cell);
	}
}
