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
			// The unit is looked up before it leaves the field (its list and the entity map).
			BattleUnit unit = (BattleUnit) state.units.get(String.valueOf(idx));
			state.field.removeUnit(idx);
			int[] frames = unit.getFrames();
			if (frames != null) {
				// Each unit named in frames is updated and leaves the field with it.
				for (int i = 0; i < frames.length; i++) {
					BattleUnit child = (BattleUnit) state.units.get(String.valueOf(frames[i]));
					child.effectRenderer.update();
					state.field.removeUnit(frames[i]);
				}

			}
			unit.effectRenderer.update();
			state.units.remove(unit);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
