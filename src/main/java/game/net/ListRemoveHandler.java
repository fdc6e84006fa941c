/*
 * On message 149 reads one int and passes it to the battle state's removeItem, printing the stack
 * trace if the read fails.
 */
package game.net;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;

class ListRemoveHandler implements PacketHandler {

	final BattleState state;

	ListRemoveHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(149);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			int x = b.readInt();
			state.removeItem(x);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
