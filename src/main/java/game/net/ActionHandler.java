/*
 * Applies message 115 to one battle unit. The int names the unit, which is keyed in the units map
 * by that int written as a string, and the byte picks what happens to it.
 */
package game.net;

import app.battle.hud.ReadyIcon;
import data.stream.DataReader;
import game2.BattleUnit;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ActionHandler implements PacketHandler {

	final BattleState state;

	ActionHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(115);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			int idx = b.readInt();
			byte count = b.readByte();
			// An id with no unit gives null here; cases 1, 3 and 4 then throw, and the catch
			// prints the stack trace.
			BattleUnit unit = (BattleUnit) state.units.get(String.valueOf(idx));
			switch (count) {
				// Bytes 1 and 3 both add a ready icon in front of the unit, 4 marks it offline,
				// and any other byte does nothing.
				case 1:
					unit.effectRenderer.addFrontSprite(new ReadyIcon());
					break;

				case 3:
					unit.effectRenderer.addFrontSprite(new ReadyIcon());
					break;

				case 4:
					unit.markOffline();
					break;

				default:
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
