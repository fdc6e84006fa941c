/*
 * Holds the battle command list of six skill buttons, tagged 0 to 5, and routes touches between it
 * and the battle's action menu. Press, paint and tick act only while enabled; drag is always
 * forwarded. A release on the open action menu closes it and, when enabled in phase 1, also
 * disables this menu and ends the turn. Other releases go to the list, and a release that leaves
 * nothing selected is replayed on the stored lab sprite or on the focused button. Every release
 * path except the final return closes the action menu and commits the list.
 */
package battle.menu;

import game.battle.ui.widget.MenuButton;

import game.net.BattleState;
import app.ui.layout.BaseView;
import game.battle.ItemList;
import engine.GameCanvas;
import game.battle.skill.AttackSkillButton;
import game.battle.skill.DefenseSkillButton;
import game.battle.skill.EscapeSkillButton;
import game.battle.skill.MagicSkillButton;
import game.battle.skill.PropSkillButton;
import game.battle.skill.StunSkillButton;
import platform.ui.graphics.Graphics;

public class BattleMenuController extends BaseView {
   /**
    * The magic, stun and prop buttons are kept so their visibility can be switched later.
    */
   private MagicSkillButton itemsMenu;
   private StunSkillButton labMenu;
   private PropSkillButton statusMenu;
   private ItemList menu;
   private BattleState battle;
   private boolean enabled;

   public BattleMenuController(BattleState battle, int x, int y, int anchor) {
      this.menu = new ItemList(90, x, y, anchor);
      this.menu.addEntry(new AttackSkillButton(battle, "battle_menu_0.png", GameCanvas.screenWidth, this.menu.getDrawY(), 6, 0));
      this.menu.addEntry(new DefenseSkillButton(battle, "battle_menu_1.png", GameCanvas.screenWidth, this.menu.getDrawY(), 6, 1));
      this.itemsMenu = new MagicSkillButton(battle, "battle_menu_2.png", GameCanvas.screenWidth, this.menu.getDrawY(), 6, 2);
      this.labMenu = new StunSkillButton(battle, "battle_menu_3.png", GameCanvas.screenWidth, this.menu.getDrawY(), 6, 3);
      this.statusMenu = new PropSkillButton(battle, "battle_menu_4.png", GameCanvas.screenWidth, this.menu.getDrawY(), 6, 4);
      this.menu.addEntry(this.itemsMenu);
      this.menu.addEntry(this.labMenu);
      this.menu.addEntry(this.statusMenu);
      this.menu.addEntry(new EscapeSkillButton(battle, "battle_menu_5.png", GameCanvas.screenWidth, this.menu.getDrawY(), 6, 5));
      this.menu.build();
      // One press at the list's own x and y is sent before any touch arrives.
      this.menu.handlePress(x, y);
      this.battle = battle;
   }

   public String getLabName(int index) {
      // Maps the store's index 0 to 5, in button order, to a sprite key; any other value gives the
      // empty string.
      String labName = "";
      switch(index) {
      case 0:
         labName = "AttackLab";
         break;
      case 1:
         labName = "Defenselab";
         break;
      case 2:
         labName = "MagicLab";
         break;
      case 3:
         labName = "StunkLab";
         break;
      case 4:
         labName = "ItemLab";
         break;
      case 5:
         labName = "Escapelab";
      }

      return labName;
   }

   @Override
   public void handlePress(int x, int y) {
      if (this.enabled) {
         // The focused button must have state -1 for the press to go through; any other state
         // blocks it.
         byte cursorIndex = this.menu.getFocused().getState();
         if (cursorIndex == -1) {
            this.menu.handlePress(x, y);
         }
      }

   }

   @Override
   public void paint(Graphics g) {
      if (this.enabled) {
         this.menu.paint(g);
      }

   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public void onTick() {
      if (this.enabled) {
         this.menu.onTick();
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      // A release on the open action menu closes it even when this menu is disabled. It then still
      // reaches setActive(false) and commit.
      if (!this.enabled && this.battle.getActionMenu().isActive() && this.battle.getActionMenu().hitTest(x, y)) {
         this.battle.getActionMenu().setActive(false);
      } else if (this.enabled) {
         // Enabled and releasing on the open action menu: outside phase 1 this only closes it.
         if (this.battle.getActionMenu().isActive() && this.battle.getActionMenu().hitTest(x, y)) {
            this.battle.getActionMenu().setActive(false);
            if (BattleState.phase == 1) {
               this.setEnabled(false);
               this.battle.endTurn();
            }
         } else {
            // Otherwise the release reaches the list only when the focused button's state is -1.
            byte cursorIndex = this.menu.getFocused().getState();
            if (cursorIndex == -1) {
               this.menu.handleRelease(x, y);
               // The replay below runs when isDragging() is true and isScrolling() is false after
               // the release.
               if (this.menu.isDragging() && !this.menu.isScrolling()) {
                  if (this.menu.getSelectedItem() == null) {
                     // No item was selected, so the release is replayed on the stored lab sprite,
                     // using its width and height as the point, or else on the focused button's
                     // centre.
                     String labName = this.getLabName(this.battle.getStore().getIndex());
                     int targetX;
                     int targetY;
                     if (this.battle.getStore().getSprite(labName) != null) {
                        targetX = this.battle.getStore().getSpriteWidth(labName);
                        targetY = this.battle.getStore().getSpriteHeight(labName);
                        this.menu.handlePress(targetX, targetY);
                        this.menu.handleRelease(targetX, targetY);
                     } else {
                        targetX = this.menu.getFocused().getPosition().getCenterX();
                        targetY = this.menu.getFocused().getPosition().getCenterY();
                        this.menu.handlePress(targetX, targetY);
                        this.menu.handleRelease(targetX, targetY);
                     }
                  } else {
                     String labName = this.getLabName(this.battle.getStore().getIndex());
                     // Another item holds the selection, so the stored lab sprite is unselected.
                     if (this.battle.getStore().getSprite(labName) != null && this.menu.getSelectedItem() != this.battle.getStore().getSprite(labName)) {
                        ((MenuButton) this.battle.getStore().getSprite(labName)).setSelected(false);
                     }
                  }
               }
            }
         }
      } else {
         // Disabled and not on the action menu: nothing else happens, and commit is skipped.
         return;
      }

      // Closing happens again here, so every path that reaches this point leaves the action menu
      // inactive.
      this.battle.getActionMenu().setActive(false);
      if (this.menu != null) {
         this.menu.commit();
      }

   }

   public void setItemsVisible(boolean visible) {
      this.itemsMenu.setActive(visible);
   }

   public void resetMenu() {
      // No touch, no selection and the cursor reset together form the initial menu state.
      this.menu.commit();
      this.menu.clearSelection();
      this.menu.resetCursor();
   }

   @Override
   public void handleDrag(int x, int y) {
      this.menu.handleDrag(x, y);
   }

   public void setLabVisible(boolean visible) {
      this.labMenu.setActive(visible);
   }

   public void setStatusVisible(boolean visible) {
      this.statusMenu.setActive(visible);
   }

   public void reset() {
      // Also disables, so later presses, paints and ticks do nothing until setEnabled(true).
      this.resetMenu();
      this.setEnabled(false);
   }
}
