/*
 * Holds one mercenary's data as mutable fields and fills the head of that data from a stream. The
 * static readHead reads values in a fixed order straight into the setters of a record the caller
 * supplies; other callers set the remaining fields through the setters. Getters with short names
 * such as getAtk or getLoad return fields that carry other names, so the value a screen shows
 * depends on which setter filled which field, not on the names. The skills array holds exactly six
 * ids, and items grows without limit.
 */
package app.model.data;

import data.stream.DataReader;
import game.util.ColorUtil;
import java.io.IOException;
import java.util.Vector;

/**
 * A mercenary (unit) record: the summary of replies 151 and 57 and the full record of reply 152.
 */
public class Equipment {
    private boolean selectable;
    private int id;
    private String name;
    private int color;
    private String title;
    private int level;
    private int quality;
    private int spriteX;
    private int spriteY;
    private int spriteFrame;
    private int hp;
    private int maxHp;
    private int mp;
    private int maxMp;
    private int exp;
    private int maxExp;
    /**
     * Six base attributes as shorts. readHead fills them in this order right after the three
     * sprite ints, and getStr through getLuk read them back.
     */
    private short baseStrength;
    private short baseAgility;
    private short baseIntellect;
    private short baseVitality;
    private short baseSpirit;
    private short baseLuck;
    private byte rank;
    /**
     * Four ints that readHead fills from the shorts after maxExp. They are read back through
     * getAtk, getDef, getMag and getInv, not through getters of their own names.
     */
    private int strength;
    private int agility;
    private int intellect;
    private int vitality;
    /**
     * Fourteen shorts. readHead sets only the first four, so the ten from bonusSpeed on stay 0
     * unless their setters are called elsewhere.
     */
    private short bonusStrength;
    private short bonusIntellect;
    private short bonusAgility;
    private short bonusVitality;
    private short bonusSpeed;
    private short bonusCrit;
    private short bonusDodge;
    private short bonusHit;
    private short bonusEvade;
    private short bonusBlock;
    private short bonusCounter;
    private short bonusPierce;
    private short bonusLife;
    private short bonusSkill;
    /**
     * Exactly six skill ids, all 0 at first. setSkill1 to setSkill6 write indexes 0 to 5, and
     * nothing resizes the array.
     */
    private short[] skills = new short[6];
    private byte potential;
    private byte fatigue;
    private byte loyalty;
    private byte mood;
    private byte flag;
    /**
     * Created with each record; addItem appends to it and getItems returns this same vector.
     */
    private Vector items = new Vector();

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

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

    /**
     * The RGB colour the unit's name is shown in.
     */
    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getSpriteX() {
        return this.spriteX;
    }

    public void setSpriteX(int spriteX) {
        this.spriteX = spriteX;
    }

    public int getSpriteY() {
        return this.spriteY;
    }

    public void setSpriteY(int spriteY) {
        this.spriteY = spriteY;
    }

    public int getSpriteFrame() {
        return this.spriteFrame;
    }

