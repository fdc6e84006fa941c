package app.data.skill;

/**
 * One rune of a rune group: the attribute it raises, by how much, and its cost. Active once
 * unlocked.
 */
public class SkillRune {
    private short id;
    private byte attribute;
    private byte value;
    private short cost;
    private boolean active;

    public short getId() {
        return this.id;
    }

    public void setId(short id) {
        this.id = id;
    }

    public byte getAttribute() {
        return this.attribute;
    }

    public void setAttribute(byte attribute) {
        this.attribute = attribute;
    }

    public byte getValue() {
        return this.value;
    }

    public void setValue(byte value) {
        this.value = value;
    }

    public void setCost(short cost) {
        this.cost = cost;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
