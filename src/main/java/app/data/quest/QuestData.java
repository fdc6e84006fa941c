/*
 * Plain mutable record of one quest: parsers fill it through setters, and screens read back the
 * id, key, name, type, kind, status, description, deliverer and reward amounts. The reward items
 * and objectives are public fields that callers read and assign directly, not through methods.
 */
package app.data.quest;

import java.util.Vector;

import app.model.item.Item;

/**
 * A quest as the server describes it, from an NPC talk or a quest-detail reply. type is the dialog
 * it opens (1 accept, 3 complete); kind decides how its objectives are laid out (1 to 5).
 */
public class QuestData {
    private int id;
    private String key;
    private String name;
    /**
     * The type and kind fields are bytes, so any value from -128 to 127 is stored; nothing here
     * rejects values outside the meanings listed above.
     */
    private byte type;
    private byte kind;
    private byte status;
    private String description;
    private String targetName;
    private String delivererName;
    private int difficulty;
    /**
     * The repeatable and completed fields stay false until set.
     */
    private boolean repeatable;
    private boolean completed;
    private int exp;
    private int money;
    private int gems;
    private int prestige;
    private String hint;
    /**
     * Null until a parser assigns an array, so readers must check for null before iterating; no
     * empty default is given.
     */
    public Item[] fixedRewards;
    /**
     * Also starts null, and is kept separate from fixedRewards.
     */
    public Item[] choiceRewards;
    /**
     * Unlike the reward arrays, this starts as an empty Vector, so a quest with no objectives
     * loops zero times; the Vector is raw, so readers cast each element.
     */
    public Vector objectives = new Vector();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getKind() {
        return kind;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getDelivererName() {
        return delivererName;
    }

    public void setDelivererName(String delivererName) {
        this.delivererName = delivererName;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getGems() {
        return gems;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public int getPrestige() {
        return prestige;
    }

    public void setPrestige(int prestige) {
        this.prestige = prestige;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
