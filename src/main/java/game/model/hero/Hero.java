package game.model.hero;

/**
 * One hero of an arena team as the rank (141) and team (238) replies describe it. Its figure is
 * drawn from three part ids: getX, getY and getZ.
 */
public class Hero {
    private int id;
    private String name;
    private int level;
    private int power;
    private int skill;
    private byte role;
    private short slot;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setSkill(int skill) {
        this.skill = skill;
    }

    public void setRole(byte role) {
        this.role = role;
    }

    public void setSlot(short slot) {
        this.slot = slot;
    }

    /** First part id of the figure. */
    public int getX() {
        return power;
    }

    /** Second part id of the figure. */
    public int getY() {
        return skill;
    }

    /** Third part id of the figure. */
    public int getZ() {
        return slot;
    }
}
