/*
 * Handles the opcode 56 reply to using an item. Result 0 plays a sound and dispatches on an action
 * byte. Some actions carry a stats record and the item's new count, which is set on the
 * MainPanel's player before the tab panel is refreshed. Action 1 also copies the stats to
 * GameScreen.world or to a matching creature among its children. Non-zero results show a message,
 * and result 4 picks it from the item's type and sub type. The MainPanel is reached through
 * scene.owner.owner.owner.
 */
package app.shop.select;

import app.entity.Creature;
import data.stream.DataReader;
import app.model.data.Equipment;
import app.model.item.Item;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import app.game3.GameScreen;
import audio.SoundEffects;

class ItemUseHandler implements PacketHandler {
   final UseAction scene;
   private Item item;

   public ItemUseHandler(UseAction scene, Item item) {
      this.scene = scene;
      this.item = item;
   }

   /**
    * Reads one 9-byte stats record: an unsigned level byte (0–255), then hp, max hp, mp and max mp
    * as signed shorts.
    */
   private Equipment readItem(DataReader reader) throws IOException {
      Equipment update = new Equipment();
      // Masking keeps levels above 127 positive, so the byte 0xC8 reads as 200 rather than -56.
      int level = reader.readByte() & 255;
      update.setLevel(level);
      int hp = reader.readShort();
      update.setHp(hp);
      int maxHp = reader.readShort();
      update.setMaxHp(maxHp);
      int mp = reader.readShort();
      update.setMp(mp);
      int maxMp = reader.readShort();
      update.setMaxMp(maxMp);
      return update;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(56);
   }

   /**
    * Copies the stats onto the player when the ids match, otherwise onto the first creature with
    * that id. No creature list or no match leaves everything unchanged.
    */
   public void applyItemUpdate(Equipment update) {
      if(update.getId() == GameScreen.world.getId()) {
         // The target fields are byte and short and keep only the low bits: a level of 200 is
         // stored as -56, and an hp of 70000 as 4464.
         GameScreen.world.level = (byte)update.getLevel();
         GameScreen.world.hp = (short)update.getHp();
         GameScreen.world.maxHp = (short)update.getMaxHp();
         GameScreen.world.mp = (short)update.getMp();
         GameScreen.world.maxMp = (short)update.getMaxMp();
      } else {
         if(GameScreen.world.children == null) {
            return;
         }

         int count = GameScreen.world.children.size();

         for(int i = 0; i < count; ++i) {
            // Every child is cast to Creature, so the children vector must hold only Creature
            // objects.
            Creature creature = (Creature)GameScreen.world.children.elementAt(i);
            if(creature.id == update.getId()) {
               creature.level = (byte)update.getLevel();
               creature.hp = (short)update.getHp();
               creature.maxHp = (short)update.getMaxHp();
               creature.mp = (short)update.getMp();
               creature.maxMp = (short)update.getMaxMp();
               break;
            }
         }
      }

   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      // Pops the screen first, so it goes even if parsing fails.
      GameUtil.popScreen();

      try {
         DataReader reader = new DataReader(stream);
         // The result and the action are both signed bytes; unknown results fall into the default
         // message.
         int result = reader.readByte();
         switch(result) {
         case 0:
            SoundEffects.playSound((byte)10, 1);
            // The action byte is read only on success; for other results no further data is read.
            int action = reader.readByte();
            switch(action) {
            case 1:
               // Action 1: one skipped byte, the stats record, then the unsigned count left of the
               // item, as in UseItemReply.
               reader.readByte();
               Equipment update = this.readItem(reader);
               // The count is unsigned, so 0–255; the tab panel is refreshed before the stats are
               // applied.
               int slotCount = reader.readByte() & 255;
               this.scene.owner.owner.owner.player.setCount(slotCount);
               this.scene.owner.owner.owner.refreshTabPanel();

               this.applyItemUpdate(update);
               break;
            case 2:
               reader.readByte();
               // Action 2 parses the stats record only to reach the count after it, then falls
               // through into the empty cases.
               this.readItem(reader);
               int newSlotCount = reader.readByte() & 255;
               this.scene.owner.owner.owner.player.setCount(newSlotCount);
               this.scene.owner.owner.owner.refreshTabPanel();
            // These cases, and any unknown action, do nothing more apart from the pending-dialog
            // reset below.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 34:
            case 35:
            case 36:
            default:
               break;
            // Actions 19 to 24, 33 and 37 only refresh the tab panel; action 25 first skips one
            // extra byte.
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
               this.scene.owner.owner.owner.refreshTabPanel();
               break;
            case 25:
               reader.readByte();
               this.scene.owner.owner.owner.refreshTabPanel();
               break;
            case 33:
            case 37:
               // This is the last case of the switch, so no break is needed.
               this.scene.owner.owner.owner.refreshTabPanel();
            }

            // Every successful action ends with a refresh of the window behind, when one is set.
            if(this.scene.owner.owner.owner.pendingDialog != null) {
               this.scene.owner.owner.owner.pendingDialog.reset();
            }
            break;
         case 1:
            GameUtil.showMessage("您现在正忙，不能执行此项操作！", 2);
            break;
         case 2:
         // Result 2 and any unlisted result show the same cannot-use message.
         default:
            GameUtil.showMessage("不能使用", 2);
            break;
         case 3:
            GameUtil.showMessage("无此道具", 2);
            break;
         case 4:
            // Result 4 shows something only for type 25 items: sub types 6, 54 and 55 show the
            // capacity-limit message, and every other type or sub type shows nothing.
            switch(this.item.getType()) {
            case 25:
               switch(this.item.getSubType()) {
               case 6:
                  GameUtil.showMessage("扩充容量已达上限", 2);
                  break;
               case 7:
               case 8:
               case 9:
               case 10:
               case 11:
               case 12:
               case 13:
               case 14:
               case 15:
               case 16:
               case 17:
               case 18:
               case 19:
               case 20:
               case 21:
               case 22:
               case 23:
               case 24:
               case 25:
               case 26:
               case 27:
               case 28:
               case 29:
               case 30:
               case 31:
               case 32:
               case 33:
               case 34:
               case 35:
               case 36:
               case 37:
               case 38:
               case 39:
               case 40:
               case 41:
               case 42:
               case 43:
               case 44:
               case 45:
               case 46:
               case 47:
               case 48:
               case 49:
               case 50:
               case 51:
               case 52:
               case 53:
               default:
                  break;
               case 54:
                  GameUtil.showMessage("扩充容量已达上限", 2);
                  break;
               case 55:
                  GameUtil.showMessage("扩充容量已达上限", 2);
               }
            }
            break;
         case 5:
            // Result 5 reports that the bag is out of space.
            GameUtil.showMessage("背包空间不足", 2);
         }

         reader.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Runs after a parse error too, so a bad reply still removes the handler.
      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
