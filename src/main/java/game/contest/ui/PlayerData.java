/*
 * Holder for one player entry in the contest list: rank, name, hero team, status, prestige,
 * points, money and a solo flag. PlayerRow reads it once at construction, so setters called later
 * don't change a row already built. Mode and locked are stored but have no getter.
 */
package game.contest.ui;

import game.model.hero.Hero;

public class PlayerData {
	private int         rank;
	private String      name;
	private Hero[]      team;
	/**
	 * PlayerRow shows the ready icon when this is 0 and the in-battle icon for any other value.
	 */
	private byte        status;
	private byte        mode;
	private int         prestige;
	private int         points;
	private int         money;
	private boolean     solo;
	private boolean     locked;
	public PlayerData() {
	}
	
	public int getRank() {
		return rank;
	}

	public void setStatus(byte s) {
		this.status = s;
	}
	
	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSolo(boolean solo) {
		this.solo = solo;
	}

	public void setTeam(Hero[] t) {
		this.team = t;
	}

	public String getName() {
		return name;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public void setPrestige(int prestige) {
		this.prestige = prestige;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public Hero[] getTeam() {
		return team;
	}

	public byte getStatus() {
		return this.status;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getPrestige() {
		return this.prestige;
	}

	public int getPoints() {
		return points;
	}

	public int getMoney() {
		return this.money;
	}
	
	public boolean isSolo() {
		return this.solo;
	}
}
