/*
 * Lets the player pick a target on the battle field and sends the choice to the server. show()
 * builds two 2x10 grids of BoardCell from the unit table and fills candidates according to the
 * canvas category, and it may send at once when the choice is forced. After that, a touch goes
 * through onPress, a BattleOverlay when several candidates overlap, or PlayerCardListener. Every
 * path ends in sendSelection or, for category 3, in paint; both write a packet, set actionSent so
 * later input is ignored, and lock the game. The "SelectObjectScreen" store entry keeps the last
 * chosen cell from one opening to the next, matched by unit exp.
 */
package app.battle.item;

import game.net.BattleState;
import app.model.DataSource;
import game.battle.skill.SkillButtonStateHandler;
import battle.overlay.BattleOverlay;
import battle.overlay.SelectionListener;
import app.team.TeamScreen;
import app.game2.GameMain;
import engine.GameCanvas;
import engine.Scene;
import game2.BattleUnit;
import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Vector;
import app.game3.GameScreen;
import data.stream.DataWriter;
import platform.ui.graphics.Graphics;
import ysj.main.DisplayConfig;

public class BoardScreen extends Scene implements SelectionListener, SkillButtonStateHandler {

	/**
	 * Created in show(); onDrag, onPress and paint read it, so show() must run before any input or
	 * paint.
	 */
	private BoardBackButton actionButton;
	private DataSource state;
	/**
	 * Package-private so BoardBackButton can end the turn through it. Each constructor registers
	 * this screen as a handler on it, and hide() removes it.
	 */
	BattleState game;
	/**
	 * Each constructor sets at most one of commander and endTurnAction. BoardBackButton reopens
	 * whichever one is set.
	 */
	SkillMenuPanel commander;
	SpellScreen endTurnAction;
	/**
	 * Set by category 3; the next paint sends the action and clears the flag.
	 */
	private boolean awaitingTarget;
	/**
	 * Once true, paint stops drawing the action button and onDrag and onPress do nothing; this
	 * class never sets it back to false.
	 */
	private boolean actionSent;
	/**
	 * Cells the player may pick for the current action, rebuilt by refreshCandidates;
	 * PlayerCardListener reads it directly.
	 */
	Vector candidates;
	/**
	 * The unit whose turn it is, looked up in show(). Its side decides grid placement, its faction
	 * shapes category 1, and its exp is compared with unit kinds in categories 7 and 8.
	 */
	private BattleUnit playerUnit;
	/**
	 * Indexed [row][column], with rows 0..1 and columns 0..9. placeSlots fills only columns 0 to
	 * 4, and empty slots stay null.
	 */
	private BoardCell[][] frontSlots;
	private BoardCell[][] backSlots;
	private BoardCell selected;
	/**
	 * Every placed cell, filled by buildAllCells.
	 */
	private Vector allCells;

	public BoardScreen(BattleState game, DataSource state) {
		this.state = state;
		this.game = game;
		this.game.addHandler(this);
	}

	public BoardScreen(BattleState game, SkillMenuPanel commander, DataSource state) {
		this.state = state;
		this.commander = commander;
		this.game = game;
		this.game.addHandler(this);
	}

	public BoardScreen(BattleState game, SpellScreen endTurnAction, DataSource state) {
		this.state = state;
		this.endTurnAction = endTurnAction;
		this.game = game;
		this.game.addHandler(this);
	}

