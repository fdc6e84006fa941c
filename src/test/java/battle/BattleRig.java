package battle;

import java.io.ByteArrayInputStream;
import java.util.function.BooleanSupplier;

import app.action.ActionButton;
import app.action.CityPanel;
import app.battle.item.SpellScreen;
import app.game2.GameMain;
import app.game3.FadingSprite;
import app.game3.GameScreen;
import app.game3.MapView;
import data.stream.DataReader;
import engine.GameCanvas;
import game.net.BattleState;
import game.ui.GameClient;
import sprite2.Renderable;
import testing.GameBoot;
import testing.Session;

/**
 * Boots the game on the stand-in server, logs in as demo/demo123 and opens the field with Aria as
 * game.ui.CounterEffect does on the id-12 reply; then attacks a city (seed: city 1 holds two wolves
 * and a bandit, city 2 a rat, city 3 a bandit and a wolf; cities 2 and 3 stand near the start)
 * through the city action bar's attack button, which starts a battle. Use from a
 * Robolectric test with {@code @GraphicsMode(NATIVE)} and {@code @Config(qualifiers = GameBoot.SCREEN)}.
 */
final class BattleRig {
	final GameBoot boot;
	GameScreen field;

	/** seed: lines added to stubs/server/seed.properties. */
	BattleRig(String... seed) throws Exception {
		boot = GameBoot.start(seed);
		// Battle statics as a new process has them: manual battle, no command kept.
		BattleState.autoBattleMode = -1;
		BattleState.selectedIndex = -1;
		if (!boot.runUntil(() -> GameMain.loader != null, 15000)) throw new AssertionError("no connection");
		synchronized (boot.canvas) {
			boot.expect(0);
			GameMain.loader.connect("127.0.0.1", String.valueOf(boot.port));
		}
		boot.await(0);
		boot.send(1, "demo", "demo123");
		boot.await(1);
		// The map objects' sprites (mapObject.data) come as the directory connection hands data
		// files on (12, 8), kept in private storage as ConfigStore.writeData keeps them.
		boot.send(8, "mapObject.data");
		Session.keep(boot.await(8));
		boot.send(12, "Aria");
		DataReader reader = new DataReader(new ByteArrayInputStream(boot.await(12)));
		if (reader.readByte() != 0) throw new AssertionError("could not enter");
		GameScreen.world = Session.troop("Aria", reader);
		// Past the tutorial: the role list (13) gives the logins so far, 3 in the seed.
		GameScreen.world.unitLevel = 3;
	}

	/** Opens the field with the role as CounterEffect does. */
	void openField() throws Exception {
		synchronized (boot.canvas) {
			GameClient.loggedIn = true;
			GameClient.loading = true;
			field = new GameScreen(GameScreen.world, new FadingSprite());
			GameMain.resetStack(field);
		}
		// Set up, and the map placed around the role (the position reply, 23).
		if (!boot.runUntil(() -> !GameClient.loading && field.board != null && field.board.dirtyCells != null, 10000)) {
			throw new AssertionError("field not set up");
		}
		// The day's first visit opens the daily reward panel over the field: closed, as a person would.
		if (boot.runUntil(() -> GameBoot.top() != field, 2000)) {
			synchronized (boot.canvas) {
				GameMain.switchScene(null);
			}
		}
	}

	/**
	 * Taps the city action bar's attack button of a city and waits for the battle screen's first
	 * turn. Without the field open, the battle (110) is entered as GameScreen.enterBattle does.
	 */
	BattleState attackCity(int city) throws Exception {
		if (field == null) {
			synchronized (boot.canvas) {
				GameMain.resetStack(new engine.Scene() {
				});
				// The field's side panel leaves its chat window behind, as TeamScreen makes it.
				if (app.team.TeamScreen.chatPanel == null) {
					app.team.TeamScreen.chatPanel = new game.chat.ChatPanel((GameCanvas.screenWidth >> 1) - 8, GameCanvas.screenHeight - 20, 33);
				}
				boot.expect(110);
			}
		}
		tapAttack(city);
		if (field == null) {
			DataReader body = new DataReader(new ByteArrayInputStream(boot.await(110)));
			body.readBoolean();
			synchronized (boot.canvas) {
				GameMain.switchLayer(new BattleState(new app.data.SceneData(body), null));
			}
		}
		if (!boot.runUntil(() -> GameBoot.top() instanceof BattleState && ((BattleState) GameBoot.top()).countText != null, 10000)) {
			throw new AssertionError("no battle: " + GameBoot.top());
		}
		// A quicker frame loop: the replay counts frames, not time.
		GameCanvas.frameBudget = 5;
		return (BattleState) GameBoot.top();
	}

