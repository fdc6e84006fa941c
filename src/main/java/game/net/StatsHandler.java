package game.net;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Shares id 142 with TickRateHandler, which GameSession registers.
 */
class StatsHandler implements PacketHandler {

	final BattleState state;

	StatsHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(142);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			// The turn countdown restarts from the seconds and start time sent. With no countdown
			// showing, the int and long stay unread. The reader is closed either way.
			if (state.countText != null) {
				state.count = (byte) b.readInt();
				state.startTime = b.readLong();
			}
			b.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
