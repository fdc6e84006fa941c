/*
 * One player's entry, filled field by field from a player list response and ordered by score for
 * display.
 */
package ysj.room;

class PlayerInfo {
	public String name;
	public int score;
	public String location;
	public int wins;
	public int losses;
	final PlayerListDialog owner;
	public String state;

	PlayerInfo(PlayerListDialog owner) {
		this.owner = owner;
	}
}
