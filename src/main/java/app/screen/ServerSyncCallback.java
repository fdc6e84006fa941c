/*
 * Handles reply 164 for a ServerSyncScreen. It reads HP stats, MP stats and required gold, in that
 * order, from one reader into the RestorePanel. It then sets money from the restore total and
 * clears the loading animation so the panel shows. It unregisters itself after one reply, even
 * when reading throws.
 */
package app.screen;

import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class ServerSyncCallback implements PacketHandler {

	final ServerSyncScreen owner;

	ServerSyncCallback(ServerSyncScreen owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(164);
	}

	@Override
	public void handle(ByteArrayInputStream ib) {
		try {
			DataReader reader = new DataReader(ib);
			owner.content.loadHpStats(reader);
			owner.content.loadMpStats(reader);
			owner.content.loadRequiredGold(reader);
			owner.content.setMoney(owner.content.getRestoreTotal());
			owner.loadingAnim = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(getMessageId());
	}
}