	/**
	 * Returns the cells valid for the given category and skips null slots. Unless noted, a cell
	 * counts only if isUnavailable() is false for its unit. Category 3, and any category without a
	 * branch, give an empty vector.
	 */
	private Vector collectSlots(int mode) {
		Vector result;
		result = new Vector();
		int row;
		int col;
		switch (mode) {
		case 1:
			// Factions 4 to 6 may pick any front cell; every other faction gets one cell per
			// column, as in category 2. Both branches return, so control never falls through into
			// case 2.
			switch (this.playerUnit.getFaction()) {
			case 4:
			case 5:
			case 6:
				for (row = 0; row < this.frontSlots.length; ++row) {
					for (col = 0; col < this.frontSlots[row].length; ++col) {
						if (this.frontSlots[row][col] != null && !this.frontSlots[row][col].getUnit().isUnavailable()) {
							result.addElement(this.frontSlots[row][col]);
						}
					}
				}
				return result;
			default:
				// Example: in column 2, if [1][2] is unavailable and [0][2] is available, [0][2]
				// is added; if both slots are null, the column adds nothing.
				for (col = 0; col < this.frontSlots[1].length; ++col) {
					new StringBuffer();
					if (this.frontSlots[1][col] != null && !this.frontSlots[1][col].getUnit().isUnavailable()) {
						result.addElement(this.frontSlots[1][col]);
					} else if (this.frontSlots[0][col] != null && !this.frontSlots[0][col].getUnit().isUnavailable()) {
						result.addElement(this.frontSlots[0][col]);
					}
				}
				return result;
			}
		case 2:
			// One cell per column: the second row wins over the first
			for (col = 0; col < this.frontSlots[1].length; ++col) {
				if (this.frontSlots[1][col] != null && !this.frontSlots[1][col].getUnit().isUnavailable()) {
					result.addElement(this.frontSlots[1][col]);
				} else if (this.frontSlots[0][col] != null && !this.frontSlots[0][col].getUnit().isUnavailable()) {
					result.addElement(this.frontSlots[0][col]);
				}
			}
			break;
		case 3:
			// No target to pick: the action is sent on the next paint
			this.awaitingTarget = true;
			break;
		case 4:
			// Any available cell in the back grid.
			for (row = 0; row < this.backSlots.length; ++row) {
				for (col = 0; col < this.backSlots[row].length; ++col) {
					if (this.backSlots[row][col] == null || this.backSlots[row][col].getUnit().isUnavailable()) {
						continue;
					}
					result.addElement(this.backSlots[row][col]);
				}
			}
			break;
		case 5:
			// Any available cell in the front grid.
			for (row = 0; row < this.frontSlots.length; ++row) {
				for (col = 0; col < this.frontSlots[row].length; ++col) {
					if (this.frontSlots[row][col] == null || this.frontSlots[row][col].getUnit().isUnavailable()) {
						continue;
					}
					result.addElement(this.frontSlots[row][col]);
				}
			}
			break;
		case 6:
			for (row = 0; row < this.backSlots.length; ++row) {
				for (col = 0; col < this.backSlots[row].length; ++col) {
					// The test is negated here, so only back cells whose unit is unavailable are
					// kept.
					if (this.backSlots[row][col] == null || !this.backSlots[row][col].getUnit().isUnavailable()) {
						continue;
					}
					result.addElement(this.backSlots[row][col]);
				}
			}
			break;
		case 7:
			for (row = 0; row < this.backSlots.length; ++row) {
				for (col = 0; col < this.backSlots[row].length; ++col) {
					// Available back cells, except any whose unit kind equals the player's exp
					// value.
					if (this.backSlots[row][col] == null || this.backSlots[row][col].getUnit().isUnavailable()
							|| this.backSlots[row][col].getUnit().getKind() == this.playerUnit.getExp()) {
						continue;
					}
					result.addElement(this.backSlots[row][col]);
				}
			}
			break;
		case 8:
			for (row = 0; row < this.backSlots.length; ++row) {
				for (col = 0; col < this.backSlots[row].length; ++col) {
					// Like category 7, but availability is not checked, so unavailable back units
					// are kept too.
					if (this.backSlots[row][col] == null || this.backSlots[row][col].getUnit().getKind() == this.playerUnit
							.getExp()) {
						continue;
					}
					result.addElement(this.backSlots[row][col]);
				}
			}
			break;
		}
		return result;
	}

	/**
	 * Writes the chosen cell under the store key when no entry exists or the stored cell has a
	 * different level; if the levels match, the older cell object stays. Both callers then call
	 * sendSelection, which overwrites the entry anyway.
	 */
	private void storeSelection(BoardCell chosen) {
		if (this.game.getStore().getSprite("SelectObjectScreen") == null) {
			this.game.getStore().putSprite("SelectObjectScreen", chosen);
		} else if (this.game.getStore().getSprite("SelectObjectScreen").getLevel() != chosen.getLevel()) {
			this.game.getStore().putSprite("SelectObjectScreen", chosen);
		}
	}

