package app.model.social;

/**
 * A friend or nearby player as the friend list shows it: name, state, profession and level, plus
 * the counters the server sends with a friend.
 */
public class FriendInfo {
    private String name;
    private byte status;
    private int rank;
    private int score;
    private int level;
    private int exp;
    private byte profession;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The state code (0 idle, 1 fighting, 2 trading, 3 offline).
     */
    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public byte getProfession() {
        return profession;
    }

    public void setProfession(byte profession) {
        this.profession = profession;
    }
}
