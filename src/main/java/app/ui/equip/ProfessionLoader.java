package app.ui.equip;

import effect.SkillEntry;
import app.activity.reward.JobDetailScene;
import app.ui.mercenary.ProfessionListener;
import app.game2.GameMain;
import data.stream.DataReader;

/**
 * Fills the owner's skill list from the profession data file each time a profession is loaded.
 */
class ProfessionLoader implements ProfessionListener {
    final CastlePanel owner;
    boolean loaded;

    ProfessionLoader(CastlePanel panel) {
        this.owner = panel;
    }

    @Override
    public void loadProfession(int professionId, int level, int exp, int maxExp) {
        // Clear before setJobInfo so skills from the previous profession are not kept in the
        // list.
        this.owner.listPanel.clearInfo();
        this.owner.listPanel.setJobInfo(professionId, level, exp, maxExp);
        try {
            DataReader stream = new DataReader(GameMain.openFile("profess" + professionId + ".dat"));
            // These header fields are read only to reach the active skill count, so their order
            // must match the file layout.
            stream.readInt();
            stream.readByte();
            stream.readUTF();
            stream.readUTF();
            int activeCount = stream.readByte();
            for (int i = 0; i < activeCount; i++) {
                // Skills come from the owner's cache, keyed by the decimal string of the short id.
                SkillEntry skill = (SkillEntry) this.owner.cache.get(String.valueOf(stream.readShort()));
                this.owner.listPanel.addSkill(skill, 4);
            }
            int passiveSkillCount = stream.readShort();
            for (int i = 0; i < passiveSkillCount; i++) {
                SkillEntry passiveSkill = (SkillEntry) this.owner.cache.get(String.valueOf(stream.readShort()));
                int skillLevel = stream.readByte();
                passiveSkill.setLevel((short) skillLevel);
                // A passive skill whose level from the file is above the given level is always
                // added with state 3, whatever its own state.
                if (passiveSkill.getLevel() > level) {
                    owner.listPanel.addSkill(passiveSkill, 3);
                } else {
                    owner.listPanel.addSkill(passiveSkill, passiveSkill.getState());
                }
            }
            this.owner.listPanel.adjustScroll();
            stream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The first call only sets loaded. Every later call also opens JobDetailScene, even if reading
        // the file failed.
        if (!this.loaded) {
            this.loaded = true;
        } else {
            JobDetailScene jobPanel = new JobDetailScene(professionId);
            jobPanel.setParent(new RefreshCallback(this));
            GameMain.switchScene(jobPanel);
        }
    }
}