	/**
	 * Stores the target, builds the action packet and sends it through GameMain.loader with the
	 * byte 111. The packet shape depends on the canvas id: 15 sends only that byte, and 31 adds
	 * the target's exp as an int. Any other id sends the id byte, the tier byte, the target exp
	 * and then the skill menu's selected level, or 0 without a skill menu.
	 */
	void sendSelection(BoardCell target) {
		this.game.getStore().putSprite("SelectObjectScreen", target);
		// If writing or closing the packet throws, the trace is printed and the sending steps
		// below are skipped. actionSent then stays false, so the player can pick again.
		try {
			ByteArrayOutputStream payload;
			payload = new ByteArrayOutputStream();
			DataWriter writer;
			writer = new DataWriter(payload);
			byte[] packet;
			switch (this.state.getCanvas().getId()) {
			case 15:
				writer.writeByte(15);
				packet = payload.toByteArray();
				break;
			case 31:
				writer.writeByte(31);
				writer.writeInt(target.getUnit().getExp());
				packet = payload.toByteArray();
				break;
			default:
				// Example: for id 20, tier 2, target exp 7 and no skill menu, the writer receives
				// 20, 2, 7 and 0, in that order.
				writer.writeByte(this.state.getCanvas().getId());
				writer.writeByte(this.state.getCanvas().getTier());
				writer.writeInt(target.getUnit().getExp());
				writer.writeByte((this.commander != null) ? this.commander.getSelectedLevel() : 0);
				packet = payload.toByteArray();
				break;
			}
			payload.close();
			writer.close();
			if (packet != null) {
				// The state is loaded, input is shut off and the game is locked before the bytes
				// go out. Afterwards every highlight and idle shadow is cleared.
				this.state.load();
				this.actionSent = true;
				this.game.setLocked(true);
				GameMain.loader.sendBytes((byte) 111, packet);
				this.resetSlots();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hit-tests the touch against every candidate, using the field and display offsets. With two
	 * or more units under the point, it opens a BattleOverlay that lists them, with this screen as
	 * listener, and returns true. With zero or one it returns false, and the caller does its own
	 * hit test.
	 */
	private boolean tryMultiSelect(int x, int y) {
		boolean multiSelected = false;
		Vector nearby = null;
		for (int i = 0; i < this.candidates.size(); ++i) {
			BoardCell cell = (BoardCell) this.candidates.elementAt(i);
			if (!cell.getUnit().isPointInside(x, y, this.game.field.offsetX, this.game.field.offsetY,
					DisplayConfig.offsetX, DisplayConfig.offsetY)) {
				continue;
			}
			if (nearby == null) {
				nearby = new Vector();
			}
			nearby.addElement(cell.getUnit());
		}
		if (nearby != null && nearby.size() > 1) {
			GameMain.switchScene(new BattleOverlay(nearby, this.game, this));
			multiSelected = true;
		}
		return multiSelected;
	}

	/**
	 * Clears the arrow and the idle shadow on every placed cell in both grids; called after a send
	 * and in hide().
	 */
	private void resetSlots() {
		int i;
		int j;
		for (i = 0; i < this.backSlots.length; ++i) {
			for (j = 0; j < this.backSlots[i].length; ++j) {
				if (this.backSlots[i][j] != null) {
					this.backSlots[i][j].setHighlighted(false);
					this.backSlots[i][j].detach();
				}
			}
		}
		for (i = 0; i < this.frontSlots.length; ++i) {
			for (j = 0; j < this.frontSlots[i].length; ++j) {
				if (this.frontSlots[i][j] != null) {
					this.frontSlots[i][j].setHighlighted(false);
					this.frontSlots[i][j].detach();
				}
			}
		}
	}

	/**
	 * Sends without waiting for a touch when exactly one candidate exists. With more candidates it
	 * also sends, taking the first one, when the skill menu's selected level is 2. With no
	 * candidates nothing is sent.
	 */
	private void autoSelectIfSingle() {
		if (!this.candidates.isEmpty()) {
			if (this.candidates.size() == 1) {
				this.sendSelection((BoardCell) this.candidates.firstElement());
			} else if (this.commander != null && this.commander.getSelectedLevel() == 2) {
				this.sendSelection((BoardCell) this.candidates.firstElement());
			}
		}
	}

	/**
	 * Collects every placed cell, back grid first and then front grid, row by row.
	 */
	private void buildAllCells() {
		this.allCells = new Vector();
		int i;
		int j;
		for (i = 0; i < this.backSlots.length; ++i) {
			for (j = 0; j < this.backSlots[i].length; ++j) {
				if (this.backSlots[i][j] == null) {
					continue;
				}
				this.allCells.addElement(this.backSlots[i][j]);
			}
		}
		for (i = 0; i < this.frontSlots.length; ++i) {
			for (j = 0; j < this.frontSlots[i].length; ++j) {
				if (this.frontSlots[i][j] == null) {
					continue;
				}
				this.allCells.addElement(this.frontSlots[i][j]);
			}
		}
	}

	/**
	 * Rebuilds candidates and shows the idle shadow under each one. The stored selection's level
	 * is read first (-1 when nothing is stored), and a candidate with the same level replaces the
	 * store entry, so the entry points at this screen's cell. For example, a stored level of 42
	 * and a candidate whose unit exp is 42 make that candidate the stored cell. Must run after
	 * placeSlots, because collectSlots reads the grids.
	 */
	private void refreshCandidates() {
		int prevKey = 0;
		if (this.game.getStore().getSprite("SelectObjectScreen") != null) {
			prevKey = this.game.getStore().getSprite("SelectObjectScreen").getLevel();
		} else {
			prevKey = -1;
		}
		this.candidates = this.collectSlots(this.state.getCanvas().getCategory());
		for (int i = 0; i < this.candidates.size(); ++i) {
			((BoardCell) this.candidates.elementAt(i)).showIdle();
			if (prevKey == ((BoardCell) this.candidates.elementAt(i)).getLevel()) {
				this.game.getStore().putSprite("SelectObjectScreen", (BoardCell) this.candidates.elementAt(i));
			}
		}
	}

	// Positions 1-10 and 11-20 go to the two grids; the player's side decides which grid is which
	private void placeSlots() {
		// Within positions 1-10, odd positions take row 0 and even positions row 1; within 11-20
		// it is the reverse. The column is the pair index, so position 7 lands in column 3, row 0,
		// and position 14 in column 1, row 0. Units with any other position get no cell.
		Enumeration keys = this.state.getTable().elements();
		// Side 0 puts positions 1-10 in the back grid and 11-20 in the front grid; any other side
		// swaps the two grids.
		if (this.playerUnit.getSide() == 0) {
			while (keys.hasMoreElements()) {
				BattleUnit u = (BattleUnit) keys.nextElement();
				switch (u.getUnitKind()) {
				case 1:
					this.backSlots[0][0] = new BoardCell(this, u);
					break;
				case 2:
					this.backSlots[1][0] = new BoardCell(this, u);
					break;
				case 3:
					this.backSlots[0][1] = new BoardCell(this, u);
					break;
				case 4:
					this.backSlots[1][1] = new BoardCell(this, u);
					break;
				case 5:
					this.backSlots[0][2] = new BoardCell(this, u);
					break;
				case 6:
					this.backSlots[1][2] = new BoardCell(this, u);
					break;
				case 7:
					this.backSlots[0][3] = new BoardCell(this, u);
					break;
				case 8:
					this.backSlots[1][3] = new BoardCell(this, u);
					break;
				case 9:
					this.backSlots[0][4] = new BoardCell(this, u);
					break;
				case 10:
					this.backSlots[1][4] = new BoardCell(this, u);
					break;
				case 11:
					this.frontSlots[1][0] = new BoardCell(this, u);
					break;
				case 12:
					this.frontSlots[0][0] = new BoardCell(this, u);
					break;
				case 13:
					this.frontSlots[1][1] = new BoardCell(this, u);
					break;
				case 14:
					this.frontSlots[0][1] = new BoardCell(this, u);
					break;
				case 15:
					this.frontSlots[1][2] = new BoardCell(this, u);
					break;
				case 16:
					this.frontSlots[0][2] = new BoardCell(this, u);
					break;
				case 17:
					this.frontSlots[1][3] = new BoardCell(this, u);
					break;
				case 18:
					this.frontSlots[0][3] = new BoardCell(this, u);
					break;
				case 19:
					this.frontSlots[1][4] = new BoardCell(this, u);
					break;
				case 20:
					this.frontSlots[0][4] = new BoardCell(this, u);
					break;
				}
			}
		} else {
			while (keys.hasMoreElements()) {
				BattleUnit u = (BattleUnit) keys.nextElement();
				switch (u.getUnitKind()) {
				case 1:
					this.frontSlots[0][0] = new BoardCell(this, u);
					break;
				case 2:
					this.frontSlots[1][0] = new BoardCell(this, u);
					break;
				case 3:
					this.frontSlots[0][1] = new BoardCell(this, u);
					break;
				case 4:
					this.frontSlots[1][1] = new BoardCell(this, u);
					break;
				case 5:
					this.frontSlots[0][2] = new BoardCell(this, u);
					break;
				case 6:
					this.frontSlots[1][2] = new BoardCell(this, u);
					break;
				case 7:
					this.frontSlots[0][3] = new BoardCell(this, u);
					break;
				case 8:
					this.frontSlots[1][3] = new BoardCell(this, u);
					break;
				case 9:
					this.frontSlots[0][4] = new BoardCell(this, u);
					break;
				case 10:
					this.frontSlots[1][4] = new BoardCell(this, u);
					break;
				case 11:
					this.backSlots[1][0] = new BoardCell(this, u);
					break;
				case 12:
					this.backSlots[0][0] = new BoardCell(this, u);
					break;
				case 13:
					this.backSlots[1][1] = new BoardCell(this, u);
					break;
				case 14:
					this.backSlots[0][1] = new BoardCell(this, u);
					break;
				case 15:
					this.backSlots[1][2] = new BoardCell(this, u);
					break;
				case 16:
					this.backSlots[0][2] = new BoardCell(this, u);
					break;
				case 17:
					this.backSlots[1][3] = new BoardCell(this, u);
					break;
				case 18:
					this.backSlots[0][3] = new BoardCell(this, u);
					break;
				case 19:
					this.backSlots[1][4] = new BoardCell(this, u);
					break;
				case 20:
					this.backSlots[0][4] = new BoardCell(this, u);
					break;
				}
			}
		}
	}

	@Override
	public void onSelect(int kind) {
		for (int i = 0; i < this.candidates.size(); ++i) {
			BoardCell cell = (BoardCell) this.candidates.elementAt(i);
			if (cell.getUnit().getKind() == kind) {
				this.selectSlot(cell);
				break;
			}
		}
	}

	@Override
	public void onDrag(int x, int y) {
		if (!this.actionSent) {
			if (this.actionButton.containsTouch(x, y)) {
				this.actionButton.setPressed(true);
			} else {
				if (this.game.getReturnButton().containsTouch(x, y)) {
					return;
				}
				if (TeamScreen.chatPanel.containsTouch(x, y)) {
					TeamScreen.chatPanel.handlePress(x, y);
					return;
				}
				if (this.game.getAutoToggle().containsTouch(x, y)) {
					this.game.getAutoToggle().setPressed(true);
					this.game.getAutoToggle().handlePress(x, y);
					return;
				}
				if (this.game.getTeamPanel().containsTouch(x, y)) {
					this.game.getTeamPanel().handlePress(x, y);
				}
			}
		}
	}

	/**
	 * Clears every highlight in both grids, then records and sends the cell. The send also locks
	 * the game and shuts off further input.
	 */
	public void selectSlot(BoardCell cell) {
		this.selected = cell;
		for (int row = 0; row < this.backSlots.length; ++row) {
			for (int col = 0; col < this.backSlots[row].length; ++col) {
				if (this.backSlots[row][col] == null) {
					continue;
				}
				this.backSlots[row][col].setHighlighted(false);
			}
		}
		for (int row = 0; row < this.frontSlots.length; ++row) {
			for (int col = 0; col < this.frontSlots[row].length; ++col) {
				if (this.frontSlots[row][col] == null) {
					continue;
				}
				this.frontSlots[row][col].setHighlighted(false);
			}
		}
		this.storeSelection(cell);
		this.sendSelection(cell);
	}

	@Override
	public void paint(Graphics g) {
		if (this.awaitingTarget) {
			this.awaitingTarget = false;
			try {
				ByteArrayOutputStream payload = new ByteArrayOutputStream();
				DataWriter writer = new DataWriter(payload);
				writer.writeByte(this.state.getCanvas().getId());
				writer.writeByte(this.state.getCanvas().getTier());
				writer.writeInt(this.playerUnit.getExp());
				writer.writeByte(0);
				byte[] packet = payload.toByteArray();
				payload.close();
				writer.close();
				this.game.setLocked(true);
				this.actionSent = true;
				GameMain.loader.sendBytes((byte) 111, packet);
			} catch (Exception e) {
				e.printStackTrace();
			}
			GameMain.switchScene(null);
		} else if (!this.actionSent) {
			this.actionButton.paint(g);
		}
	}

	@Override
	public void onPress(int x, int y) {
		if (!this.actionSent) {
			this.game.getTeamPanel().handleRelease(x, y);
			if (this.actionButton.isPressable() && this.actionButton.containsTouch(x, y)) {
				this.actionButton.onClick();
			} else {
				if (this.game.getReturnButton().isVisible() && this.game.getReturnButton().containsTouch(x, y)) {
					this.game.getReturnButton().onClick();
					// In mode 1 the return button also locks the game and leaves this screen.
					if (BattleState.mode == 1) {
						this.game.setLocked(true);
						GameMain.switchScene(null);
					}
				} else {
					if (TeamScreen.chatPanel.containsTouch(x, y)) {
						TeamScreen.chatPanel.handleRelease(x, y);
					} else if (!this.tryMultiSelect(x, y)) {
						boolean hit = false;
						// tryMultiSelect returned false, so at most one candidate lies under the
						// point and selectSlot runs at most once.
						for (int i = 0; i < this.candidates.size(); ++i) {
							BoardCell cell = (BoardCell) this.candidates.elementAt(i);
							if (!cell.getUnit().isPointInside(x, y, this.game.field.offsetX, this.game.field.offsetY,
									DisplayConfig.offsetX, DisplayConfig.offsetY)) {
								continue;
							}
							this.selectSlot(cell);
							hit = true;
						}
						if (hit) {
							if (this.game.getAutoToggle().isPressed()) {
								this.game.getAutoToggle().handleRelease(x, y);
							}
						} else if (this.game.getAutoToggle().isPressed() && this.game.getAutoToggle().containsTouch(x, y)) {
							this.game.getAutoToggle().handleRelease(x, y);
							// When the touch lands on the pressed auto toggle instead of a
							// candidate, the candidate whose unit exp matches the game's current
							// target is sent. With no target or no match, nothing is sent.
							if (this.game.getTarget() != null) {
								for (int ix = 0; ix < this.candidates.size(); ++ix) {
									BoardCell cell = (BoardCell) this.candidates.elementAt(ix);
									if (cell.unit.getExp() != this.game.getTarget().getExp()) {
										continue;
									}
									this.selected = cell;
									this.storeSelection(this.selected);
									this.sendSelection(this.selected);
									break;
								}
							}
						}
					} else if (this.game.getAutoToggle().isPressed()) {
						this.game.getAutoToggle().handleRelease(x, y);
					}
				}
			}
			this.actionButton.setPressed(false);
			this.game.getReturnButton().setSelected(false);
			this.game.getAutoToggle().setPressed(false);
			TeamScreen.chatPanel.handleRelease(x, y);
		}
	}

	@Override
	public void show() {
		this.candidates = new Vector();
		// The order of the steps below matters. The player unit must be known before placeSlots
		// reads its side, the grids must be filled before refreshCandidates and buildAllCells read
		// them, and candidates must exist before autoSelectIfSingle. The unit is looked up by the
		// current turn id written as a string.
		this.playerUnit = (BattleUnit) this.state.getTable().get(String.valueOf(this.game.turn.getCurrentId()));
		// Placed at x = screen width minus 10 and y = screen height minus 195, with size 10.
		this.actionButton = new BoardBackButton(this, GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 195, 10);
		this.frontSlots = new BoardCell[2][10];
		this.backSlots = new BoardCell[2][10];
		this.placeSlots();
		this.refreshCandidates();
		this.buildAllCells();
		this.autoSelectIfSingle();
		// From here on, a tap on a player card also selects a target, through PlayerCardListener.
		this.game.getTeamPanel().setListener(new PlayerCardListener(this));
	}

	@Override
	public void onRelease(int x, int y) {
		if (this.game.getAutoToggle().containsTouch(x, y)) {
			this.game.getAutoToggle().handleRelease(x, y);
		}
	}

	@Override
	public void reset() {
		// Resetting only leaves the scene.
		GameMain.switchScene(null);
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void hide() {
		// Undoes show and the constructor: clears the cell effects, unloads the state and
		// unregisters this screen from the game.
		this.resetSlots();
		this.state.unload();
		this.game.removeHandler(this);
	}

}
