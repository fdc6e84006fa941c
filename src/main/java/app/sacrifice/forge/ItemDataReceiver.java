/*
 * Handles reply 152, the full record of one unit, and builds an Equipment from it. Skill entries
 * come from the loader's table. They are marked equipped, filled in and attached to the unit in
 * four sections, and the remaining stats follow. Each reply adds one unit to the loader and
 * decrements its remaining count. When that count reaches zero, the list goes to the owner's
 * material list, the loader is marked ready and this handler unregisters. Fields must be read in
 * exactly this order, since the stream carries no field tags.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.model.data.Equipment;
import effect.SkillEntry;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ItemDataReceiver implements PacketHandler {
    final SacrificeDataLoader loader;

    ItemDataReceiver(SacrificeDataLoader dataLoader) {
        super();
        this.loader = dataLoader;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(152);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        short skillKey;

        try {
            DataReader dis = new DataReader(stream);

            Equipment mercenary = new Equipment();
            Equipment.readHead(dis, mercenary);
            mercenary.setBonusSpeed(dis.readShort());
            // These bonuses arrive as ints but keep only the low 16 bits, so 70000 would be stored
            // as 4464.
            mercenary.setBonusCrit((short) dis.readInt());
            mercenary.setBonusDodge((short) dis.readInt());
            mercenary.setBonusHit((short) dis.readInt());
            mercenary.setBonusEvade((short) dis.readInt());
            mercenary.setBonusBlock((short) dis.readInt());
            mercenary.setBonusCounter((short) dis.readInt());
            mercenary.setBonusPierce((short) dis.readInt());
            mercenary.setBonusLife((short) dis.readInt());
            mercenary.setBonusSkill((short) dis.readInt());

            int skillCount = dis.readByte();

            int count;
            int i;
            // First section: keys of entries to flag as equipped; these entries are not attached
            // to the unit here.
            for (count = 0; count < skillCount; ++count) {
                skillKey = dis.readShort();
                this.loader.itemTable.getSkill(skillKey).setEquipped(true);
            }

            count = dis.readByte();

            SkillEntry skill;
            // Second section: entries with level, uid, count and slot, each attached to the unit.
            // The slot mask maps a signed byte such as -1 to 255.
            for (i = 0; i < count; ++i) {
                skillKey = dis.readShort();
                skill = this.loader.itemTable.getSkill(skillKey);
                skill.setLevel(dis.readByte());
                skill.setUid(dis.readInt());
                skill.setCount(dis.readInt());
                skill.setSlot((short) (dis.readByte() & 255));
                mercenary.addItem(skill);
            }

            // The third section uses a short count. Every listed entry is reset to level 1,
            // whether or not the range test below attaches it.
            count = dis.readShort();

            SkillEntry entry;
            for (i = 0; i < count; ++i) {
                skillKey = dis.readShort();
                SkillEntry existing = this.loader.itemTable.getSkill(skillKey);
                existing.setLevel((byte) 1);
                // only type 10 with codes 1000-1085 and type 7 with codes 1501-1580 are attached
                if (existing.getTier() == 10 &&
                    existing.getId() >= 1000 &&
                    existing.getId() <= 1085 ||
                    existing.getTier() == 7 && existing.getId() > 1500 && existing.getId() < 1581) {
                    mercenary.addItem(existing);
                }
            }

            count = dis.readByte();

            // The fourth section adds a level bonus to the entry's current level: level 1 from the
            // section above plus 2 gives 3. The entry is attached only if it is not already in the
            // unit's item list, so entries from earlier sections are not added again.
            for (i = 0; i < count; ++i) {
                short key = dis.readShort();
                int level = dis.readByte();
                int slotId = dis.readByte();
                entry = this.loader.itemTable.getSkill(key);
                entry.setLevel((byte) (level + entry.getLevel()));
                entry.setSlot((short) (slotId & 255));
                if (mercenary.getItems().indexOf(entry) == -1) {
                    mercenary.addItem(entry);
                }
            }

            mercenary.setSkill1(dis.readShort());
            mercenary.setSkill2(dis.readShort());
            mercenary.setSkill3(dis.readShort());
            mercenary.setSkill4(dis.readShort());
            mercenary.setSkill5(dis.readShort());
            mercenary.setSkill6(dis.readShort());
            mercenary.setPotential(dis.readByte());
            mercenary.setFatigue(dis.readByte());
            mercenary.setLoyalty(dis.readByte());
            mercenary.setMood(dis.readByte());
            mercenary.setFlag(dis.readByte());
            dis.close();
            this.loader.items.addElement(mercenary);
            --this.loader.remaining;
            if (this.loader.remaining <= 0) {
                this.loader.owner.materialList.setMercenaries(this.loader.items);
                this.loader.ready = true;
                GameMain.loader.unregisterHandler(this.getMessageId());
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
