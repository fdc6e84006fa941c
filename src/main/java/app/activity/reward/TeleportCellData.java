package app.activity.reward;

/**
 * One teleport point of the map as reply 244 lists it, plus whether the player has unlocked it.
 */
class TeleportCellData {
	final TeleportPanel owner;
	String name;
	byte id;
	int posX;
	int posY;
	byte minLevel;
	byte maxLevel;
	int cost;
	boolean unlocked;

	TeleportCellData(TeleportPanel owner) {
		this.owner = owner;
	}
}