	/**
	 * Attacks a city: with the field open, a tap on the city and on its bar's attack button (the
	 * seventh on city 2's bar; city 3's only button runs at once); without it, the attack button
	 * (type 12) the bar builds is activated as the bar does.
	 */
	void tapAttack(int city) throws Exception {
		if (field != null) {
			CityPanel panel = tapCity(city);
			if (panel != null) tapButton(panel, 6);
			return;
		}
		synchronized (boot.canvas) {
			new ActionButton(null, city, 12, 0, 0, 0, 0).onActivate();
		}
	}

	/**
	 * Taps a city of the field once the field takes taps: the role walks up to it and asks the
	 * server (92), whose answer opens the city's action bar; returns it, or null when the bar's
	 * only button ran at once.
	 */
	CityPanel tapCity(int city) throws Exception {
		MapView board = field.board;
		if (!run(() -> board.getObjects().containsKey(String.valueOf(city)) && !field.isBusy(), 10000)) throw new AssertionError("no city " + city);
		Renderable c = (Renderable) board.getObjects().get(String.valueOf(city));
		boot.tap((c.getSize() - board.getStartRow() - 3) * 48 + board.offsetX + 24, (c.getState() - board.getStartCol() - 3) * 48 + board.offsetY + 24);
		// a bar of one button runs it at once and goes: the bar is taken as it is seen
		engine.Scene[] seen = { null };
		if (!run(() -> (seen[0] = GameBoot.top()) instanceof CityPanel, 3000)) return null;
		CityPanel panel = (CityPanel) seen[0];
		boot.run(200);
		return panel.bar.getCount() > 1 ? panel : null;
	}

	/** Taps button i of a city's action bar (its buttons in the order of their types). */
	void tapButton(CityPanel panel, int i) throws InterruptedException {
		ActionButton button = (ActionButton) panel.bar.children.elementAt(i);
		boot.tap(button.getGroup().getDrawX(), button.getGroup().getDrawY());
	}

	/** Waits for the round's script (112) and then for the next turn (111), or false. */
	boolean nextTurn(BattleState battle) throws InterruptedException {
		return run(() -> battle.countText == null, 10000) && run(() -> battle.countText != null, 30000);
	}

	/** Taps the command menu's button i (0 attack, 1 defend, 2 magic, 3 stunt, 4 item, 5 escape). */
	void command(int i) throws InterruptedException {
		boot.tap(480 - 225 + 90 * i, 468);
	}

	/** Opens the magic list (command 2) and lets it settle. */
	void openSpells() throws InterruptedException {
		command(2);
		if (!run(() -> GameBoot.top() instanceof SpellScreen, 3000)) throw new AssertionError("no spell list");
		boot.run(500);
	}

	/** Taps a unit of the battle field. */
	void tapUnit(BattleState battle, int id) throws InterruptedException {
		game2.BattleUnit unit = (game2.BattleUnit) battle.units.get(String.valueOf(id));
		// The field is drawn scaled by the display factors and centred, as BattleUnit.isPointInside
		// maps it back.
		float x = unit.getScreenCenterX() * ysj.main.DisplayConfig.offsetX + battle.field.offsetX;
		float y = (unit.getScreenY() + (unit.getHeight() >> 1)) * ysj.main.DisplayConfig.offsetY + battle.field.offsetY;
		boot.tap(x, y);
	}

	boolean run(BooleanSupplier done, long millis) throws InterruptedException {
		return boot.runUntil(done, millis);
	}
}
