/*
 * Handles message 91, which names one object by id. Depending on which marker entries are in the
 * view's object table and on the object's kind, it activates a marker entry, starts a gathering
 * cycle, moves the object to otherObjects or drops it. Ids not in the table are ignored.
 */
package app.game3;

import sprite2.Renderable;
import java.io.ByteArrayInputStream;
import ui.field.Fortress;
import ui.field.GatherTask;
import ui.field.group.GroupObject;
import net.valroza.PacketHandler;
import data.stream.DataReader;

public class GatherResultHandler implements PacketHandler {
	final MapView game;

	public GatherResultHandler(MapView p) {
		this.game = p;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(91);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		DataReader reader = new DataReader(in);

		try {
			int objId = reader.readInt();
			String key = String.valueOf(objId);

			if (game.objects.containsKey(key)) {
				if (game.objects.containsKey("caijin")) {
					// While the caijin entry is present, a matching count activates it, kinds 10,
					// 13 and 15 start gathering, and every other object is removed.
					if (objId == ((Fortress) game.objects.get("caijin")).getCount()) {
						((Fortress) game.objects.get("caijin")).setActive(true);
					} else if (((Renderable) game.objects.get(key)).getKind() == 10
							|| ((Renderable) game.objects.get(key)).getKind() == 13
							|| ((Renderable) game.objects.get(key)).getKind() == 15) {
						((GatherTask) game.objects.get(key)).setGathering(true);
						((GatherTask) game.objects.get(key)).resetCycle();
					} else {
						game.objects.remove(key);
					}
				} else if (game.objects.containsKey("caijinchan")) {
					// Under caijinchan, a non-matching id leaves the table untouched.
					if (objId == ((Fortress) game.objects.get("caijinchan")).getCount()) {
						((Fortress) game.objects.get("caijinchan")).setActive(true);
					}

				} else if (((Renderable) game.objects.get(key)).getKind() == 10
						|| ((Renderable) game.objects.get(key)).getKind() == 13
						|| ((Renderable) game.objects.get(key)).getKind() == 15) {
					((GatherTask) game.objects.get(key)).setGathering(true);
					((GatherTask) game.objects.get(key)).resetCycle();
				} else if (((Renderable) game.objects.get(key)).getKind() == 16) {
					// activate fetches the object from objects, so it is copied across and
					// activated before its removal.
					game.otherObjects.put(key, (GroupObject) game.objects.get(key));
					((GroupObject) game.objects.get(key)).activate();
					game.objects.remove(key);
				} else {
					game.objects.remove(key);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
