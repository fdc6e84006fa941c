/*
 * Handles reply message 16. It removes itself from the loader, decodes a count followed by that
 * many player records, and switches to a PlayerListScreen built from them.
 */
package ysj.room;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import game.util.ColorUtil;
import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;
import app.game3.MapTable;

class PlayerListResponse implements PacketHandler {

	final PlayerListDialog owner;

	PlayerListResponse(PlayerListDialog owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(16);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		// Unregistering first means each registration handles one reply, and stays removed even if
		// decoding later fails.
		GameMain.loader.unregisterHandler(getMessageId());
		DataReader dx = new DataReader(in);
		try {
			int i = dx.readInt();
			Vector vector = new Vector();

			// Record layout per player: UTF name, short score, int area code, short wins, short
			// losses, byte state.
			for (int k = 0; k < i; k++) {
				PlayerInfo player = new PlayerInfo(owner);
				player.name = dx.readUTF();
				player.score = dx.readShort();
				player.location = MapTable.getAreaName(dx.readInt());
				player.wins = dx.readShort();
				player.losses = dx.readShort();
				player.state = ColorUtil.stateName(dx.readByte());
				vector.addElement(player);
			}

			dx.close();
			PlayerListScreen screen = new PlayerListScreen(owner, i,
					vector);
			GameMain.switchScene(screen);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
