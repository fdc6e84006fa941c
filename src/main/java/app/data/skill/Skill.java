package app.data.skill;

import java.util.Vector;

/**
 * A rune group of the destiny tab, read from rune.dat: its level (the card order), name,
 * description and runes. Active once the player has unlocked it.
 */
public class Skill {
    private short id;
    private short level;
    private String name;
    private String description;
    private boolean active;
    private Vector runes = new Vector();

    public short getId() {
        return this.id;
    }

    public void setId(short id) {
        this.id = id;
    }

    public short getLevel() {
        return this.level;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void addRune(SkillRune rune) {
        this.runes.addElement(rune);
    }

    public Vector getRunes() {
        return this.runes;
    }
}
