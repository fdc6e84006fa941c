/*
 * Handles message 22, a map sync addressed to one player. After the id check it reads tiles, cells
 * and records from the same stream in that order, redraws the map, and clears role flags 1 and 3.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import data.stream.DataReader;

public class LoginSyncHandler implements PacketHandler {
	final MapView game;

	public LoginSyncHandler(MapView p) {
		this.game = p;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(22);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		DataReader rx = new DataReader(in);
		try {
			int playerId = rx.readInt();

			// ignore data meant for another player
			if (playerId != game.game.role.id) {
				rx.close();
				return;
			}
		} catch (IOException e) {
		}

		// Nothing past the id is parsed while role flag 0 is set.
		if (game.game.role.hasFlag(0) <= 0) {
			try {
				// For map types 0 and 3 no tile block is read, so cells are parsed straight after
				// the id.
				if (game.game.role.mapType != 0 && game.game.role.mapType != 3) {
					game.readTiles(rx);
				}

				game.readCells(rx, false);
				game.readRecords(rx);

				game.renderMap();

				if (game.game.role.hasFlag(1) > 0) {
					game.game.role.clearFlag(1);
				}

				if (game.game.role.hasFlag(3) > 0) {
					game.game.role.clearFlag(3);
				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
