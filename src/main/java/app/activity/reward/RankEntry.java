package app.activity.reward;

/**
 * One ranking row as message 127 carries it, in wire order.
 */
class RankEntry {
	final SocialMenuScreen owner;
	boolean online;
	String name;
	short points;
	int wins;
	int losses;
	int exp;
	int rating;
	int level;
	byte badge;
	String guild;

	RankEntry(SocialMenuScreen owner) {
		this.owner = owner;
	}
}