    public void setSpriteFrame(int spriteFrame) {
        this.spriteFrame = spriteFrame;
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

    public int getMp() {
        return this.mp;
    }

    public void setMp(int mp) {
        this.mp = mp;
    }

    public int getMaxMp() {
        return this.maxMp;
    }

    public void setMaxMp(int maxMp) {
        this.maxMp = maxMp;
    }

    public void setBaseStrength(short value) {
        this.baseStrength = value;
    }

    public void setBaseAgility(short value) {
        this.baseAgility = value;
    }

    public void setBaseIntellect(short value) {
        this.baseIntellect = value;
    }

    public void setBaseVitality(short value) {
        this.baseVitality = value;
    }

    public void setBaseSpirit(short value) {
        this.baseSpirit = value;
    }

    public void setBaseLuck(short value) {
        this.baseLuck = value;
    }

    /**
     * The byte before the level in reply 152: the unit's profession (job) id, which picks its
     * profess*.dat skill lists and the colour of its name text.
     */
    public byte getRank() {
        return this.rank;
    }

    public void setRank(byte rank) {
        this.rank = rank;
    }

    public void setStrength(int value) {
        this.strength = value;
    }

    public void setAgility(int value) {
        this.agility = value;
    }

    public void setIntellect(int value) {
        this.intellect = value;
    }

    public void setVitality(int value) {
        this.vitality = value;
    }

    public void setBonusStrength(short value) {
        this.bonusStrength = value;
    }

    public void setBonusIntellect(short value) {
        this.bonusIntellect = value;
    }

    public void setBonusAgility(short value) {
        this.bonusAgility = value;
    }

    public void setBonusVitality(short value) {
        this.bonusVitality = value;
    }

    public void setBonusSpeed(short value) {
        this.bonusSpeed = value;
    }

    public void setBonusCrit(short value) {
        this.bonusCrit = value;
    }

    public void setBonusDodge(short value) {
        this.bonusDodge = value;
    }

    public void setBonusHit(short value) {
        this.bonusHit = value;
    }

    public void setBonusEvade(short value) {
        this.bonusEvade = value;
    }

    public void setBonusBlock(short value) {
        this.bonusBlock = value;
    }

    public void setBonusCounter(short value) {
        this.bonusCounter = value;
    }

    public void setBonusPierce(short value) {
        this.bonusPierce = value;
    }

    public void setBonusLife(short value) {
        this.bonusLife = value;
    }

    public void setBonusSkill(short value) {
        this.bonusSkill = value;
    }

    public void setSkill1(short id) {
        this.skills[0] = id;
    }

    public void setSkill2(short id) {
        this.skills[1] = id;
    }

    public void setSkill3(short id) {
        this.skills[2] = id;
    }

    public void setSkill4(short id) {
        this.skills[3] = id;
    }

    public void setSkill5(short id) {
        this.skills[4] = id;
    }

    public void setSkill6(short id) {
        this.skills[5] = id;
    }

    public void setPotential(byte value) {
        this.potential = value;
    }

    public void setFatigue(byte value) {
        this.fatigue = value;
    }

    public void setLoyalty(byte value) {
        this.loyalty = value;
    }

    public void setMood(byte value) {
        this.mood = value;
    }

    public void setFlag(byte value) {
        this.flag = value;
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

    /*
     * The status screen's values as reply 152 carries them; the setters keep the names the
     * parser gives them. The six base values are the attributes, the four shorts after the exp
     * are attack, defense, magic and magic defense (as DetailLoaderCallback reads the same reply),
     * then come four growth rates and max hp/mp (set through setMaxHp/setMaxMp), and the rest in
     * order: load, critical rate, avoid, hit, the four elements and the last two growth rates.
     */
    public short getStr() {
        return this.baseStrength;
    }

    public short getAgi() {
        return this.baseAgility;
    }

    public short getWis() {
        return this.baseIntellect;
    }

    public short getCon() {
        return this.baseVitality;
    }

    public short getSpi() {
        return this.baseSpirit;
    }

    public short getLuk() {
        return this.baseLuck;
    }

    /**
     * Returns the value setStrength stored, which readHead takes from the first short after
     * maxExp; a short of -1 on the wire reads back here as the int -1.
     */
    public int getAtk() {
        return this.strength;
    }

    public int getDef() {
        return this.agility;
    }

    public int getMag() {
        return this.intellect;
    }

    public int getInv() {
        return this.vitality;
    }

    /**
     * Returns bonusStrength, the first of the four shorts that follow vitality in readHead. The
     * next two go to bonusIntellect and bonusAgility, so on the wire the value for getWisRate
     * comes before the one for getAgiRate.
     */
    public short getStrRate() {
        return this.bonusStrength;
    }

    public short getWisRate() {
        return this.bonusIntellect;
    }

    public short getAgiRate() {
        return this.bonusAgility;
    }

    public short getConRate() {
        return this.bonusVitality;
    }

    /**
     * Returns bonusSpeed, which readHead never sets; on a new record filled only by readHead, this
     * getter and every one below it through getLukRate return 0.
     */
    public short getLoad() {
        return this.bonusSpeed;
    }

    public short getRat() {
        return this.bonusCrit;
    }

    public short getAvo() {
        return this.bonusDodge;
    }

    public short getHit() {
        return this.bonusHit;
    }

    public short getWind() {
        return this.bonusEvade;
    }

    public short getFire() {
        return this.bonusBlock;
    }

    public short getWater() {
        return this.bonusCounter;
    }

    public short getSoil() {
        return this.bonusPierce;
    }

    public short getSpiRate() {
        return this.bonusLife;
    }

    public short getLukRate() {
        return this.bonusSkill;
    }

    /**
     * Skills and other entries attached to the unit, in the order they were read.
     */
    public void addItem(Object item) {
        this.items.addElement(item);
    }

    public Vector getItems() {
        return this.items;
    }

    /**
     * Reads the head of a mercenary's record (152) into record: id and name through the HP and MP
     * maxima. Field order and widths are fixed by the sender.
     */
    public static void readHead(DataReader in, Equipment record) throws IOException {
        // Requires a non-null record and a stream positioned at the start of the record. Each
        // value goes into record as soon as it is read. If an IOException occurs midway, the
        // fields read before the failure stay set, the rest stay unchanged, and the exception
        // reaches the caller.
        record.setId(in.readInt());
        record.setName(in.readUTF());
        record.setSpriteX(in.readInt());
        record.setSpriteY(in.readInt());
        record.setSpriteFrame(in.readInt());
        record.setBaseStrength(in.readShort());
        record.setBaseAgility(in.readShort());
        record.setBaseIntellect(in.readShort());
        record.setBaseVitality(in.readShort());
        record.setBaseSpirit(in.readShort());
        record.setBaseLuck(in.readShort());
        record.setTitle(in.readUTF());
        // The colour arrives as a string and is stored as whatever int ColorUtil.parse returns for
        // it.
        record.setColor(ColorUtil.parse(in.readUTF()));
        // setRank takes a byte, so the rank keeps the signed range -128..127 exactly as read.
        record.setRank(in.readByte());
        // The level is one signed byte widened to int: a wire byte of 0xC8 is stored as -56, not
        // 200.
        record.setLevel(in.readByte());
        record.setExp(in.readInt());
        record.setMaxExp(in.readInt());
        // These four shorts are widened into int fields, so values filled by readHead stay within
        // -32768..32767.
        record.setStrength(in.readShort());
        record.setAgility(in.readShort());
        record.setIntellect(in.readShort());
        record.setVitality(in.readShort());
        record.setBonusStrength(in.readShort());
        record.setBonusIntellect(in.readShort());
        record.setBonusAgility(in.readShort());
        record.setBonusVitality(in.readShort());
        // The maxima come last and are read as shorts. Current hp and mp are not read here and
        // keep their prior values, 0 on a new record. The stream is left just past maxMp, where
        // any further reading continues.
        record.setMaxHp(in.readShort());
        record.setMaxMp(in.readShort());
    }
}
