/*
 * Holds the values for one role card; RoleListHandler fills it and RoleCard reads it for its
 * badges and detail view. As SpinnerSettings it exposes roleId, level, rank and profession through
 * getPrimary, getSecondary, getTertiary and getKind, which is how the avatar Spinner built from it
 * receives them.
 */
package app.ui.login2;

import game.zodiac.SpinnerSettings;

public class RoleData implements SpinnerSettings {
	
	@Override
	public int getPrimary() {
		return roleId;
	}

	public void setProfession(byte profession) {
		this.profession = profession;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public void setStrength(short strength) {
		this.strength = strength;
	}

	@Override
	public int getSecondary() {
		return level;
	}

	public void setConstellation(byte constellation) {
		this.constellation = constellation;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setPhysique(short physique) {
		this.physique = physique;
	}

	@Override
	public int getTertiary() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setIntellect(short intellect) {
		this.intellect = intellect;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public void setWisdom(short wisdom) {
		this.wisdom = wisdom;
	}

	public byte getConstellation() {
		return constellation;
	}

	public void setAgility(short agility) {
		this.agility = agility;
	}

	public short getStrength() {
		return strength;
	}

	public void setLuck(short luck) {
		this.luck = luck;
	}

	@Override
	public byte getKind() {
		return profession;
	}
	
	public short getIntellect() {
		return intellect;
	}

	public short getWisdom() {
		return wisdom;
	}

	public short getAgility() {
		return agility;
	}

	public short getLuck() {
		return luck;
	}
	
	public int getPower() {
		return power;
	}

	public short getPhysique() {
		return physique;
	}

	/**
	 * RoleListHandler sets roleId to 1 for every card; level is the random group passed to
	 * Zodiacs.randomInGroup, and rank is its result.
	 */
	private int roleId;
	private int level;
	private int rank;
	private byte profession;
	private byte constellation;
	private short strength;
	private short physique;
	private short intellect;
	private short wisdom;
	private short agility;
	private short luck;
	/**
	 * Holds the slot's flags value as received; RoleCard passes it on as the profile's points.
	 */
	private int power;
}
