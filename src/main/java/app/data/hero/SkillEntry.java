/*
 * Plain holder for one skill of an offered mercenary, collected by HeroData.addSkill; each setter
 * stores its value unchanged, and no getters are defined here.
 */
package app.data.hero;

/**
 * One skill of a mercenary in a recruit offer.
 */
public class SkillEntry {
    private short id;
    private String name;
    private byte level;
    private short cooldown;
    private byte target;
    private short range;

    public void setId(short id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setCooldown(short cooldown) {
        this.cooldown = cooldown;
    }

    public void setTarget(byte target) {
        this.target = target;
    }

    public void setRange(short range) {
        this.range = range;
    }
}
