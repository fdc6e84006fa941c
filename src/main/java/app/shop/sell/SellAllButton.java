/*
 * Sells every cell marked in multi-select mode, sending one request per item. It sets the expected
 * reply count on the batch handler before sending, so BatchSellResultHandler can tell when the
 * last reply has arrived. updateSellLabel appends the marked count to the button label.
 */
package app.shop.sell;

import app.ui.widget.button.base.TextButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

class SellAllButton extends TextButton {
   final ShopScreen panel;
   public SellAllButton(ShopScreen shop) {
      super();
      panel = shop;
      setLabel("\u51fa\u552e");
   }
   public void updateSellLabel(int count) {
      String label = "\u51fa\u552e";
      if(count > 0) {
         // A count of 3 gives the base label followed by (3). A count of zero or less leaves the
         // label plain.
         label = label + '(' + count + ')';
      }

      setLabel(label);
   }
   @Override
   public void activate() {
      SoundEffects.playSound((byte) 4, 1);
      // Does nothing unless the batch handler exists, multi-select is on and at least one cell is
      // marked.
      if(panel.dataHolder != null) {
         if(panel.pool != null) {
            Vector selected = panel.pool.getActive();
            if(selected.size() > 0) {
               GameUtil.pushMenuScreen();
               // The count must be set before any send, since a reply could otherwise find the
               // count not yet set.
               panel.dataHolder.setRemaining(selected.size());
               int i = 0;
               while(i < selected.size()) {
                  ProductCell entry = (ProductCell)selected.elementAt(i);
                  try {
                     ByteArrayOutputStream stream = new ByteArrayOutputStream();
                     DataWriter writer = new DataWriter(stream);
                     // Each request holds the screen mode as an int, the item id as an int and the
                     // item's full count as one byte, the same layout SellRequest uses.
                     writer.writeInt(panel.owner.getMode());
                     writer.writeInt(entry.getItem().getId());
                     writer.writeByte(entry.getItem().getCount());
                     byte[] data = stream.toByteArray();
                     stream.close();
                     writer.close();
                     byte command = 62;
                     GameMain.loader.sendBytes(command, data);
                  } catch(Exception e) {
                     e.printStackTrace();
                  }

                  ++i;
               }

               return;
            }
         }
      }

   }
}
