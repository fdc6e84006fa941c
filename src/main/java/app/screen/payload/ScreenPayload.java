/*
 * Holds one offer's fields through plain setters and getters. The requirement and reward lists are
 * created with the object and only grow, keeping the order in which addRequirement and addReward
 * were called.
 */
package app.screen.payload;

import java.util.Vector;

/**
 * An offer the server pushes to the field (message type 24): the item, its price and count, and
 * the lists of requirements and rewards as text lines.
 */
public class ScreenPayload {
    private int id;
    private String name;
    private int level;
    private int cost;
    private int count;
    private String description;
    /**
     * A file name stem: PayloadScreen appends ".png" and loads it as an item icon.
     */
    private String icon;
    /**
     * Passed to AttributeNames.getQualityColor by PayloadScreen to colour the name line.
     */
    private byte quality;
    /**
     * Both Vectors are final and created here, so getRequirements and getRewards never return
     * null. They hand out the live lists, so a caller that edits them edits the payload.
     * PayloadScreen casts each element to String, so only strings should go in.
     */
    private final Vector requirements = new Vector();
    private final Vector rewards = new Vector();

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setQuality(byte quality) {
        this.quality = quality;
    }

    public void addRequirement(String line) {
        this.requirements.addElement(line);
    }

    public void addReward(String line) {
        this.rewards.addElement(line);
    }

    public String getName() {
        return this.name;
    }

    public int getLevel() {
        return this.level;
    }

    public int getCost() {
        return this.cost;
    }

    public int getCount() {
        return this.count;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIcon() {
        return this.icon;
    }

    public byte getQuality() {
        return this.quality;
    }

    public Vector getRequirements() {
        return this.requirements;
    }

    public Vector getRewards() {
        return this.rewards;
    }
}
