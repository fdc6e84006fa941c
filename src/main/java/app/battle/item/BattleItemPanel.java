/*
 * Runs the in-battle item picker. show starts a loading animation, the back button and an
 * ItemListLoader, whose packet callback later calls populateItems and clears infoPanel; until
 * infoPanel is null and active is true, drag, press and paint do nothing. Touches go first to the
 * shared battle widgets (auto toggle, team panel, return button, chat) and only then to the item
 * list. The chosen entry is kept in the battle store under "BattleItemList" across openings.
 */
package app.battle.item;

import game.battle.ui.widget.MenuButton;
import game.battle.ListEntry;

import app.game2.GameMain;
import app.loading.LoadingAnimation;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import engine.Scene;
import game.battle.ItemList;
import game.battle.skill.PropSkillButton;
import game.battle.skill.SkillButtonStateHandler;
import game.net.BattleState;
import platform.ui.graphics.Graphics;
import app.team.TeamScreen;

public class BattleItemPanel extends Scene implements SkillButtonStateHandler {
	public BattleItemPanel(BattleState battle, PropSkillButton host) {
		this.host = host;
		this.battle = battle;
		battle.addHandler(this);
	}

	BattleState battle;
	/**
	 * 加载动画，道具数据到达后释放并置为 null
	 */
	LoadingAnimation infoPanel;
	/**
	 * 退出使用道具按钮
	 */
	private ItemBackButton cancelButton;
	/**
	 * Set only by populateItems once items exist, and cleared after a return-button press in mode
	 * 1.
	 */
	private boolean active;
	private PropSkillButton host;
	/**
	 * 道具列表
	 */
	private ItemList itemList;

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void onDrag(int x, int y) {
		if (infoPanel == null && active) {
			if (battle.getAutoToggle().containsTouch(x, y)) {
				battle.getAutoToggle().handlePress(x, y);
			} else if (cancelButton.containsTouch(x, y)) {
				cancelButton.setVisible(true);
			} else if (battle.getTeamPanel().containsTouch(x, y)) {
				battle.getTeamPanel().handlePress(x, y);
			} else if (battle.getReturnButton().containsTouch(x, y)) {
				battle.getReturnButton().setVisible(true);
			} else if (TeamScreen.chatPanel.containsTouch(x, y)) {
				TeamScreen.chatPanel.handlePress(x, y);
			} else if (itemList.getFocused().getState() == -1) {
				itemList.handlePress(x, y);
			}
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public void onPress(int x, int y) {
		if (infoPanel == null && active) {
			// The team panel is released before the branch chain, so its press state is cleared
			// whatever else was hit.
			battle.getTeamPanel().handleRelease(x, y);
			if (cancelButton.isVisible() && cancelButton.containsTouch(x, y)) {
				// 点击了退出使用道具按钮
				cancelButton.onClick();
			} else if (battle.getReturnButton().isVisible() && battle.getReturnButton().containsTouch(x, y)) {
				battle.getReturnButton().onClick();
				if (BattleState.mode == 1) {
					setActive(false);
					battle.refresh();
				}
			} else if (TeamScreen.chatPanel.containsTouch(x, y)) {
				TeamScreen.chatPanel.handleRelease(x, y);
			} else if (battle.getAutoToggle().isPressed()) {
				battle.getAutoToggle().handleRelease(x, y);
			} else if (itemList.getFocused().getState() == -1) {
				itemList.handleRelease(x, y);
				// A tap that is not a scroll closes the panel when nothing is selected, or
				// deselects the previously stored entry when a different one is now selected; a
				// scroll disables the list instead.
				if (itemList.isDragging()) {
					if (!itemList.isScrolling()) {
						if (itemList.getSelectedItem() == null) {
							cancelButton.onClick();
						} else if (battle.getStore().getSprite("BattleItemList") != null
								&& battle.getStore().getSprite("BattleItemList") != itemList.getSelectedItem()) {
							((MenuButton) battle.getStore().getSprite("BattleItemList")).setSelected(false);
						}
					} else {
						itemList.setEnabled(false);
					}
				}
			}

			// These resets follow every press, so highlights set in onDrag last only until the
			// next press.
			cancelButton.setVisible(false);
			battle.getReturnButton().setVisible(false);
			battle.getAutoToggle().setPressed(false);
			TeamScreen.chatPanel.handleRelease(x, y);
		}
	}

	@Override
	public void onRelease(int x, int y) {
		if (active && itemList.getFocused().getState() == -1) {
			itemList.handleDrag(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		if (infoPanel == null && active) {
			itemList.paint(g);
			itemList.onTick();
			cancelButton.paint(g);
		}
	}

	@Override
	public void reset() {
		GameMain.switchScene(null);
	}

	@Override
	public void show() {
		// 加载动画
		infoPanel = new LoadingAnimation();
		// 初始化退出使用道具按钮
		cancelButton = new ItemBackButton(this, GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 195, 10);
		new ItemListLoader(this);
		// Card selections on the team panel are ignored while this panel is open.
		battle.getTeamPanel().setListener(new ItemEmptyListener(this));
	}

	@Override
	public void hide() {
		battle.removeHandler(this);
		if (itemList != null) {
			itemList.releaseResources();
		}
	}

	/**
	 * After each addItem, the list's selected entry is compared by id with the entry stored under
	 * "BattleItemList"; on a match the new entry object is stored instead, so the choice survives
	 * the reload.
	 */
	void populateItems(ItemListLoader loader) {
		itemList = new ItemList(95, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight - 195, 3);
		int selected = -1;
		if (battle.getStore().getSprite("BattleItemList") != null) {
			selected = ((ListEntry) battle.getStore().getSprite("BattleItemList")).getId();
		}

		boolean someSelected = false;
		for (int i = 0; i < loader.items.size(); ++i) {
			itemList.addItem((BattleItem) loader.items.elementAt(i), battle, this);
			if (itemList.getSelected().getId() == selected) {
				battle.getStore().putSprite("BattleItemList", itemList.getSelected());
				someSelected = true;
			}
		}

		// With no items the scene closes, the battle menu comes back and a message is shown;
		// active stays false.
		if (loader.items.isEmpty()) {
			GameMain.switchScene(null);
			battle.setMenuShown(true);
			GameUtil.showMessage("\u6ca1\u6709\u9053\u5177\uff01", 0);
		} else {
			itemList.build();
			battle.setMenuShown(false);
			if (!someSelected && battle.getStore().getSprite("BattleItemList") != null) {
				battle.getStore().removeSprite("BattleItemList");
			}

			setActive(true);
		}
	}
}
