package game.session.data;

/**
 * A player as a friend card shows it: name, profession type (which also picks the head),
 * level, points, fame and charm.
 */
public class PlayerData {
    private String name;
    private byte type;
    private int level;
    private int points;
    private int fame;
    private int charm;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getHeadType() {
        return this.type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setFame(int fame) {
        this.fame = fame;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }
}
