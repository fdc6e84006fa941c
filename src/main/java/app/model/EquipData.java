/*
 * Adds the extra fields of another player's record to the common character stats, so one object
 * carries both the inherited accessors and these. The skills vector is created with each instance
 * and grows through addSkill in call order. getSkills returns that same vector, not a copy, so
 * changes made through it show in the record.
 */
package app.model;

import java.util.Vector;

/**
 * The stats record of another player (reply 152): the common stats plus ranking, battle power,
 * reputation, name colour and stars, the learned skills, the six equipped item ids and the skill
 * slot count.
 */
public class EquipData extends CharacterData {
    private int ranking;
    private int battlePower;
    private int reputation;
    private int color;
    private byte starCount;
    private Vector skills = new Vector();
    private short weaponId;
    private short armorId;
    private short helmetId;
    private short bootsId;
    private short ringId;
    private short necklaceId;
    private byte skillSlots;

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setBattlePower(int battlePower) {
        this.battlePower = battlePower;
    }

    public void setReputation(int reputation) {
        this.reputation = reputation;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStarCount(byte starCount) {
        this.starCount = starCount;
    }

    /**
     * Takes any object and neither types nor deduplicates it, so adding the same skill twice
     * stores it twice.
     */
    public void addSkill(Object skill) {
        this.skills.addElement(skill);
    }

    public Vector getSkills() {
        return this.skills;
    }

    /**
     * Each equipped item id is a short, one per slot, and stays 0 until its setter runs.
     */
    public void setWeaponId(short weaponId) {
        this.weaponId = weaponId;
    }

    public void setArmorId(short armorId) {
        this.armorId = armorId;
    }

    public void setHelmetId(short helmetId) {
        this.helmetId = helmetId;
    }

    public void setBootsId(short bootsId) {
        this.bootsId = bootsId;
    }

    public void setRingId(short ringId) {
        this.ringId = ringId;
    }

    public void setNecklaceId(short necklaceId) {
        this.necklaceId = necklaceId;
    }

    public void setSkillSlots(byte skillSlots) {
        this.skillSlots = skillSlots;
    }
}
