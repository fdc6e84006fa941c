/*
 * Holds one character's stats as plain mutable fields: a reply reader fills them through the
 * setters and screens read them back through the getters. Nothing is derived, checked or clamped.
 * Each setter stores its argument unchanged and each getter returns the stored value. Until a
 * setter runs, numbers read 0 and name and title read null. No field refers to another object, so
 * an instance can be filled field by field in any order.
 */
package app.model;

/**
 * A character's stats record as replies 40 (own) and 152 (other) send it: level and experience,
 * hit points, attack and defense, the four attributes with their grades, combat rates, six
 * resistances, title and the per-level growth values.
 */
public class CharacterData {
    /**
     * The id is stored as given; this class defines no equals, so two records with the same id are
     * still distinct objects.
     */
    private int id;
    private String name;
    private int level;
    /**
     * Experience and its cap are independent ints and no setter keeps exp at or below maxExp; a
     * ratio exp/maxExp divides by zero on a record whose maxExp was never set.
     */
    private int exp;
    private int maxExp;
    /**
     * Profession is a byte, so it holds -128..127; a wider id must be cast down before
     * setProfession accepts it.
     */
    private byte profession;
    private int quality;
    /**
     * Current and maximum hit points are set separately, and neither setter compares them, so hp
     * may exceed maxHp or go negative.
     */
    private int hp;
    private int maxHp;
    private int attack;
    private int defense;
    private int magicAttack;
    private int magicDefense;
    /**
     * The four attributes are shorts (-32768..32767); an int has to be narrowed with a cast, which
     * wraps values outside that range, e.g. 40000 becomes -25536.
     */
    private short strength;
    private short agility;
    private short intellect;
    private short stamina;
    /**
     * Combat rates are kept as the raw shorts they arrive as; no scaling to percent happens here.
     */
    private short hitRate;
    private short dodgeRate;
    private short critRate;
    private short blockRate;
    /**
     * Six resistances, each a short with its own getter and setter, in the fire, ice, thunder,
     * poison, holy, dark order of the accessors below.
     */
    private short fireResist;
    private short iceResist;
    private short thunderResist;
    private short poisonResist;
    private short holyResist;
    private short darkResist;
    /**
     * One grade byte per attribute, set independently of the attribute values they go with.
     */
    private byte strengthGrade;
    private byte agilityGrade;
    private byte intellectGrade;
    private byte staminaGrade;
    /**
     * Null until set; an empty string and null are kept apart.
     */
    private String title;
    /**
     * Per-level growth values, nine shorts in all: hp, attack, defense, magic attack, magic
     * defense and the four attributes.
     */
    private short growthHp;
    private short growthAttack;
    private short growthDefense;
    private short growthMagicAttack;
    private short growthMagicDefense;
    private short growthStrength;
    private short growthAgility;
    private short growthIntellect;
    private short growthStamina;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return this.exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getMaxExp() {
        return this.maxExp;
    }

    public void setMaxExp(int maxExp) {
        this.maxExp = maxExp;
    }

    public void setProfession(byte profession) {
        this.profession = profession;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getHp() {
        return this.hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getMaxHp() {
        return this.maxHp;
    }

    public void setMaxHp(int maxHp) {
        this.maxHp = maxHp;
    }

    public int getAttack() {
        return this.attack;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public int getDefense() {
        return this.defense;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public int getMagicAttack() {
        return this.magicAttack;
    }

    public void setMagicAttack(int magicAttack) {
        this.magicAttack = magicAttack;
    }

    public int getMagicDefense() {
        return this.magicDefense;
    }

    public void setMagicDefense(int magicDefense) {
        this.magicDefense = magicDefense;
    }

    /**
     * Returns the short as stored; adding two of these in Java promotes to int, so a sum of
     * attributes does not wrap.
     */
    public short getStrength() {
        return this.strength;
    }

    public void setStrength(short strength) {
        this.strength = strength;
    }

    public short getAgility() {
        return this.agility;
    }

    public void setAgility(short agility) {
        this.agility = agility;
    }

    public short getIntellect() {
        return this.intellect;
    }

    public void setIntellect(short intellect) {
        this.intellect = intellect;
    }

    public short getStamina() {
        return this.stamina;
    }

    public void setStamina(short stamina) {
        this.stamina = stamina;
    }

    public short getHitRate() {
        return this.hitRate;
    }

    public void setHitRate(short hitRate) {
        this.hitRate = hitRate;
    }

    public short getDodgeRate() {
        return this.dodgeRate;
    }

    public void setDodgeRate(short dodgeRate) {
        this.dodgeRate = dodgeRate;
    }

    public short getCritRate() {
        return this.critRate;
    }

    public void setCritRate(short critRate) {
        this.critRate = critRate;
    }

    public short getBlockRate() {
        return this.blockRate;
    }

    public void setBlockRate(short blockRate) {
        this.blockRate = blockRate;
    }

    public short getFireResist() {
        return this.fireResist;
    }

    public void setFireResist(short fireResist) {
        this.fireResist = fireResist;
    }

    public short getIceResist() {
        return this.iceResist;
    }

    public void setIceResist(short iceResist) {
        this.iceResist = iceResist;
    }

    public short getThunderResist() {
        return this.thunderResist;
    }

    public void setThunderResist(short thunderResist) {
        this.thunderResist = thunderResist;
    }

    public short getPoisonResist() {
        return this.poisonResist;
    }

    public void setPoisonResist(short poisonResist) {
        this.poisonResist = poisonResist;
    }

    public short getHolyResist() {
        return this.holyResist;
    }

    public void setHolyResist(short holyResist) {
        this.holyResist = holyResist;
    }

    public short getDarkResist() {
        return this.darkResist;
    }

    public void setDarkResist(short darkResist) {
        this.darkResist = darkResist;
    }

    public void setStrengthGrade(byte strengthGrade) {
        this.strengthGrade = strengthGrade;
    }

    public void setAgilityGrade(byte agilityGrade) {
        this.agilityGrade = agilityGrade;
    }

    public void setIntellectGrade(byte intellectGrade) {
        this.intellectGrade = intellectGrade;
    }

    public void setStaminaGrade(byte staminaGrade) {
        this.staminaGrade = staminaGrade;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGrowthHp(short growthHp) {
        this.growthHp = growthHp;
    }

    public void setGrowthAttack(short growthAttack) {
        this.growthAttack = growthAttack;
    }

    public void setGrowthDefense(short growthDefense) {
        this.growthDefense = growthDefense;
    }

    public void setGrowthMagicAttack(short growthMagicAttack) {
        this.growthMagicAttack = growthMagicAttack;
    }

    public void setGrowthMagicDefense(short growthMagicDefense) {
        this.growthMagicDefense = growthMagicDefense;
    }

    public void setGrowthStrength(short growthStrength) {
        this.growthStrength = growthStrength;
    }

    public void setGrowthAgility(short growthAgility) {
        this.growthAgility = growthAgility;
    }

    public void setGrowthIntellect(short growthIntellect) {
        this.growthIntellect = growthIntellect;
    }

    public void setGrowthStamina(short growthStamina) {
        this.growthStamina = growthStamina;
    }
}
