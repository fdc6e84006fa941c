/*
 * Holds one mercenary's reshape values on top of the Equipment record. Plain fields cover slot,
 * ownership, rarity, base HP and MP, description and skill slots, and fixed-size arrays hold
 * growth, bonus, resistance and extra values. Each named setter writes one fixed array index, so
 * the order in each array's comment is what ties a setter to any code reading that array. Changing
 * an index moves the value to another stat.
 */
package game.data.model;

import app.model.data.Equipment;

/**
 * A mercenary as the reshape screen reads it: the unit record, plus the growth, bonus, resistance
 * and extra values of the reshape reply (68).
 */
public class Mercenary extends Equipment {
    private int slotId;
    private boolean owned;
    private byte rarity;
    private int baseHp;
    private int baseMp;
    private String description;
    private int nextExp;
    /**
     * A single value kept outside the bonus array, although its setter is placed among the bonus
     * setters.
     */
    private short skillSlots;
    /** hp, mp, attack, defense, speed, luck */
    private short[] growth = new short[6];
    /** attack, defense, speed, luck, hp, mp */
    private short[] bonus = new short[6];
    /** fire, ice, wind, earth, light, dark, poison, magic, physical */
    private short[] resist = new short[9];
    /**
     * Six extra shorts, filled by setExtraA to setExtraF at indices 0 to 5 in that order.
     */
    private short[] extraShorts = new short[6];
    /**
     * Five extra bytes, filled by setExtraG to setExtraK at indices 0 to 4.
     */
    private byte[] extraBytes = new byte[5];

    public void setSlotId(int slotId) { this.slotId = slotId; }
    public void setOwned(boolean owned) { this.owned = owned; }
    public void setRarity(byte rarity) { this.rarity = rarity; }
    public void setBaseHp(int value) { this.baseHp = value; }
    public void setBaseMp(int value) { this.baseMp = value; }
    public void setDescription(String description) { this.description = description; }

    /**
     * Experience still needed for the next level; no reply read here carries it, so it stays 0.
     */
    public int getNextExp() { return this.nextExp; }

    public void setGrowthHp(short value) { this.growth[0] = value; }
    public void setGrowthMp(short value) { this.growth[1] = value; }
    public void setGrowthAttack(short value) { this.growth[2] = value; }
    public void setGrowthDefense(short value) { this.growth[3] = value; }
    public void setGrowthSpeed(short value) { this.growth[4] = value; }
    public void setGrowthLuck(short value) { this.growth[5] = value; }

    /**
     * The bonus order differs from growth: attack comes first and HP and MP come last. So one stat
     * sits at different indices in the two arrays; for example, HP is growth[0] but bonus[4].
     */
    public void setAttackBonus(short value) { this.bonus[0] = value; }
    public void setDefenseBonus(short value) { this.bonus[1] = value; }
    public void setSpeedBonus(short value) { this.bonus[2] = value; }
    public void setLuckBonus(short value) { this.bonus[3] = value; }
    public void setHpBonus(short value) { this.bonus[4] = value; }
    public void setMpBonus(short value) { this.bonus[5] = value; }
    public void setSkillSlots(short value) { this.skillSlots = value; }

    /**
     * The nine resistances fill resist[0] to resist[8], which is the whole array, so another
     * resistance would need a larger array.
     */
    public void setResistFire(short value) { this.resist[0] = value; }
    public void setResistIce(short value) { this.resist[1] = value; }
    public void setResistWind(short value) { this.resist[2] = value; }
    public void setResistEarth(short value) { this.resist[3] = value; }
    public void setResistLight(short value) { this.resist[4] = value; }
    public void setResistDark(short value) { this.resist[5] = value; }
    public void setResistPoison(short value) { this.resist[6] = value; }
    public void setResistMagic(short value) { this.resist[7] = value; }
    public void setResistPhysical(short value) { this.resist[8] = value; }

    public void setExtraA(short value) { this.extraShorts[0] = value; }
    public void setExtraB(short value) { this.extraShorts[1] = value; }
    public void setExtraC(short value) { this.extraShorts[2] = value; }
    public void setExtraD(short value) { this.extraShorts[3] = value; }
    public void setExtraE(short value) { this.extraShorts[4] = value; }
    public void setExtraF(short value) { this.extraShorts[5] = value; }
    /**
     * The last five extras are bytes, not shorts, so each takes a value from -128 to 127.
     */
    public void setExtraG(byte value) { this.extraBytes[0] = value; }
    public void setExtraH(byte value) { this.extraBytes[1] = value; }
    public void setExtraI(byte value) { this.extraBytes[2] = value; }
    public void setExtraJ(byte value) { this.extraBytes[3] = value; }
    public void setExtraK(byte value) { this.extraBytes[4] = value; }
}
