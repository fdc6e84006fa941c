package app.activity.reward;

import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

/**
 * Handles one repair reply for item under message id 157, the same id RepairResponseHandler uses.
 */
class RepairResultHandler implements PacketHandler {
	private RepairItem item;
	final RepairScreen owner;

	public RepairResultHandler(RepairScreen repairScreen, RepairItem component) {
		super();
		this.owner = repairScreen;
		this.item = component;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(157);
	}

	@Override
	public void handle(ByteArrayInputStream buffer) {
		try {
			DataReader dataReader = new DataReader(buffer);
			// Status 0 only lowers the repairing item's count. Any other status removes the item
			// from repairQueue and from bagItems.
			switch(dataReader.readByte()) {
				case 0:
					owner.repairTool.setCount(owner.repairTool.getCount() - 1);
					System.out.println("修理了【" + item.getName() + "】");
					break;
				default:
					owner.bagItems.removeElement(owner.repairQueue.remove(0));
					System.out.println("【" + item.getName() + "】完成");
			}

			dataReader.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// Unregisters after every reply, whatever the status. Pending is total minus the queued
		// items left: a total of 5 with 2 left shows 3/5.
		GameMain.loader.unregisterHandler(this.getMessageId());
		owner.state = 4;
		owner.pendingCount = owner.totalCount - owner.repairQueue.size();
		owner.progressLabel.setText("修理中，请稍后...(" + owner.pendingCount + "/" + owner.totalCount + ")");
	}
}
