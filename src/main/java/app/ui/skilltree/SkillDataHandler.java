/*
 * Parses the server's reply to message 79 and applies it to the skill table held by its
 * SkillDataLoader, then hands the table to the panel. The reply lists skills by id; for each skill
 * it marks the listed runes active and reads the skill's active flags. The loader's fullLoad flag
 * decides whether the panel refreshes existing cards or adds new ones. The handler unregisters
 * itself after one reply.
 */
package app.ui.skilltree;

import app.data.skill.Skill;
import app.data.skill.SkillRune;
import java.io.ByteArrayInputStream;
import java.util.Vector;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class SkillDataHandler implements PacketHandler
{
    final SkillDataLoader owner;
    SkillDataHandler(final SkillDataLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(79);
    }

    @Override
    public void handle(final ByteArrayInputStream byteArrayInputStream) {
        DataReader dataReader;
        try {
            dataReader = new DataReader(byteArrayInputStream);
            // Layout per skill: a short id, a byte rune count followed by that many short rune
            // ids, then a byte flag count followed by that many booleans.
            for (byte skillCount = dataReader.readByte(), i = 0; i < skillCount; ++i) {
                // The table is keyed by the id's decimal string. An id not in the table yields
                // null; the exception on its first use is caught below, which leaves dataLoaded
                // false.
                final Skill skill = (Skill)this.owner.skills.get(String.valueOf(dataReader.readShort()));
                for (byte runeCount = dataReader.readByte(), j = 0; j < runeCount; ++j) {
                    final short runeId = dataReader.readShort();
                    final Vector runes = skill.getRunes();
                    for (int k = 0; k < runes.size(); ++k) {
                        final SkillRune skillRune = (SkillRune)runes.elementAt(k);
                        if (skillRune.getId() == runeId) {
                            skillRune.setActive(true);
                            break;
                        }
                    }
                }
                for (byte flagCount = dataReader.readByte(), k = 0; k < flagCount; ++k) {
                    // Each boolean overwrites the previous one, so the last flag read decides.
                    skill.setActive(dataReader.readBoolean());
                }
            }
            dataReader.close();
            if (this.owner.fullLoad) {
                this.owner.owner.updateSkills(this.owner.skills);
            }
            else {
                this.owner.owner.addSkills(this.owner.skills);
            }
            this.owner.owner.dataLoaded = true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs both after success and after any caught exception.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
