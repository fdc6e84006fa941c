/*
 * Lets the player choose which battle unit an item is used on. show() lays the units into two 2x10
 * slot grids by unit kind and the current unit's side, keeps the pickable slots in selectable, and
 * sends at once when there is only one. A pick comes from a tap, from the overlay opened for
 * overlapping units, or from a team card through ItemSelectListener. Each pick ends in
 * sendSelection, which sends the item price and the slot's exp, locks input and leaves the scene.
 * The constructor registers this screen as a game handler and hide() removes it.
 */
package app.battle.item;

import game.net.BattleState;
import battle.overlay.BattleOverlay;
import battle.overlay.SelectionListener;
import game.battle.skill.SkillButtonStateHandler;
import app.team.TeamScreen;
import app.game2.GameMain;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;
import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Vector;
import game2.BattleUnit;
import data.stream.DataWriter;
import app.game3.GameScreen;
import ysj.main.DisplayConfig;

public class ObjectSelectScreen extends Scene implements SelectionListener, SkillButtonStateHandler {

	private ActionButton actionButton;
	/**
	 * Package-visible so that ActionButton can end the turn through it.
	 */
	BattleState game;
	/**
	 * ActionButton sets this panel active again when the turn is ended from here.
	 */
	BattleItemPanel callback;
	private BattleItem config;
	/**
	 * Indexed [row][column]. placeSlots fills only rows 0-1 and columns 0-4, so the remaining
	 * cells stay null.
	 */
	private ObjectSlot[][] lowerSlots;
	private ObjectSlot[][] upperSlots;
	private Vector visibleSlots;
	/**
	 * Set once a selection has been sent. While it is true, onDrag and onPress ignore all input.
	 */
	private boolean inputLocked;
	/**
	 * The unit whose key matches the world id. Its side picks the grid layout in placeSlots.
	 */
	private BattleUnit currentItem;
	private ObjectSlot focusedSlot;
	/**
	 * Slots the player may pick. ItemSelectListener also reads this field.
	 */
	Vector selectable;

	public ObjectSelectScreen(BattleState game, BattleItem config, BattleItemPanel callback) {
		this.callback = callback;
		this.config = config;
		this.game = game;
		// Registered here rather than in show(); hide() is where it is removed.
		this.game.addHandler(this);
	}

	/**
	 * The slot is stored under a fixed key only when nothing is stored yet or the stored slot's
	 * level differs. A slot with the same level leaves the earlier entry in place.
	 */
	private void storeSelection(ObjectSlot slot) {
		if (game.getStore().getSprite("SelectObjectItemScreen") == null) {
			game.getStore().putSprite("SelectObjectItemScreen", slot);
		} else if (game.getStore().getSprite("SelectObjectItemScreen").getLevel() != slot.getLevel()) {
			game.getStore().putSprite("SelectObjectItemScreen", slot);
		}
	}

