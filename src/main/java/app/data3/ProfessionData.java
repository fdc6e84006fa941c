/*
 * Loads one profession file and turns the skill ids it lists into SkillEntry objects built from
 * the templates in its own SkillRepository, which reads skill.dat when it is constructed. The
 * first id list fills professions. The second list pairs each id with a level and fills skills.
 * Ids that the repository lacks are skipped without notice.
 */
package app.data3;

import app.game2.GameMain;
import data.stream.DataReader;
import effect.SkillEntry;

import java.io.InputStream;
import java.util.Vector;

public class ProfessionData {
    private SkillRepository skillRepository;
    private Vector professions;
    private Vector skills;
    
    public ProfessionData() {
        this.skillRepository = new SkillRepository();
        this.professions = new Vector();
        this.skills = new Vector();
    }
    
    public Vector getProfessions() {
        return this.professions;
    }
    
    /**
     * Appends to both lists without clearing them, so loading twice keeps the earlier entries. On
     * a read error, entries already added stay in the lists.
     */
    public void loadProfessions(final int professionId) {
        try {
            final InputStream stream = GameMain.openFile("profess" + professionId + ".dat");
            final DataReader dataReader = new DataReader(stream);
            // header fields that are not used here
            dataReader.readInt();
            dataReader.readByte();
            dataReader.readUTF();
            dataReader.readUTF();
            // This count is a signed byte, so a count above 127 reads as negative and the loop
            // runs zero times.
            final byte skillCount = dataReader.readByte();
            for (int i = 0; i < skillCount; ++i) {
                final short skillId = dataReader.readShort();
                final SkillEntry template = this.skillRepository.getSkill(skillId);
                if (template != null) {
                    final SkillEntry copy = new SkillEntry(template);
                    this.professions.addElement(copy);
                }
            }
            // This count is a short, and each entry is a short id followed by a byte level.
            for (short learnCount = dataReader.readShort(), i = 0; i < learnCount; ++i) {
                final short skillId = dataReader.readShort();
                final byte level = dataReader.readByte();
                final SkillEntry template = this.skillRepository.getSkill(skillId);
                if (template != null) {
                    final SkillEntry copy = new SkillEntry(template);
                    copy.setLevel((short)level);
                    this.skills.addElement(copy);
                }
            }
            dataReader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public Vector getSkills() {
        return this.skills;
    }
}
