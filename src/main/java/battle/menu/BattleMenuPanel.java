/*
 * Wraps a BattleMenuController placed at the lower middle of the screen, forwards touches and
 * ticks to it, and paints the battle's team panel underneath. Its setters map onto the controller:
 * setVisible to the magic button, setEnabled to the stun button, setLabEnabled to the prop button,
 * setFlag to the controller's enabled flag, reset to resetMenu and refresh to a full reset.
 */
package battle.menu;

import game.net.BattleState;
import app.ui.layout.BaseView;
import engine.GameCanvas;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;

public class BattleMenuPanel extends BaseView {
   private BattleState battle;
   private BattleUnit unit;
   private BattleMenuController menu;

   public BattleMenuPanel(BattleState battle) {
      this.battle = battle;
      this.unit = (BattleUnit) battle.units.get(String.valueOf(battle.turn.getCurrentId()));
      // On a 480 pixel wide screen the anchor x is 480 >> 1 = 240; y sits 195 above the bottom.
      this.menu = new BattleMenuController(battle, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight - 195, 3);
   }

   @Override
   public void handlePress(int x, int y) {
      this.menu.handlePress(x, y);
   }

   @Override
   public void paint(Graphics g) {
      // The party cards are painted first so the menu draws over them.
      if (this.battle.getTeamPanel() != null) {
         this.battle.getTeamPanel().paint(g);
      }

      this.menu.paint(g);
   }

   public void setVisible(boolean visible) {
      this.menu.setItemsVisible(visible);
   }

   @Override
   public void onTick() {
      this.menu.onTick();
   }

   @Override
   public void handleRelease(int x, int y) {
      this.menu.handleRelease(x, y);
   }

   public void setEnabled(boolean enabled) {
      this.menu.setLabVisible(enabled);
   }

   public void reset() {
      this.menu.resetMenu();
   }

   @Override
   public void handleDrag(int x, int y) {
      this.menu.handleDrag(x, y);
   }

   public void setLabEnabled(boolean enabled) {
      this.menu.setStatusVisible(enabled);
   }

   public void setFlag(boolean flag) {
      this.menu.setEnabled(flag);
   }

   public void refresh() {
      this.menu.reset();
   }
}
