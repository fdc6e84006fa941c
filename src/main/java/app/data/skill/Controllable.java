package app.data.skill;

/**
 * A battle skill as the spell list (42) describes it: id, name, MP cost, level mask, power, tier
 * and timings. SkillFactory fills in the category and tier that follow from the id.
 */
public class Controllable {
    private short id;
    private String name;
    private short cost;
    private byte level;
    private short power;
    private byte tier;
    private short castTime;
    private short cooldown;
    private byte category;

    public short getId() {
        return this.id;
    }

    public void setId(short id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getCost() {
        return this.cost;
    }

    public void setCost(short cost) {
        this.cost = cost;
    }

    /** The levels learnt, one bit each: 1 for the first, 2 for the second. */
    public byte getLevel() {
        return this.level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    /** MP per level, before the list's penalty and bonus. */
    public short getBasePower() {
        return this.power;
    }

    public void setPower(short power) {
        this.power = power;
    }

    public byte getTier() {
        return this.tier;
    }

    public void setTier(byte tier) {
        this.tier = tier;
    }

    public void setCastTime(short castTime) {
        this.castTime = castTime;
    }

    public void setCooldown(short cooldown) {
        this.cooldown = cooldown;
    }

    /** Which units the skill may target, 1 to 8 (see BoardScreen). */
    public byte getCategory() {
        return this.category;
    }

    public void setCategory(byte category) {
        this.category = category;
    }
}
