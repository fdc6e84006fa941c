/*
 * Holds a role's display values, which are filled by setters and read by the profile panels and,
 * through SpinnerSettings, by a Spinner. Several getters return fields with different names:
 * getPrimary returns level, getSecondary returns gems, getTertiary returns vipLevel and getKind
 * returns status. Name and title start empty and all numbers start at 0, so a fresh instance has
 * level 0 and the panels leave their level-gated text blank.
 */
package app.home.profile;

import app.entity.Troop;
import game.zodiac.SpinnerSettings;

/**
 * 角色信息数据
 */
public class RoleData implements SpinnerSettings {
    private String name;
    /**
     * Passed to Zodiacs.zodiacName by ProfessionPanel.
     */
    private byte tier;
    private String title;
    /**
     * Returned by getKind, which ProfessionPanel turns into a job name.
     */
    private byte status;
    private Troop portrait;
    private int gems;
    private int level;
    private int points;
    private int exp;
    /**
     * Its sign chooses ProfessionPanel's icon for this stat.
     */
    private int power;
    private int fame;
    private int vipLevel;
    private byte rank;

    public RoleData() {
        this.name = "";
        this.title = "";
    }

    @Override
    public int getPrimary() {
        return this.level;
    }

    public void setRank(byte b) {
        this.rank = b;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public void setPortrait(Troop portrait) {
        this.portrait = portrait;
    }

    public void setName(String str) {
        this.name = str;
    }

    @Override
    public int getSecondary() {
        return this.gems;
    }

    public void setStatus(byte b) {
        this.status = b;
    }

    public void setGems(int i) {
        this.gems = i;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    @Override
    public int getTertiary() {
        return this.vipLevel;
    }

    public void setTier(byte b) {
        this.tier = b;
    }

    public void setVipLevel(int i) {
        this.vipLevel = i;
    }

    public String getName() {
        return this.name;
    }

    public void setPoints(int i) {
        this.points = i;
    }

    public byte getRank() {
        return this.rank;
    }

    public void setExp(int i) {
        this.exp = i;
    }

    public int getPoints() {
        return this.points;
    }

    public void setPower(int i) {
        this.power = i;
    }

    public void setFame(int i) {
        this.fame = i;
    }

    @Override
    public byte getKind() {
        return this.status;
    }

    public byte getTier() {
        return this.tier;
    }

    public String getTitle() {
        return this.title;
    }

    public int getExp() {
        return this.exp;
    }

    public int getPower() {
        return this.power;
    }

    public int getFame() {
        return this.fame;
    }
}
