package game.net;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class SlotClearHandler implements PacketHandler {

	final BattleState state;

	SlotClearHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(139);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			// With no party cards, the slot id stays unread. LevelHandler uses the same id 139.
			if (state.getTeamPanel() != null) {
				state.getTeamPanel().removeMember(b.readInt());
			}
			b.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
