/*
 * Parses the reply with message id 141, requested by TeamDataLoader, into one ContestData per
 * team, each wrapping a single Hero. It then attaches gem, money and item lists from a second
 * section. Fields are read strictly in wire order, so every read, including reads for data that is
 * later dropped, must stay in place. On success it hands the array to RankPanel.loadTeams and only
 * then sets loaded; on any exception loaded stays false, and the handler unregisters itself in
 * both cases.
 */
package game.teamduel;

import app.game2.GameMain;
import data.stream.DataReader;
import game.contest.ui.ContestData;
import app.model.item.EquipItem;
import app.model.item.Item;
import game.model.hero.Hero;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class TeamDataHandler implements PacketHandler {
   final TeamDataLoader loader;

   TeamDataHandler(TeamDataLoader loader) {
      this.loader = loader;
   }

   public String getMessageId() {
      return String.valueOf(141);
   }

   public void handle(ByteArrayInputStream data) {
      try {
         DataReader dr = new DataReader(data);
         // The team count is an int; zero gives an empty array, and the second section is still
         // read with its own count.
         this.loader.teams = new ContestData[dr.readInt()];

         for(int i = 0; i < this.loader.teams.length; ++i) {
            ContestData team = new ContestData();
            Hero member = new Hero();
            member.setName(dr.readUTF());
            member.setSlot(dr.readShort());
            team.setScore(dr.readInt());
            member.setId(dr.readInt());
            member.setLevel(dr.readInt());
            member.setPower(dr.readInt());
            member.setSkill(dr.readInt());
            // Rank is the array position, not a value read from the stream, so stream order
            // defines the ranking.
            team.setRank(i);
            team.setPlayer(member);
            this.loader.teams[i] = team;
         }

         // This count is independent of the team count; sets at positions past the last team are
         // parsed and discarded.
         int cardSetCount = dr.readInt();

         for(int x = 0; x < cardSetCount; ++x) {
            int gems = dr.readInt();
            int money = dr.readInt();
            ContestData cardData = null;
            // The item count is a signed byte, so at most 127; a negative value throws
            // NegativeArraySizeException, which the catch below handles.
            Item[] items = new Item[dr.readByte()];

            for(int i = 0; i < items.length; ++i) {
               int itemId = dr.readInt();
               String name = dr.readUTF();
               String description = dr.readUTF();
               byte type = dr.readByte();
               // Masking with 255 maps the signed byte to 0 to 255; for example, a raw -1 becomes
               // 255.
               int level = dr.readByte() & 255;
               int stars = dr.readByte() & 255;
               int price = dr.readInt();
               byte category = dr.readByte();
               byte slot = dr.readByte();
               // Durability is read for every item but stored only on an EquipItem.
               short durability = dr.readShort();
               int count = dr.readByte() & 255;
               byte flags = dr.readByte();
               String detail = dr.readUTF();
               Item item = null;
               // type 7 items carry extra equipment stats
               if (type == 7) {
                  Item created;
                  item = created = new EquipItem();
                  EquipItem equip = (EquipItem)created;
                  equip.setPart(dr.readByte());
                  equip.setGrade(dr.readByte());
                  equip.setAttack(dr.readShort());
                  equip.setDefense(dr.readShort());
                  equip.setSpeed(dr.readShort());
                  equip.setHealth(dr.readShort());
                  equip.setCrit(dr.readShort());
                  equip.setDodge(dr.readShort());
                  equip.setHit(dr.readShort());
                  equip.setArmor(dr.readShort());
                  equip.setResist(dr.readShort());
                  equip.setAgility(dr.readShort());
                  equip.setMagic(dr.readShort());
                  equip.setLuck(dr.readShort());
                  equip.setCharm(dr.readShort());
                  equip.setWisdom(dr.readShort());
                  equip.setElement(dr.readByte());
                  equip.setDurability(durability);
               }

               // Other types fall back to a plain Item; both kinds then receive the common fields.
               if (item == null) {
                  item = new Item();
               }

               item.setId(itemId);
               item.setName(name);
               item.setDescription(description);
               item.setType(type);
               item.setLevel(level);
               item.setStars((byte)stars);
               item.setBasePrice(price);
               item.setSubType(category);
               item.setSlot(slot);
               item.setCount(count);
               item.setFlag(flags);
               item.setExtra(detail);
               // refresh runs after all the common setters.
               item.refresh();
               items[i] = item;
            }

            // The bounds check stops extra sets from indexing past the teams array, while their
            // bytes have already been consumed.
            if (x < this.loader.teams.length) {
               cardData = this.loader.teams[x];
               cardData.setGems(gems);
               cardData.setMoney(money);
               cardData.setCards(items);
            }
         }

         dr.close();
         // loadTeams runs before loaded is set, so RankPanel reports ready only after its rows
         // exist.
         this.loader.panel.loadTeams(this.loader);
         this.loader.loaded = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      GameMain.loader.unregisterHandler(this.getMessageId());
   }
}
