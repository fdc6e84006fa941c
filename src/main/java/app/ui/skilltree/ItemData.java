package app.ui.skilltree;

/**
 * Holds one roster entry filled by RosterCallback; getId returns the hero id. Defense can be set
 * but has no getter. MercenaryCard reads attack, type and rank.
 */
public class ItemData {
    private int level;
    private byte type;
    private byte rank;
    private int attack;
    private int defense;
    private int heroId;

    public int getAttack() {
        return this.attack;
    }

    public void setRank(byte rank) {
        this.rank = rank;
    }

    public int getId() {
        return heroId;
    }

    public void setHeroId(int heroId) {
        this.heroId = heroId;
    }

    public int getLevel() {
        return this.level;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public byte getType() {
        return this.type;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public byte getRank() {
        return this.rank;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
