/*
 * Use button: decides what using the item means from its type and, for types 9 and 25, its
 * subtype. Several types send use request 56 through sendUseRequest. The default sends 57 with an
 * InventoryLoadHandler, and type 25 subtype 56 sends -105. Others close MainPanel and switch to a
 * chooser scene whose callback resets the pending ItemActionPanel. Exceptions from any branch are
 * printed and not rethrown.
 */
package app.shop.select;

import app.activity.reward.ChatDialog;
import app.activity.reward.EquipPickWindow;
import app.activity.reward.MercenaryPanel;
import app.activity.reward.RepairMethodDialog;
import app.activity.reward.RepairPanel;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.lookup.window.ItemLookupWindow;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import app.model.item.Item;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import platform.ui.graphics.Image;

public class UseAction extends FrameButton {
   final ActionMenuPanel owner;
   Item item;

   public UseAction(ActionMenuPanel panel, Item entry) {
      this.owner = panel;
      this.item = entry;
   }

   /**
    * Pushes a menu screen and registers the handler before sending message 56 with the item id and
    * the player's own id as the target.
    */
   private void sendUseRequest() throws IOException {
      GameUtil.pushMenuScreen();
      GameMain.loader.registerHandler(new ItemUseHandler(this, this.owner.owner.owner.player));
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      DataWriter dos = new DataWriter(stream);
      // The payload is two ints: the id of MainPanel's item, then GameScreen.world's id.
      dos.writeInt(this.owner.owner.owner.player.getId());
      dos.writeInt(GameScreen.world.getId());
      byte[] data = stream.toByteArray();
      stream.close();
      dos.close();
      GameMain.loader.sendBytes((byte)56, data);
   }

   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);

      try {
         // Cases are not in numeric order; default still catches only types that match no case.
         switch(this.item.getType()) {
         case 2:
         case 33:
         case 37:
            this.sendUseRequest();
            break;
         default:
            GameUtil.pushMenuScreen();
            GameMain.loader.registerHandler(new InventoryLoadHandler(this));
            GameMain.loader.sendByte((byte)57);
            break;
         case 9:
            // Only subtypes 101 to 112 open the EquipPickWindow; every other type-9 subtype does
            // nothing.
            switch(this.item.getSubType()) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
               // MainPanel is closed before the chooser scene is switched in; the same order is
               // used in every branch below that opens a scene.
               this.owner.owner.owner.close();
               EquipPickWindow ch = new EquipPickWindow(this.item);
               ch.setListener(new UseNpcCallback(this));
               GameMain.switchScene(ch);
            default:
               break;
            }
            break;
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
            this.sendUseRequest();
            break;
         case 25:
            switch(this.item.getSubType()) {
            case 2:
            case 21:
            case 22:
               this.owner.owner.owner.close();
               RepairMethodDialog rd = new RepairMethodDialog(this.item);
               rd.setSelectedItem(new UseShopCallback(this));
               GameMain.switchScene(rd);
               break;
            case 56:
               // This branch registers a handler bound to MainPanel and the item before sending
               // the single-byte request.
               GameUtil.pushMenuScreen();
               GameMain.loader.registerHandler(new ItemListHandler(this.owner.owner.owner, this.item));
               GameMain.loader.sendByte((byte)-105);
               break;
            case 67:
               this.owner.owner.owner.close();
               GameMain.switchScene(new ChatDialog(this.item));
               break;
            case 69:
               this.owner.owner.owner.close();
               ItemLookupWindow lookupWindow = new ItemLookupWindow(this.item);
               lookupWindow.setListener(new UseTaskCallback(this));
               GameMain.switchScene(lookupWindow);
               break;
            case 70:
               this.owner.owner.owner.close();
               RepairPanel recallPanel = new RepairPanel(this.item);
               recallPanel.setSelectedTarget(new UseRecallCallback(this));
               GameMain.switchScene(recallPanel);
               break;
            case 72:
               this.owner.owner.owner.close();
               RepairPanel warpPanel = new RepairPanel(this.item);
               warpPanel.setSelectedTarget(new UseWarpCallback(this));
               GameMain.switchScene(warpPanel);
               break;
            // Any other type-25 subtype falls back to the plain use request.
            default:
               this.sendUseRequest();
            }
            break;
         case 39:
            this.owner.owner.owner.close();
            MercenaryPanel panel = new MercenaryPanel(this.item);
            panel.setCloseListener(new UseTradeCallback(this));
            GameMain.switchScene(panel);
            break;
         case 32:
            this.owner.owner.owner.close();
            // For type 32, the pending dialog is cleared, if set, before the use request goes out.
            if (this.owner.owner.owner.pendingDialog != null) {
               this.owner.owner.owner.pendingDialog.clear();
            }

            this.sendUseRequest();
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   @Override
   public Image getIcon() {
      return this.loadBitmap("function_icon_use.png", 5);
   }
}
