/*
 * Handles the answer to the delete request sent by DeleteConfirmDialog. On a zero result it
 * removes each selected item from the list and its mail from the loader's vector. It then lowers
 * the timer counter by that number and clears the selection. Any other result only shows an error
 * and keeps the selection. The handler unregisters itself after one reply, even when reading
 * throws.
 */
package mail.ui;

import app.data3.TimerManager;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * 邮件删除接收器
 */
class MailDeleteHandler implements PacketHandler {
	final MailListScreen owner;

	MailDeleteHandler(MailListScreen m) {
		this.owner = m;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(215);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		try {
			DataReader reader = new DataReader(in);

			byte result = reader.readByte();
			switch (result) {
				case 0 :
					SoundEffects.playSound((byte) 6, 1);

					// 从邮件列表中删除已选邮件
					int count = owner.selectedItems.size();
					for (int i = 0; i < owner.selectedItems.size(); i++) {
						MailListItem selectedItem = (MailListItem) owner.selectedItems.elementAt(i);
						owner.list.removeChild(selectedItem);
						owner.loader.mails.remove(selectedItem.row.getMail());
					}
					// 减少计数器
					TimerManager.reduceTimer(count);
					owner.selectedItems.removeAllElements();
					break;
				default :
					GameUtil.showMessage("删除邮件失败", 2);
					break;
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(getMessageId());
	}
}
