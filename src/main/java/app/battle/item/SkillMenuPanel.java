/*
 * Shows the levels the player owns for one skill and lets them pick one before a BoardScreen
 * opens. show creates the back button and mutes card selection on the team panel. The list itself
 * is built on the first update, which also sets visible, so presses and drags are ignored until
 * then. Touches are routed as in the item panel, and the selected entry is kept in the battle
 * store under "SkillA". When the skill has no extra levels, buildSkillList skips the list and
 * opens the board directly.
 */
package app.battle.item;

import game.battle.ui.widget.MenuButton;

import app.data.skill.Controllable;
import app.game2.GameMain;
import app.game3.GameScreen;
import engine.GameCanvas;
import engine.Scene;
import game.battle.ItemList;
import game.battle.ListEntry;
import game.battle.skill.SkillButtonStateHandler;
import game.net.BattleState;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;
import java.util.Vector;
import app.team.TeamScreen;

public class SkillMenuPanel extends Scene implements SkillButtonStateHandler {
	private ItemList skillList;
	SpellScreen owner;
	private Controllable skillData;
	private boolean enabled;
	private SkillBackButton backButton;
	private boolean visible;
	/**
	 * Written by SkillButton.onClick and read through getSelectedLevel.
	 */
	byte selectedLevel;
	BattleState battle;
	public SkillMenuPanel(BattleState battle, SpellScreen owner, Controllable skillData) {
		enabled = true;
		this.owner = owner;
		this.skillData = skillData;
		this.battle = battle;
		battle.addHandler(this);
	}

