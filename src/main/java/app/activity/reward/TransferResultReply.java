package app.activity.reward;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Handles message 65, the answer to a transfer check for a RepairEntry. It pops the screen, then
 * opens CopyTransferPanel when the result is 0 and CrystalTransferPanel otherwise, so the player
 * can confirm the move.
 */
class TransferResultReply implements PacketHandler {
	@Override
	public void handle(ByteArrayInputStream stream) {
		GameUtil.popScreen();

		try {
			DataReader reader = new DataReader(stream);
			reader.readByte();
			int result = reader.readInt();
			if (result == 0) {
				// Result 0 opens the plain confirmation, and any other value opens the one that
				// states the crystal cost.
				GameMain.switchScene(new CopyTransferPanel(this.owner, this.target.rawName, this.target.id));
			} else {
				GameMain.switchScene(new CrystalTransferPanel(this.owner, this.target));
			}

			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even when parsing throws, and in that case no panel is shown.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}

	@Override
	public String getMessageId() {
		return String.valueOf(65);
	}

	public TransferResultReply(MoveSkillButton owner, RepairEntry target) {
		this.owner = owner;
		this.target = target;
	}

	final MoveSkillButton owner;
	private RepairEntry target;
}
