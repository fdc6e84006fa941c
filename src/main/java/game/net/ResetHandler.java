/*
 * On message 112 lets the field consume the body and marks the state ready. It then drops any turn
 * countdown text, refreshes the view and starts the battle, in that order.
 */
package game.net;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ResetHandler implements PacketHandler {

	final BattleState state;

	ResetHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(112);
	}

	public void handle(ByteArrayInputStream is) {
		DataReader b = new DataReader(is);
		state.field.handleEvent(b);
		state.ready = true;
		if (state.countText != null) {
			state.countText.releaseResources();
			state.countText = null;
		}
		state.updateView();
		state.startBattle();
	}
}
