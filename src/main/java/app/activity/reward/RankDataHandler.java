/*
 * Parses reply 127 to a ranking request into RankEntry objects and hands them, with the ranking
 * type, to the screen's content window. Status 0 carries the list; any other status shows an error
 * message.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import java.io.ByteArrayInputStream;
import java.util.Vector;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class RankDataHandler implements PacketHandler {
   final SocialMenuScreen owner;

   RankDataHandler(SocialMenuScreen owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageId() {
      return String.valueOf(127);
   }

   @Override
   public void handle(ByteArrayInputStream stream) {
      try {
         DataReader reader = new DataReader(stream);
         switch(reader.readByte()) {
         case 0:
            Vector entries = new Vector();
            byte type = reader.readByte();
            // A count of zero or less skips the loop and yields an empty list.
            int count = reader.readInt();

            // Fields are read in this fixed order for each entry. All are kept on the entry,
            // though the window shows only the name, badge, level and online flag.
            for(int i = 0; i < count; ++i) {
               RankEntry entry = new RankEntry(this.owner);
               entry.online = reader.readByte() == 1;
               entry.name = reader.readUTF();
               entry.points = reader.readShort();
               entry.wins = reader.readInt();
               entry.losses = reader.readInt();
               entry.exp = reader.readInt();
               entry.rating = reader.readInt();
               entry.level = reader.readInt();
               entry.badge = reader.readByte();
               entry.guild = reader.readUTF();
               entries.addElement(entry);
            }

            this.owner.content.loadRanking(type, entries);
            break;
         default:
            GameUtil.showMessage("排行榜异常", 2);
         }

         reader.close();
         // Reached only when no read threw; an exception leaves closed unchanged.
         this.owner.closed = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
