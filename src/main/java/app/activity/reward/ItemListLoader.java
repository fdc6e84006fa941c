package app.activity.reward;

import app.game2.GameMain;
import app.game3.MapTable;

class ItemListLoader {
   public RepairEntry[] items;
   final SocialScreen owner;

   public ItemListLoader(SocialScreen owner) {
      this.owner = owner;
      // The entries name their areas through MapTable, whose names its constructor fills.
      new MapTable();

      try {
         // Registers the reply callback before sending message 49, so the reply is not missed.
         GameMain.loader.registerHandler(new ChatListCallback(this));
         GameMain.loader.sendByte((byte)49);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
