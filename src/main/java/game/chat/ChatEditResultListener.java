/*
 * Receives the item picked in the selection dialog and appends it to the owning chat screen as a
 * "[name]" tag with its id and type.
 */
package game.chat;

import app.ui.contract.ItemBindable;
import app.model.item.Item;

class ChatEditResultListener implements ItemBindable {
   final ChatEditButton button;

   ChatEditResultListener(ChatEditButton button) {
      this.button = button;
   }

   @Override
   public void start() {
   }

   @Override
   public void setItem(Item item) {
      this.button.chatScreen.appendMessage(item.getName(), item.getId(), item.getType());
   }
}
