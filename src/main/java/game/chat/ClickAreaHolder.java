/*
 * Holds only a back reference to the CharWidgetGuard that creates it.
 */
package game.chat;

class ClickAreaHolder {
	final CharWidgetGuard owner;

	ClickAreaHolder(CharWidgetGuard owner) {
		this.owner = owner;
	}

}
