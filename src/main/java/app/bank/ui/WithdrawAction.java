/*
 * Button for one item in BankWindow. Activating it clears the current scene and shows a waiting
 * screen. It then sends request -87 with an 8-byte payload: the screen mode and the item id, both
 * ints. BankFullResponse handles the reply.
 */
package app.bank.ui;

import app.game2.GameMain;
import app.shop.select.PlainButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import engine.Scene;
import app.model.item.Item;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Image;

class WithdrawAction extends PlainButton {
   final BankWindow owner;
   private Item item;

   public WithdrawAction(BankWindow owner, Item item) {
      this.owner = owner;
      this.item = item;
   }

   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      GameMain.switchScene((Scene)null);

      try {
         GameUtil.pushMenuScreen();
         // The handler is registered before the send, so the reply is not missed.
         GameMain.loader.registerHandler(new BankFullResponse(this));
         ByteArrayOutputStream outStream = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(outStream);
         writer.writeInt(this.owner.owner.getMode());
         writer.writeInt(this.item.getId());
         byte[] payload = outStream.toByteArray();
         outStream.close();
         writer.close();
         GameMain.loader.sendBytes((byte)-87, payload);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * The overlay drawn on the button is the same storage icon the store tab uses.
    */
   public Image createOverlay() {
      return this.loadBitmap("function_icon_storage.png",5);
   }
}
