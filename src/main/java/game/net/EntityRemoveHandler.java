package game.net;

import data.stream.DataReader;
import game2.BattleUnit;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class EntityRemoveHandler implements PacketHandler {

	final BattleState state;

	EntityRemoveHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(113);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			int idx = b.readInt();
			// The id leaves the list first, then the entity map.
			state.field.removeUnit(idx);
			BattleUnit unit = (BattleUnit) state.units.get(String.valueOf(idx));
			int[] frames = unit.getFrames();
			if (frames != null) {
				// Each unit named in frames is updated and removed before the parent, which goes
				// last.
				for (int i = 0; i < frames.length; i++) {
					BattleUnit child = (BattleUnit) state.units.get(String.valueOf(frames[i]));
					child.effectRenderer.update();
					state.units.remove(child);
				}

			}
			unit.effectRenderer.update();
			state.units.remove(unit);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