	void sendSelection(ObjectSlot slot) {
		try {
			ByteArrayOutputStream w = new ByteArrayOutputStream();
			DataWriter d = new DataWriter(w);

			// The payload is a marker byte, then the item price, then the chosen unit's exp, in
			// that order.
			d.writeByte((byte) -10);
			d.writeInt(config.getPrice());
			d.writeInt(slot.getItem().getExp());

			byte[] bytes = w.toByteArray();
			w.close();
			d.close();
			if (bytes != null) {
				// Both the game and this screen are locked before sending, so further taps cannot
				// send a second selection.
				game.setLocked(true);
				inputLocked = true;
				GameMain.loader.sendBytes((byte) 111, bytes);

				resetSlots();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// This runs even when building the payload throws, so a failure still closes the screen,
		// without sending anything.
		GameMain.switchScene(null);
	}

	/**
	 * Collects every selectable unit whose hit area contains the point. Only when two or more
	 * overlap does it open BattleOverlay, with this screen as listener, and return true. Zero or
	 * one hit returns false, so onPress falls through to its own per-slot check.
	 */
	private boolean handleMultiSelect(int x, int y) {
		boolean retVal = false;
		Vector data = null;
		for (int i = 0; i < selectable.size(); i++) {
			ObjectSlot p = (ObjectSlot) selectable.elementAt(i);
			if (p.getItem().isPointInside(x, y, game.field.offsetX, game.field.offsetY, DisplayConfig.width, DisplayConfig.height)) {
				if (data == null) {
					data = new Vector();
				}
				data.addElement(p.getItem());
			}
		}

		if (data != null && data.size() > 1) {
			GameMain.switchScene(new BattleOverlay(data, game, this));
			retVal = true;
		}
		return retVal;
	}

	/**
	 * Removes both the highlight arrow and the idle shadow from every placed slot in both grids.
	 */
	private void resetSlots() {
		for (int i = 0; i < upperSlots.length; i++) {
			for (int j = 0; j < upperSlots[i].length; j++) {
				if (upperSlots[i][j] != null) {
					upperSlots[i][j].setHighlighted(false);
					upperSlots[i][j].detachView();
			
				}
			}
		}
		for (int i = 0; i < lowerSlots.length; i++) {
			for (int j = 0; j < lowerSlots[i].length; j++) {
				if (lowerSlots[i][j] != null) {
					lowerSlots[i][j].setHighlighted(false);
					lowerSlots[i][j].detachView();
				}
			}
		}

	}

	/**
	 * With exactly one selectable slot, it is sent without any input. This bypasses select(), so
	 * nothing is stored and no highlights are cleared. With zero or several slots the screen waits
	 * for input.
	 */
	private void autoSelectSingle() {
		if (!selectable.isEmpty()) {
			if (selectable.size() == 1) {
				ObjectSlot first = (ObjectSlot) selectable.firstElement();

				sendSelection(first);
			}
		}
	}

	/**
	 * Upper grid first, then the lower one, each read row by row and skipping null cells.
	 */
	private void collectSlots() {

		visibleSlots = new Vector();

		for (int i = 0; i < upperSlots.length; i++) {
			for (int j = 0; j < upperSlots[i].length; j++) {
				if (upperSlots[i][j] != null) {
					visibleSlots.addElement(upperSlots[i][j]);
				}
			}
		}
		for (int i = 0; i < lowerSlots.length; i++) {
			for (int j = 0; j < lowerSlots[i].length; j++) {
				if (lowerSlots[i][j] != null) {
					visibleSlots.addElement(lowerSlots[i][j]);
				}
			}
		}
	}

	/**
	 * Only the pickable slots get the idle shadow, which marks them on the field.
	 */
	private void loadSelectable() {
		selectable = filterUnlocked(config.getType());
		for (int i = 0; i < selectable.size(); i++) {
			ObjectSlot s = (ObjectSlot) selectable.elementAt(i);
			s.attachView();
		}

	}

	// The current unit's side decides which grid takes kinds 1-10 and which takes 11-20
	private void placeSlots() {
		// Within a grid, kinds 1-10 alternate rows, e.g. 1→[0][0], 2→[1][0], 3→[0][1]. Kinds 11-20
		// swap the rows, e.g. 11→[1][0], 12→[0][0]. Kinds outside 1-20 get no slot, and a later
		// unit of the same kind overwrites the earlier one.
		Enumeration e = game.units.elements();
		if (currentItem.getSide() == 0) {
			while (e.hasMoreElements()) {
				BattleUnit p = (BattleUnit) e.nextElement();
			
				switch (p.getUnitKind()) {
				case 1:
					upperSlots[0][0] = new ObjectSlot(this, p);
					break;
				case 2:
					upperSlots[1][0] = new ObjectSlot(this, p);
					break;
				case 3:
					upperSlots[0][1] = new ObjectSlot(this, p);
					break;
				case 4:
					upperSlots[1][1] = new ObjectSlot(this, p);
					break;
				case 5:
					upperSlots[0][2] = new ObjectSlot(this, p);
					break;
				case 6:
					upperSlots[1][2] = new ObjectSlot(this, p);
					break;
				case 7:
					upperSlots[0][3] = new ObjectSlot(this, p);
					break;
				case 8:
					upperSlots[1][3] = new ObjectSlot(this, p);
					break;
				case 9:
					upperSlots[0][4] = new ObjectSlot(this, p);
					break;
				case 10:
					upperSlots[1][4] = new ObjectSlot(this, p);
					break;
				case 11:
					lowerSlots[1][0] = new ObjectSlot(this, p);
					break;
				case 12:
					lowerSlots[0][0] = new ObjectSlot(this, p);
					break;
				case 13:
					lowerSlots[1][1] = new ObjectSlot(this, p);
					break;
				case 14:
					lowerSlots[0][1] = new ObjectSlot(this, p);
					break;
				case 15:
					lowerSlots[1][2] = new ObjectSlot(this, p);
					break;
				case 16:
					lowerSlots[0][2] = new ObjectSlot(this, p);
					break;
				case 17:
					lowerSlots[1][3] = new ObjectSlot(this, p);
					break;
				case 18:
					lowerSlots[0][3] = new ObjectSlot(this, p);
					break;
				case 19:
					lowerSlots[1][4] = new ObjectSlot(this, p);
					break;
				case 20:
					lowerSlots[0][4] = new ObjectSlot(this, p);
					break;
				}
			}
		} else {
			while (e.hasMoreElements()) {
				BattleUnit p = (BattleUnit) e.nextElement();
			
				// Mirror of the side-0 layout with the grids exchanged. For example, kind 7 goes
				// to lowerSlots[0][3] here, instead of upperSlots[0][3].
				switch (p.getUnitKind()) {
				case 1:
					lowerSlots[0][0] = new ObjectSlot(this, p);
					break;
				case 2:
					lowerSlots[1][0] = new ObjectSlot(this, p);
					break;
				case 3:
					lowerSlots[0][1] = new ObjectSlot(this, p);
					break;
				case 4:
					lowerSlots[1][1] = new ObjectSlot(this, p);
					break;
				case 5:
					lowerSlots[0][2] = new ObjectSlot(this, p);
					break;
				case 6:
					lowerSlots[1][2] = new ObjectSlot(this, p);
					break;
				case 7:
					lowerSlots[0][3] = new ObjectSlot(this, p);
					break;
				case 8:
					lowerSlots[1][3] = new ObjectSlot(this, p);
					break;
				case 9:
					lowerSlots[0][4] = new ObjectSlot(this, p);
					break;
				case 10:
					lowerSlots[1][4] = new ObjectSlot(this, p);
					break;
				case 11:
					upperSlots[1][0] = new ObjectSlot(this, p);
					break;
				case 12:
					upperSlots[0][0] = new ObjectSlot(this, p);
					break;
				case 13:
					upperSlots[1][1] = new ObjectSlot(this, p);
					break;
				case 14:
					upperSlots[0][1] = new ObjectSlot(this, p);
					break;
				case 15:
					upperSlots[1][2] = new ObjectSlot(this, p);
					break;
				case 16:
					upperSlots[0][2] = new ObjectSlot(this, p);
					break;
				case 17:
					upperSlots[1][3] = new ObjectSlot(this, p);
					break;
				case 18:
					upperSlots[0][3] = new ObjectSlot(this, p);
					break;
				case 19:
					upperSlots[1][4] = new ObjectSlot(this, p);
					break;
				case 20:
					upperSlots[0][4] = new ObjectSlot(this, p);
					break;
				}
			}
		}
	}

	@Override
	public void onSelect(int id) {
		for (int i = 0; i < selectable.size(); i++) {
			ObjectSlot p = (ObjectSlot) selectable.elementAt(i);
			if (p.getItem().getKind() == id) {
				select(p);
				break;
			}
		}

	}

	@Override
	public void onDrag(int x, int y) {
		if (!inputLocked) {
			if (game.getAutoToggle().containsTouch(x, y)) {
				game.getAutoToggle().handlePress(x, y);
			} else if (actionButton.containsTouch(x, y)) {
				actionButton.setSelected(true);
			} else if (TeamScreen.chatPanel.containsTouch(x, y)) {
				TeamScreen.chatPanel.handlePress(x, y);
			} else if (game.getReturnButton().containsTouch(x, y)) {

			} else if (game.getTeamPanel().containsTouch(x, y)) {
				game.getTeamPanel().handleDrag(x, y);
			}
		}
	}

	/*
	 * Clears every highlight, remembers the chosen slot and sends it.
	 */
	public void select(ObjectSlot slot) {
		// Highlights are only cleared here; select() sets none on the chosen slot.
		focusedSlot = slot;
		for (int i = 0; i < upperSlots.length; i++) {
			for (int j = 0; j < upperSlots[i].length; j++) {
				if (upperSlots[i][j] != null) {
					upperSlots[i][j].setHighlighted(false);
				}
			}
		}
		for (int i = 0; i < lowerSlots.length; i++) {
			for (int j = 0; j < lowerSlots[i].length; j++) {
				if (lowerSlots[i][j] != null) {
					lowerSlots[i][j].setHighlighted(false);
				}
			}
		}
	

		storeSelection(slot);
		sendSelection(slot);
	}

	@Override
	public void paint(Graphics g) {
		actionButton.paint(g);
	}

	/**
	 * Only type 1 yields slots: the upper-grid units that are not unavailable. Any other type
	 * returns an empty vector, so neither auto-selection nor taps can pick anything.
	 */
	public Vector filterUnlocked(int skillID) {
		Vector v = new Vector();
		switch (skillID) {
		case 1:
			
			for (int i = 0; i < upperSlots.length; i++) {
				for (int j = 0; j < upperSlots[i].length; j++) {
					if (upperSlots[i][j] != null
							&& !upperSlots[i][j].getItem().isUnavailable()) {
						v.addElement(upperSlots[i][j]);
					}
				}
			}
			break;
		default:
			break;
		}
		return v;
	}

	@Override
	public void onPress(int x, int y) {
		if (!inputLocked) {
			// The team panel gets every press before the priority chain below.
			game.getTeamPanel().handlePress(x, y);

			if (actionButton.isVisible() && actionButton.containsTouch(x, y)) {
				actionButton.onClick();
			} else if (game.getReturnButton().isVisible()
					&& game.getReturnButton().containsTouch(x, y)) {
				game.getReturnButton().onClick();
				// In mode 1 the return button also locks the game and leaves this scene.
				if (BattleState.mode == 1) {
					game.setLocked(true);
					GameMain.switchScene(null);
				}
			} else if (TeamScreen.chatPanel.containsTouch(x, y)) {
				TeamScreen.chatPanel.handleRelease(x, y);
			} else if (handleMultiSelect(x, y)) {
				if (game.getAutoToggle().isPressed()) {
					game.getAutoToggle().handleRelease(x, y);
				}
			} else if (game.getAutoToggle().isPressed()) {
				game.getAutoToggle().handleRelease(x, y);
			} else {

				// handleMultiSelect has already handled two or more hits, so at most one slot
				// matches here.
				for (int i = 0; i < selectable.size(); i++) {
					ObjectSlot p = (ObjectSlot) selectable.elementAt(i);
					if (p.getItem().isPointInside(x, y, game.field.offsetX, game.field.offsetY,
							DisplayConfig.width, DisplayConfig.height)) {
						select(p);
					}
				}
			}
			// Pressed states are cleared after any branch, including one that sent a selection.
			actionButton.setSelected(false);
			game.getReturnButton().setSelected(false);
			game.getAutoToggle().setPressed(false);
			TeamScreen.chatPanel.handleRelease(x, y);
		}
	}

	@Override
	public void show() {
		selectable = new Vector();
		// currentItem must be set before placeSlots, which reads its side.
		currentItem = (BattleUnit) game.units.get(String.valueOf(GameScreen.world.getId()));

		actionButton = new ActionButton(this, GameCanvas.screenWidth - 10,
				GameCanvas.screenHeight - 195, 10);
		// The grids must exist before placeSlots. filterUnlocked, called from loadSelectable, then
		// reads them, so this call order must be kept.
		lowerSlots = new ObjectSlot[2][10];
		upperSlots = new ObjectSlot[2][10];

		placeSlots();
		loadSelectable();
		collectSlots();
		// This may send and switch scene before the team listener below is installed.
		autoSelectSingle();
		game.getTeamPanel().setListener(new ItemSelectListener(this));
	}

	@Override
	public void reset() {
		GameMain.switchScene(null);
	}

	@Override
	public boolean isActive() {
		// Always false for this screen.
		return false;
	}

	@Override
	public void hide() {
		// Clears the effects left on the units and unregisters the handler added in the
		// constructor.
		resetSlots();
		game.removeHandler(this);
	}
}
