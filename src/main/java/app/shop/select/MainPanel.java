/*
 * Scene showing one item inside a ScrollPanel: an ItemInfoPanel on top, a StatusPanel with the
 * action menu as footer, a ShopPricePanel at the side, a close button and, for stacks, a split
 * button. Each input event goes to exactly one layer: overlay if set, else subPanel, else the
 * frame. Action buttons store dialogs in subPanel or pendingDialog. paint draws the frame first
 * and the other layers over it. While tutorial step 1 is on and UseItemGuard.count is 2, painting
 * starts the UseItemScene guide.
 */
package app.shop.select;

import app.game2.GameMain;
import app.item.UseItemGuard;
import app.item.use.UseItemScene;
import app.tutorial.GameSettings;
import app.ui.contract.ItemActionPanel;
import app.ui.widget.button.AbstractToggle;
import engine.Scene;
import game.ConfirmDialog;
import app.model.item.Item;
import platform.ui.graphics.Graphics;

public class MainPanel extends Scene {
   public StatusPanel statusPanel;
   /**
    * Topmost layer; when non-null it receives all input ahead of subPanel and frame.
    */
   ListWindow overlay;
   ScrollPanel frame;
   /**
    * Set by the discard action and the unlock reply. While overlay is null it takes input instead
    * of the frame.
    */
   ConfirmDialog subPanel;
   /**
    * Assigned through setDialog. Action buttons and callbacks reset, clear or equip through it,
    * always checking for null first.
    */
   ItemActionPanel pendingDialog;
   private ItemInfoPanel tabPanel;
   Item player;
   private ShopPricePanel chatPanel;

   public MainPanel(Item entry, int x, int y, int height) {
      this.player = entry;
      // The frame is fixed at 368 pixels wide. StatusPanel reads its span, so it must exist before
      // the panels below are built.
      this.frame = new ScrollPanel(x, y, 368, height);
      this.tabPanel = new ItemInfoPanel(this, entry);
      this.statusPanel = new StatusPanel(this, entry);
      this.chatPanel = new ShopPricePanel(this, entry);
      this.frame.setTopWidget(this.tabPanel);
      this.frame.setFooterWidget(this.statusPanel);
      this.frame.setSideWidget(this.chatPanel);
      this.frame.addItem(new MainPanelCloseButton(this));
      // The split button appears only for stacks; a count of 1 shows just the close button.
      if (entry.getCount() > 1) {
         this.frame.addItem(new SplitItemButton(this, entry));
      }

   }

   /**
    * Replaces the frame's ItemInfoPanel with a new one for the item, releasing the old one.
    */
   final void refreshTabPanel() {
      this.tabPanel.releaseResources();
      this.tabPanel = new ItemInfoPanel(this, this.player);
      this.frame.setTopWidget(this.tabPanel);
   }

   final void close() {
      GameMain.removeScene(this);
   }

   @Override
   public void onDrag(int x, int y) {
      if (this.overlay != null) {
         this.overlay.handlePress(x, y);
      } else if (this.subPanel != null) {
         // For this event, subPanel and frame only receive it when the touch lies inside them;
         // overlay gets it unconditionally.
         if (this.subPanel.containsTouch(x, y)) {
            this.subPanel.handlePress(x, y);
         }
      } else if (this.frame.containsTouch(x, y)) {
         this.frame.handlePress(x, y);
      }

   }

   public void setDialog(ItemActionPanel dialog) {
      this.pendingDialog = dialog;
   }

   public void addStatusEntry(AbstractToggle entry) {
      this.statusPanel.addMenuEntry(entry);
   }

   @Override
   public void paint(Graphics g) {
      this.frame.paint(g);
      if (this.overlay != null) {
         this.overlay.setPosition(this.frame.getDrawX(), this.frame.getDrawY(), 3);
         this.overlay.paint(g);
         // While the tutorial step is active and an overlay is shown, the guide check runs here as
         // well as after subPanel is painted.
         if (GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte)1)) {
            switch(UseItemGuard.count) {
            case 2:
               UseItemGuard.begin(new UseItemScene(this));
               break;
            default:
               break;
            }
         }
      }

      if (this.subPanel != null) {
         this.subPanel.paint(g);
      }

      // Evaluated on every paint while the condition holds, whether or not an overlay or subPanel
      // is shown.
      if (GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte)1)) {
         switch(UseItemGuard.count) {
         case 2:
            UseItemGuard.begin(new UseItemScene(this));
            return;
         default:
         }
      }

   }

   @Override
   public void onPress(int x, int y) {
      if (this.overlay != null) {
         this.overlay.handleRelease(x, y);
      } else if (this.subPanel != null) {
         this.subPanel.handleRelease(x, y);
      } else {
         this.frame.handleRelease(x, y);
      }

   }

   @Override
   public void onRelease(int x, int y) {
      if (this.overlay != null) {
         this.overlay.handleDrag(x, y);
      } else if (this.subPanel != null) {
         this.subPanel.handleDrag(x, y);
      } else {
         this.frame.handleDrag(x, y);
      }

   }

   @Override
   public void hide() {
      // Each layer is null-checked because overlay and subPanel are often unset.
      if (this.frame != null) {
         this.frame.releaseResources();
      }

      if (this.overlay != null) {
         this.overlay.releaseResources();
      }

      if (this.subPanel != null) {
         this.subPanel.releaseResources();
      }

   }
}
