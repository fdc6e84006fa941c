/*
 * Switches the sell screen between single and multi-select by creating or dropping panel.pool.
 * Entering registers every listed ProductCell with a new pool, adds the sell button to the gold
 * bar and registers the batch handler with the loader. Leaving undoes each of those steps. Both
 * methods check the pool first, so a repeated call does nothing.
 */
package app.shop.sell;

import app.ui.widget.button.base.TextButton;
import app.ui.shop.EntityPool;
import audio.SoundEffects;
import app.game2.GameMain;

/**
 * Toggles multi-select mode. In every sell class, a non-null panel.pool is what marks the
 * mode as on.
 */
class MultiSelectButton extends TextButton {
   final ShopScreen panel;
   public MultiSelectButton(ShopScreen shop) {
      super();
      panel = shop;
      setLabel(shop.pool == null ?"\u591a\u9009":"\u5355\u9009");
      // The batch handler is created once here, but it is registered with the loader only while
      // multi-select is on.
      panel.dataHolder = new BatchSellResultHandler(shop);
   }
   @Override
   public void activate() {
      SoundEffects.playSound((byte) 4, 1);
      if(panel.pool == null) {
         enterMultiSelect();
      } else {
         exitMultiSelect();
      }

   }
   public void enterMultiSelect() {
      if(panel.pool == null) {
         panel.pool = new EntityPool();
         for(int i = 0; i < panel.rightList.getCount(); ++i) {
            panel.pool.register((ProductCell) panel.rightList.getItem(i));
         }

         setLabel ("\u53d6\u6d88\u591a\u9009");
         panel.goldBar.add ( panel.dialogHandler);
         GameMain.loader.registerHandler ( panel.dataHolder);
      }
   }
   public void exitMultiSelect() {
      if(panel.pool != null) {
         setLabel ("\u591a\u9009");
         // The sell label is reset to its plain form before the button is taken off the gold bar.
         panel.dialogHandler.updateSellLabel(0);
         panel.goldBar.remove(panel.dialogHandler);
         for(int i = 0; i < panel.rightList.getCount(); ++i) {
            panel.pool.unregister((ProductCell) panel.rightList.getItem(i));
         }

         panel.pool = null;
         // The handler is unregistered by its message id, so this needs the same id it was
         // registered with.
         GameMain.loader.unregisterHandler(panel.dataHolder.getMessageId());
      }
   }
}
