/*
 * Handles the server's reply to the attachment-collect request that ConfirmButton sends, and
 * ConfirmButton registers a new instance for each request. handle pops the screen ConfirmButton
 * pushed and reads one status byte. On 0 it removes the collected cell from the attachment list; 1
 * to 3 each show an error text, and any other value does nothing. The handler then unregisters
 * itself.
 */
package app.mail.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class AttachResponseHandler implements PacketHandler {
	final AttachmentDialog owner;

	AttachResponseHandler(AttachmentDialog attachmentDialog) {
		this.owner = attachmentDialog;
	}

	@Override
	public String getMessageId() {
		// 138 is the unsigned value of the byte -118 that ConfirmButton sends with its request.
		return String.valueOf(138);
	}

	@Override
	public void handle(ByteArrayInputStream data) {
		GameUtil.popScreen();

		try {
			DataReader reader = new DataReader(data);
			switch (reader.readByte()) {
			case 0:
				SoundEffects.playSound((byte) 6, 1);
				// collected: drop the cell and shrink the list by its width
				this.owner.owner.scrollBox.removeItem(this.owner.attachment);
				// The new width is the list's span minus the removed cell's span: three 96-wide
				// cells (288) become 192.
				this.owner.owner.scrollBox.setBounds(
						this.owner.owner.scrollBox.getX(),
						this.owner.owner.scrollBox.getTop(),
						this.owner.owner.scrollBox.getSpan()
								- this.owner.attachment.getSpan(),
						this.owner.owner.scrollBox.getY(), 20);
				this.owner.owner.scrollBox.updateEmptyState();
				break;
			case 1:
				GameUtil.showMessage("邮件信息错误！", 2);
				break;
			case 2:
				GameUtil.showMessage("您的背包满了，赶快去扩充背包吧！", 2);
				break;
			case 3:
				GameUtil.showMessage("附件信息错误！", 2);
			}

			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Because this sits after the try, the handler is unregistered even when reading the
		// status throws.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