	/**
	 * Returns true when the entry must be locked, that is when the unit keyed by
	 * GameScreen.world's id in the primary or alternate spell book's units has less MP than the
	 * cost. For skills other than ids 45 and 46, list levels 0, 1 and 2 are priced by
	 * calcSpellCost at 1, 2 and 3; those two ids use the fixed getCost. One spell book must be
	 * set, because the unit is used without a null check.
	 */
	private boolean canUseSkill(Controllable skill, int level) {
		boolean isLocked = false;
		BattleUnit lBU = null;
		if (owner.getSpellBook() != null) {
			lBU = (BattleUnit) owner.getSpellBook().getGame().units.get(String.valueOf(GameScreen.world.getId()));
		} else if (owner.getSpellBookAlt() != null) {
			lBU = (BattleUnit) owner.getSpellBookAlt().getGame().units.get(String.valueOf(GameScreen.world.getId()));
		}

		if (skill.getId() != 45 && skill.getId() != 46) {
			int min = owner.getMagicPenalty() - owner.getLevelBonus();
			if (level == 0) {
				if (lBU.getMp() < owner.calcSpellCost(skill, 1)) {
					isLocked = true;
				}
			} else if (level == 1) {
				if (lBU.getMp() < owner.calcSpellCost(skill, 2)) {
					isLocked = true;
				}
			} else if (level == 2) {
				if (lBU.getMp() < owner.calcSpellCost(skill, 3)) {
					isLocked = true;
				}
			}
		} else if (lBU.getMp() < skill.getCost()) {
			isLocked = true;
		}

		return isLocked;
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void onPress(int x, int y) {
		if (enabled && visible) {
			battle.getTeamPanel().handleRelease(x, y);
			if (backButton.isVisible() && backButton.containsTouch(x, y)) {
				backButton.onClick();
			} else if (battle.getReturnButton().isVisible() && battle.getReturnButton().containsTouch(x, y)) {
				battle.getReturnButton().onClick();
				if (BattleState.mode == 1) {
					setEnabled(false);
					battle.refresh();
				}
			} else if (TeamScreen.chatPanel.containsTouch(x, y)) {
				TeamScreen.chatPanel.handleRelease(x, y);
			} else if (battle.getAutoToggle().isPressed()) {
				battle.getAutoToggle().handleRelease(x, y);
			} else if (skillList.getFocused().getState() == -1) {
				skillList.handleRelease(x, y);
				// While the list reports dragging, a tap with no selection closes the menu, and a
				// different selection deselects the entry stored under "SkillA".
				if (skillList.isDragging()) {
					if (skillList.getSelectedItem() == null) {
						backButton.onClick();
					} else if (battle.getStore().getSprite("SkillA") != null
							&& battle.getStore().getSprite("SkillA") != skillList.getSelectedItem()) {
						((MenuButton) battle.getStore().getSprite("SkillA")).setSelected(false);
					}
				}
			}

			backButton.setVisible(false);
			battle.getReturnButton().setVisible(false);
			battle.getAutoToggle().setPressed(false);
			TeamScreen.chatPanel.handleRelease(x, y);
		}
	}

	@Override
	public void show() {
		backButton = new SkillBackButton(this, GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 195, 10);
		battle.getTeamPanel().setListener(new SkillEmptyListener(this));
	}

	@Override
	public void onDrag(int x, int y) {
		if (enabled && visible) {
			if (battle.getAutoToggle().containsTouch(x, y)) {
				battle.getAutoToggle().handlePress(x, y);
			} else if (backButton.containsTouch(x, y)) {
				backButton.setVisible(true);
			} else if (battle.getTeamPanel().containsTouch(x, y)) {
				battle.getTeamPanel().handlePress(x, y);
			} else if (battle.getReturnButton().containsTouch(x, y)) {
				battle.getReturnButton().setVisible(true);
			} else if (TeamScreen.chatPanel.containsTouch(x, y)) {
				TeamScreen.chatPanel.handlePress(x, y);
			} else if (skillList != null && skillList.getFocused().getState() == -1) {
				skillList.handlePress(x, y);
			}
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	@Override
	public void onRelease(int x, int y) {
		// empty
	}

	@Override
	public void update() {
		// On the first enabled tick skillList is still null; it is built below once visible flips.
		if (enabled) {
			if (skillList != null) {
				skillList.onTick();
			}
			if (!visible) {
				visible = true;
				buildSkillList();
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		if (enabled) {
			if (skillList != null) {
				skillList.paint(g);
			}
			// backButton comes from show, so show must run before the first paint while enabled is
			// set.
			backButton.paint(g);
		}
	}

	@Override
	public void reset() {
		GameMain.switchScene(null);
	}

	public byte getSelectedLevel() {
		return selectedLevel;
	}

	public void buildSkillList() {
		int skillListStartY = GameCanvas.screenHeight - 195;
		// getLevel is read as a bit mask: level 0 is always listed, value 1 adds level 1 and value
		// 2 adds level 2. A mask of 3 lists levels 0, 1 and 2; a mask of 2 lists 0 and 2.
		if (skillData.getLevel() != 0) {
			// 玩家有该技能的其他等级
			int selected = -1;
			if (battle.getStore().getSprite("SkillA") != null) {
				selected = ((ListEntry) battle.getStore().getSprite("SkillA")).getId();
			}

			skillList = new ItemList(95, GameCanvas.screenWidth >> 1, skillListStartY, 3);
			Vector skillEntries = new Vector();
			boolean isLocked = canUseSkill(skillData, 0); // MP不足时锁定
			skillEntries.addElement(new SkillButton(this, skillData, 0, skillList.getListY(), 6, 0, isLocked));
			// When the stored entry's id (a SkillButton returns its level) equals this level, the
			// new button replaces it in the store, so the selection survives the rebuild.
			if (selected == 0) {
				battle.getStore().putSprite("SkillA", (SkillButton) skillEntries.lastElement());
			}

			if ((skillData.getLevel() & 1) > 0) {
				isLocked = canUseSkill(skillData, 1);
				skillEntries.addElement(new SkillButton(this, skillData, 0, skillList.getListY(), 6, 1, isLocked));
				if (selected == 1) {
					battle.getStore().putSprite("SkillA", (SkillButton) skillEntries.lastElement());
				}
			}

			if ((skillData.getLevel() & 2) > 0) {
				isLocked = canUseSkill(skillData, 2);
				skillEntries.addElement(new SkillButton(this, skillData, 0, skillList.getListY(), 6, 2, isLocked));
				if (selected == 2) {
					battle.getStore().putSprite("SkillA", (SkillButton) skillEntries.lastElement());
				}
			}

			for (int i = 0; i < skillEntries.size(); ++i) {
				skillList.addEntry((ListEntry) skillEntries.elementAt(i));
			}

			skillList.build();
			battle.getStore().getSprite("SkillA");
		} else {
			// 玩家没有该技能的其他等级
			GameMain.switchScene(null);
			// The SpellScreen is deactivated before the board opens, and no list is built for this
			// menu.
			owner.setActive(false);
			GameMain.switchScene(new BoardScreen(battle, owner, new SkillDataProvider(this, skillData)));
		}
	}

	@Override
	public void hide() {
		// backButton is created in show, which is expected to run before hide.
		backButton.releaseResources();
		battle.removeHandler(this);
		if (skillList != null) {
			skillList.releaseResources();
		}
	}
}
