/*
 * Builds a battle field from a hand-written battle body and plays hand-written turn scripts on it
 * until its action queue drains. setUp fills the statics the battle reads: the activity, a 960 by
 * 640 screen, the image cache and a role troop whose id is A. battle() and script() each return a
 * DataReader over bytes they write; strike() and actor() are record writers that script() strings
 * together. play() then steps the field frame by frame. The tests check that each record form
 * plays to its end, that strikes and heals change hp, and how ScriptLoader packs neighbouring
 * scripts.
 */
package battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.battle.frame.GroupAction;
import app.battle.frame.StanceAction;
import app.data.SceneData;
import app.entity.Troop;
import app.game3.GameScreen;
import data.stream.DataReader;
import engine.GameCanvas;
import game.net.BattleState;
import game2.BattleUnit;
import game2.Camera;
import game2.FloatTextLayer;
import game2.ScriptLoader;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ysj.main.GameActivity;

/**
 * The turn replay: the battle script (112) as game2.ScriptLoader reads it, played on the battle
 * field of a BattleState built as GameScreen.enterBattle builds it. Units: A and B on side 0, X and
 * Y on side 1, each 100 hp and 50 mp (B at half hp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleReplayTest {
	/**
	 * A and B stand on side 0 and X and Y on side 1, matching the side column of the units table
	 * in battle(); setUp gives the role's troop A's id.
	 */
	static final int A = 1001, B = 1002, X = 5001, Y = 5002;

	/**
	 * One script record, beginning with its order byte; script() writes the record count ahead of
	 * them.
	 */
	interface Record {
		void write(DataOutputStream o) throws IOException;
	}

	/**
	 * An off-screen target for play() to render into, the same 960 by 640 as the screen size set
	 * in setUp.
	 */
	private final Graphics screen = Image.createImage(960, 640).getGraphics();

	@Before
	public void setUp() {
		// One built Robolectric activity is assigned to all three statics at once.
		GameActivity.instance = GameActivity.context = GameActivity.activity = Robolectric.buildActivity(GameActivity.class).get();
		GameCanvas.screenWidth = 960;
		GameCanvas.screenHeight = 640;
		app.ui.shop.ImageCache.loadAll();
		// The role's troop takes id A, so the field's unit A and GameScreen.world share an id, as
		// BattleCommandTest's unit(battle, GameScreen.world.id) relies on.
		GameScreen.world = new Troop(2, 0, (byte) 5, 0);
		GameScreen.world.id = A;
	}

	/** A battle field with the four units, as the 110 body builds it. */
	static BattleState battle() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		o.writeByte(1);
		o.writeByte(1);
		o.writeByte(0);
		// The unit count; it must equal the rows of the units table below, or the reader runs
		// short or leaves bytes unread.
		o.writeByte(4);
		// Each row is {id, side, a byte written at the third column, current hp}; B's 50 gives it
		// half the hp of the others.
		int[][] units = { { A, 0, 3, 100 }, { B, 0, 1, 50 }, { X, 1, 13, 100 }, { Y, 1, 15, 100 } };
		for (int[] u : units) {
			o.writeInt(u[0]);
			o.writeByte(2);
			o.writeByte(u[1]);
			o.writeByte(0);
			// Side 0 units get 1 here and side 1 units get 4.
			o.writeInt(u[1] == 0 ? 1 : 4);
			o.writeInt(0);
			o.writeInt(0);
			o.writeInt(0);
			o.writeByte(0);
			o.writeInt(0);
			o.writeByte(0);
			o.writeByte(3);
			o.writeByte(0);
			o.writeInt(0xFFFFFF);
			o.writeByte(u[2]);
			o.writeByte(u[1]);
			o.writeByte(0);
			o.writeBoolean(false);
			// Current hp from the row; strikeAndHealChangeHp traces it: X 100 - 12 = 88, B 50 + 20
			// = 70.
			o.writeInt(u[3]);
			o.writeInt(50);
			o.writeInt(100);
			o.writeInt(50);
			// Each unit is named from its id, so A is "u1001".
			o.writeUTF("u" + u[0]);
			o.writeUTF("");
		}
		return new BattleState(new SceneData(new DataReader(new ByteArrayInputStream(bytes.toByteArray()))), null);
	}

	/**
	 * A script is one count byte, then the records in order, then one closing zero byte; the count
	 * is written as a single byte.
	 */
	static DataReader script(Record... records) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		o.writeByte(records.length);
		for (Record r : records) {
			r.write(o);
		}
		o.writeByte(0);
		return new DataReader(new ByteArrayInputStream(bytes.toByteArray()));
	}

	/** Plays the field until its action queue is empty (drawing every eighth frame); false if it never empties. */
	private boolean play(BattleState state) {
		// Idle is tested before each update, so a field that is already idle returns true with no
		// update; 800 updates is the cap, after which play() reports false. Drawing falls on
		// frames 0, 8, 16 and so on.
		for (int frame = 0; frame < 800; frame++) {
			if (state.field.isIdle()) {
				return true;
			}
			state.field.updateUnits();
			if (frame % 8 == 0) {
				state.field.render(this.screen);
			}
		}
		return false;
	}

	/**
	 * The strike form: order, a false flag, effect, striker, target, two zero bytes, damage as a
	 * short, the knock-out flag and a trailing zero byte. For example strike(31, 0, A, X, 12,
	 * false) takes X from 100 to 88.
	 */
	static Record strike(int order, int effect, int from, int to, int damage, boolean knockedOut) {
		return o -> {
			o.writeByte(order);
			o.writeBoolean(false);
			o.writeByte(effect);
			o.writeInt(from);
			o.writeInt(to);
			o.writeByte(0);
			o.writeByte(0);
			o.writeShort(damage);
			o.writeBoolean(knockedOut);
			o.writeByte(0);
		};
	}

	/**
	 * The shortest form, an order byte and one unit id, used for the orders -3, -1, 0, 10 and 15
	 * and for every record of the packing test.
	 */
	static Record actor(int order, int id) {
		return o -> {
			o.writeByte(order);
			o.writeInt(id);
		};
	}

	/** Each record form ScriptLoader reads becomes a script that plays to its end. */
	@Test
	public void everyOrderPlaysOut() throws IOException {
		List<Record> orders = new ArrayList<>();
		// Orders -3, -1, 0, 10 and 15 each take only the actor's id.
		for (int order : new int[] { -3, -1, 0, 10, 15 }) {
			orders.add(actor(order, A));
		}
		for (int effect : new int[] { 0, 2, 4, 6 }) {
			orders.add(strike(31, effect, A, X, 1, false));
		}
		// The same strike run the other way, from side 1 onto the role.
		orders.add(strike(31, 0, X, A, 1, false));
		orders.add(strike(7, 0, A, X, 1, false));
		orders.add(o -> { o.writeByte(-23); o.writeInt(A); o.writeShort(5); o.writeShort(9); });
		orders.add(o -> { o.writeByte(-12); o.writeInt(A); o.writeByte(1); });
		orders.add(o -> { o.writeByte(-6); o.writeInt(A); o.writeShort(30); o.writeBoolean(true); });
		orders.add(o -> { o.writeByte(2); o.writeInt(A); o.writeBoolean(true); });
		// Sword dance: its kind (the byte after the five parts) picks the layout; kind 2 brings a guard shield that follows the striker.
		for (int kind : new int[] { 0, 2 }) {
			orders.add(o -> { o.writeByte(8); o.writeBoolean(false); o.writeInt(A); o.writeInt(X); o.writeShort(5); o.write(new byte[] { 0, 1, 0, 1, 0 }); o.writeByte(kind); o.writeShort(5); for (int i = 0; i < 5; i++) o.writeShort(4); o.writeBoolean(false); });
		}
		for (int order : new int[] { 12, 32 }) {
			// Orders 12 and 32 share one layout: actor, a target count of 2, then per target its
			// id, two bytes, damage and a knock-out flag.
			orders.add(o -> { o.writeByte(order); o.writeInt(A); o.writeByte(2); for (int t : new int[] { X, Y }) { o.writeInt(t); o.writeByte(0); o.writeByte(0); o.writeShort(9); o.writeBoolean(false); } });
		}
		orders.add(o -> { o.writeByte(14); o.writeInt(A); o.writeInt(X); o.writeInt(Y); o.writeByte(31); o.writeByte(0); o.writeByte(0); o.writeShort(9); o.writeBoolean(false); o.writeByte(0); });
		orders.add(o -> { o.writeByte(16); o.writeInt(X); o.writeInt(A); o.writeByte(1); o.writeByte(1); });
		for (int order = 18; order <= 21; order++) {
			// The loop variable changes each pass, so the lambda captures this per-pass copy
			// instead.
			int skill = order;
			orders.add(o -> { o.writeByte(skill); o.writeByte(2); o.writeInt(A); o.writeByte(2); for (int t : new int[] { X, Y }) { o.writeInt(t); o.writeByte(1); o.writeByte(0); o.writeShort(11); o.writeBoolean(false); } });
		}
		// Each of these orders is written twice, once with a single target and once with two,
		// where the second target is not knocked out.
		for (int order : new int[] { 22, 23, 24, 25, 27 }) {
			orders.add(o -> { o.writeByte(order); o.writeInt(A); o.writeByte(1); o.writeInt(X); o.writeBoolean(true); });
			orders.add(o -> { o.writeByte(order); o.writeInt(A); o.writeByte(2); o.writeInt(X); o.writeBoolean(true); o.writeInt(Y); o.writeBoolean(false); });
		}
		// Order 26, the heal that strikeAndHealChangeHp uses: 20 hp to B.
		orders.add(o -> { o.writeByte(26); o.writeByte(1); o.writeInt(A); o.writeByte(1); o.writeInt(B); o.writeShort(20); });
		for (int order : new int[] { 28, 29 }) {
			orders.add(o -> { o.writeByte(order); o.writeInt(A); o.writeInt(X); });
		}
		orders.add(o -> { o.writeByte(30); o.writeInt(A); o.writeInt(X); o.writeByte(1); o.writeShort(5); o.writeShort(1); o.writeShort(1); o.writeShort(1); o.writeByte(0); o.writeBoolean(false); o.writeByte(0); });
		orders.add(o -> { o.writeByte(33); o.writeBoolean(false); o.writeByte(0); o.writeInt(A); o.writeInt(X); o.writeByte(0); o.writeByte(0); o.writeShort(20); o.writeBoolean(false); });
		orders.add(o -> { o.writeByte(34); o.writeBoolean(false); o.writeInt(A); o.writeInt(X); o.writeByte(0); o.writeByte(0); o.writeShort(1); o.writeShort(10); o.writeBoolean(false); });
		orders.add(o -> { o.writeByte(35); o.writeInt(X); o.writeByte(2); for (int id : new int[] { A, B }) { o.writeInt(id); o.writeByte(0); o.writeByte(0); o.writeShort(8); o.writeBoolean(false); } });
		orders.add(o -> { o.writeByte(38); o.writeInt(A); o.writeInt(B); o.writeInt(X); o.writeByte(1); o.writeByte(0); o.writeShort(10); o.writeBoolean(false); o.writeByte(1); o.writeByte(1); o.writeShort(10); o.writeByte(1); o.writeBoolean(true); });
		orders.add(o -> { o.writeByte(39); o.writeInt(A); o.writeInt(B); o.writeByte(1); o.writeByte(0); o.writeShort(1); o.writeShort(10); o.writeBoolean(false); o.writeByte(2); for (int id : new int[] { X, Y }) { o.writeInt(id); o.writeByte(1); o.writeByte(0); o.writeShort(9); o.writeBoolean(false); } o.writeByte(1); });
		// 43: striker, target, helper; one follow-up {helper, its target, bytes, damage}; then the lead strike's form.
		for (int form : new int[] { 8, 34, 33, 31 }) {
			orders.add(o -> {
				// Outer strike A on X with B helping, then the follow-up count 1 and B's strike on
				// X.
				o.writeByte(43); o.writeInt(A); o.writeInt(X); o.writeInt(B); o.writeByte(1); o.writeInt(B); o.writeInt(X); o.writeByte(0); o.writeByte(1); o.writeShort(1);
				o.writeByte(0); o.writeByte(0); o.writeShort(9); o.writeBoolean(false); o.writeByte(form);
				if (form == 8) { o.writeShort(5); o.write(new byte[] { 0, 1, 0, 1, 0 }); o.writeByte(1); o.writeShort(5); for (int i = 0; i < 5; i++) o.writeShort(4); }
				else if (form == 34) { o.writeByte(1); o.writeByte(1); o.writeShort(5); for (int i = 0; i < 5; i++) o.writeShort(4); }
				else { o.writeByte(0); o.writeByte(0); o.writeShort(5); o.writeByte(0); if (form == 31) { o.writeByte(1); o.writeByte(0); o.writeShort(3); o.writeBoolean(true); o.writeByte(0); } }
			});
		}
		// 44: reviver, amount, then {target, its amount} per revived unit.
		orders.add(o -> { o.writeByte(44); o.writeInt(A); o.writeInt(30); o.writeByte(1); o.writeInt(B); o.writeInt(0); });
		// A revive covering two units, B and X, each with amount 0.
		orders.add(o -> { o.writeByte(44); o.writeInt(A); o.writeInt(30); o.writeByte(2); o.writeInt(B); o.writeInt(0); o.writeInt(X); o.writeInt(0); });
		orders.add(o -> { o.writeByte(40); o.writeInt(A); o.writeInt(X); o.writeByte(2); for (int id : new int[] { X, Y }) { o.writeInt(id); o.writeByte(1); o.writeShort(9); } o.writeByte(0); });
		orders.add(o -> { o.writeByte(41); o.writeInt(A); o.writeInt(X); o.writeByte(2); o.writeInt(X); o.writeInt(Y); });
		orders.add(o -> { o.writeByte(42); o.writeInt(A); o.writeInt(X); o.writeByte(0); o.writeByte(1); o.writeShort(10); o.writeByte(2); for (int id : new int[] { X, Y }) { o.writeInt(id); o.writeByte(1); o.writeByte(0); o.writeShort(9); } o.writeByte(0); });
		// One state serves every record, so hp and knock-outs left by earlier records carry into
		// later ones.
		BattleState state = battle();
		for (int i = 0; i < orders.size(); i++) {
			state.field.handleEvent(script(orders.get(i)));
			// A record that builds no script leaves the field idle at once, which play() alone
			// would count as success; this check tells the two apart.
			assertFalse("record " + i + " builds no script", state.field.isIdle());
			// The message names the record's index in orders, not its order byte.
			assertTrue("record " + i + " never ends", play(state));
		}
	}

	/** A strike takes its damage off the target; a knock-out lays the target down. */
	@Test
	public void strikeAndHealChangeHp() throws IOException {
		BattleState state = battle();
		BattleUnit x = (BattleUnit) state.units.get(String.valueOf(X));
		BattleUnit y = (BattleUnit) state.units.get(String.valueOf(Y));
		BattleUnit b = (BattleUnit) state.units.get(String.valueOf(B));
		// Three records in one script: a 12 damage strike on X, a 100 damage knock-out on Y, and a
		// 20 hp heal on B.
		state.field.handleEvent(script(strike(31, 0, A, X, 12, false), strike(31, 0, B, Y, 100, true),
				o -> { o.writeByte(26); o.writeByte(1); o.writeInt(A); o.writeByte(1); o.writeInt(B); o.writeShort(20); }));
		assertTrue(play(state));
		assertEquals(88, x.getRows());
		// 100 damage on Y's 100 hp with the knock-out flag leaves 0 and lays Y down; X, hit for 12
		// without the flag, stays available.
		assertEquals(0, y.getRows());
		assertTrue(y.isUnavailable());
		assertFalse(x.isUnavailable());
		assertEquals(70, b.getRows());
	}

	/**
	 * Turn order: scripts run one after another in the server's order, but neighbours that share no
	 * unit are packed to run together. A, B, A, X gives Group(A, B), A, X.
	 */
	@Test
	public void scriptsSharingAUnitWaitTheirTurn() throws IOException {
		BattleState state = battle();
		Vector scripts = new Vector();
		// The loader fills its own scripts vector, so the packing can be read directly; the three
		// empty vectors take the loader's other lists.
		ScriptLoader loader = new ScriptLoader(scripts, state.units, new Vector(), new Vector(), new Vector(), new Camera(),
				state.field.resources, new FloatTextLayer(state.field.resources));
		// A then B share no unit and become one group; the next A shares A with that group, and
		// the expected result leaves it and X as separate scripts.
		loader.loadScripts(script(actor(0, A), actor(0, B), actor(0, A), actor(0, X)));
		assertEquals(3, scripts.size());
		assertTrue(scripts.elementAt(0) instanceof GroupAction);
		assertTrue(scripts.elementAt(1) instanceof StanceAction);
		assertTrue(scripts.elementAt(2) instanceof StanceAction);
	}
}
