/*
 * Holds one recruit-offer mercenary as plain mutable state: a parser calls the setters in any
 * order, and readers get back the name, id, sprite coordinates, level, four combat values and
 * premium flag. Nothing is derived or validated here; each setter stores its argument unchanged
 * and each getter returns the stored field. Skills come in two forms: fixed ids in an eight-slot
 * array, and SkillEntry objects appended to a list that grows.
 */
package app.data.hero;

import java.util.Vector;

/**
 * A mercenary as a recruit offer describes it: name, sprite, stats, skills and placement, in the
 * fields the offer parsers set. The flag marks a premium (leader) unit, paid in gems.
 */
public class HeroData {
    /**
     * Backs isPremium; it stays false until setFlag(true) is called, since a boolean field starts
     * false.
     */
    private boolean flag;
    /**
     * Null until setName is called, so getName returns null for an offer that never set it.
     */
    private String name;
    private String title;
    private int id;
    private int spriteX;
    private int spriteY;
    private int spriteFrame;
    /**
     * The six stats and the combat values below are shorts, so a caller that casts a larger int
     * wraps it; for example, 40000 becomes -25536.
     */
    private short str;
    private short agi;
    private short intel;
    private short vit;
    private short dex;
    private short luk;
    private int value;
    /**
     * Byte fields hold -128 to 127, and setLevel takes an already narrowed byte, so getLevel
     * returns whatever the caller's cast produced.
     */
    private byte group;
    private byte level;
    private int stars;
    private int power;
    private short atk;
    private short def;
    private short spd;
    private short luck;
    private short atkMax;
    private short spdMax;
    private short defMax;
    private short luckMax;
    private short expMax;
    private short mpMax;
    private short res;
    private short powerMax;
    private short bonus;
    private short rank;
    private short index;
    private short tier;
    private short trait;
    private short weight;
    private byte type;
    private byte align;
    private byte mode;
    private byte home;
    private byte slotNo;
    /**
     * Always eight entries: setSkill1 to setSkill8 write indices 0 to 7, a repeated call
     * overwrites the slot, and an unset slot stays 0.
     */
    private short[] skillIds = new short[8];
    /**
     * Filled only by addSkill, in call order, with duplicates kept; it is independent of skillIds,
     * so the two can disagree.
     */
    private Vector skills = new Vector();

    public boolean isPremium() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    /**
     * The id is an int, unlike the short skill ids held in skillIds and SkillEntry.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getSpriteX() {
        return spriteX;
    }

    public void setSpriteX(int spriteX) {
        this.spriteX = spriteX;
    }

    public int getSpriteY() {
        return spriteY;
    }

    public void setSpriteY(int spriteY) {
        this.spriteY = spriteY;
    }

    public void setSpriteFrame(int spriteFrame) {
        this.spriteFrame = spriteFrame;
    }

    public void setStr(short str) {
        this.str = str;
    }

    public void setAgi(short agi) {
        this.agi = agi;
    }

    public void setIntel(short intel) {
        this.intel = intel;
    }

    public void setVit(short vit) {
        this.vit = vit;
    }

    public void setDex(short dex) {
        this.dex = dex;
    }

    public void setLuk(short luk) {
        this.luk = luk;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setGroup(byte group) {
        this.group = group;
    }

    public byte getLevel() {
        return level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public short getAtk() {
        return atk;
    }

    public void setAtk(short atk) {
        this.atk = atk;
    }

    public short getDef() {
        return def;
    }

    public void setDef(short def) {
        this.def = def;
    }

    public short getSpd() {
        return spd;
    }

    public void setSpd(short spd) {
        this.spd = spd;
    }

    public short getLuck() {
        return luck;
    }

    public void setLuck(short luck) {
        this.luck = luck;
    }

    public void setAtkMax(short atkMax) {
        this.atkMax = atkMax;
    }

    public void setSpdMax(short spdMax) {
        this.spdMax = spdMax;
    }

    public void setDefMax(short defMax) {
        this.defMax = defMax;
    }

    public void setLuckMax(short luckMax) {
        this.luckMax = luckMax;
    }

    public void setExpMax(short expMax) {
        this.expMax = expMax;
    }

    public void setMpMax(short mpMax) {
        this.mpMax = mpMax;
    }

    public void setRes(short res) {
        this.res = res;
    }

    public void setPowerMax(short powerMax) {
        this.powerMax = powerMax;
    }

    public void setBonus(short bonus) {
        this.bonus = bonus;
    }

    public void setRank(short rank) {
        this.rank = rank;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public void setTier(short tier) {
        this.tier = tier;
    }

    public void setTrait(short trait) {
        this.trait = trait;
    }

    public void setWeight(short weight) {
        this.weight = weight;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setAlign(byte align) {
        this.align = align;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setHome(byte home) {
        this.home = home;
    }

    public void setSlotNo(byte slotNo) {
        this.slotNo = slotNo;
    }

    /**
     * Each numbered skill setter maps to one fixed slot, so setSkill1(12) followed by
     * setSkill1(15) leaves 15 in slot 0.
     */
    public void setSkill1(short id) {
        skillIds[0] = id;
    }

    public void setSkill2(short id) {
        skillIds[1] = id;
    }

    public void setSkill3(short id) {
        skillIds[2] = id;
    }

    public void setSkill4(short id) {
        skillIds[3] = id;
    }

    public void setSkill5(short id) {
        skillIds[4] = id;
    }

    public void setSkill6(short id) {
        skillIds[5] = id;
    }

    public void setSkill7(short id) {
        skillIds[6] = id;
    }

    public void setSkill8(short id) {
        skillIds[7] = id;
    }

    /**
     * Appends the reference itself, so later changes to that SkillEntry show through this list.
     */
    public void addSkill(SkillEntry skill) {
        skills.addElement(skill);
    }
}
