/*
 * Holds only a back reference to the CharWidget that creates it.
 */
package game.chat;

class ClickArea {
	final CharWidget owner;

	ClickArea(CharWidget owner) {
		this.owner = owner;
	}

}
