/*
 * Handles message 177, which carries a kind byte and an object id. It acts only when that id is
 * already in the view's object table.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import ui.field.Actor;
import net.valroza.PacketHandler;
import data.stream.DataReader;

public class ObjectRemoveHandler implements PacketHandler {
	final MapView game;

	public ObjectRemoveHandler(MapView p) {
		this.game = p;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(177);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		DataReader rx = new DataReader(in);
		try {
			byte kind = rx.readByte();
			int objId = rx.readInt();

			if(game.objects.containsKey(String.valueOf(objId))){
				if (game.objects.containsKey(String.valueOf(objId))) {
					// For kind 7 with caijinzhi present, the object is replaced through readCell.
					// Otherwise it stays in the table, caijin and caijinchan are dropped if its
					// actor has a player, and readTileObject parses the rest.
					if (kind == 7) {
						if(game.objects.containsKey(String.valueOf("caijinzhi"))){
							game.objects.remove(String.valueOf(objId));
							game.readCell(rx, kind, objId, false, false);
						}else{
							if (((Actor) game.objects.get(String.valueOf(objId))).getPlayer() != null) {
								game.objects.remove("caijin");
								game.objects.remove("caijinchan");
							}
							game.readTileObject(rx, kind, objId, false, false);
						}
					} else {
						game.objects.remove(String.valueOf(objId));
					}
				}

				// Other kinds, removed above, are re-read from the remaining stream.
				if (kind != 7) {
					game.readCell(rx, kind, objId, false, false);
				}
			}
		} catch (IOException e) {
		}
	}
}
