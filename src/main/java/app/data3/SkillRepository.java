/*
 * Reads every record of skill.dat once, at construction, into a Hashtable keyed by the decimal
 * string of the skill id, and serves lookups by id. Each record's fields are read in a fixed
 * order: id, tier, rarity, slot, name, power, description.
 */
package app.data3;

import app.game2.GameMain;
import data.stream.DataReader;
import effect.SkillEntry;

import java.io.InputStream;
import java.util.Hashtable;

public class SkillRepository {
    private Hashtable skillTable;
    
    public SkillRepository() {
        this.skillTable = this.loadSkills();
    }
    
    private Hashtable loadSkills() {
        final Hashtable hashtable = new Hashtable();
        try {
            final InputStream stream = GameMain.openFile("skill.dat");
            final DataReader dataReader = new DataReader(stream);
            // The leading int is read only to move past it.
            dataReader.readInt();
            for (short count = dataReader.readShort(), i = 0; i < count; ++i) {
                final SkillEntry skill = new SkillEntry();
                skill.setId(dataReader.readShort());
                skill.setTier(dataReader.readByte());
                skill.setRarity(dataReader.readByte());
                skill.setSlot(dataReader.readByte());
                skill.setName(dataReader.readUTF());
                skill.setPower(dataReader.readShort());
                skill.setDescription(dataReader.readUTF());
                
                // Every template starts at level 1; ProfessionData sets its own level on the
                // entries it builds for learned skills.
                skill.setLevel((short)1);
                
                // A duplicate id replaces the earlier record.
                hashtable.put(String.valueOf(skill.getId()), skill);
            }
            dataReader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // After a read error, the records stored before the error are still returned.
        return hashtable;
    }
    
    public SkillEntry getSkill(final int id) {
        final String key = String.valueOf(id);
        // Keys are strings, so id 12 is looked up as "12". An unknown id gives null.
        return this.skillTable.containsKey(key) ? (SkillEntry)this.skillTable.get(key) : null;
    }
    
    public Hashtable getSkillTable() {
        return this.skillTable;
    }
}
