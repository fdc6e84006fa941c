/*
 * Confirmation dialog for deleting the checked mails. On onOpened it removes itself, registers a
 * MailDeleteHandler for the reply, and sends one request that lists every selected mail id.
 * onClosed only removes the dialog. On success the handler removes the same selected items, so the
 * selection it reads later is the one sent here.
 */
package mail.ui;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;

class DeleteConfirmDialog extends BaseDialogScreen {
	final DeleteCommand command;

	public DeleteConfirmDialog(DeleteCommand me, int x, int y, int align) {
		super(x, y, align);
		this.command = me;
	}

	@Override
	protected String getTitle() {
		return "是否删除邮件？";
	}

	@Override
	protected void onOpened() {
		// The dialog is removed before the request is built, so it is gone even if building or
		// sending the payload throws.
		GameMain.removeScene(this);
		try {
			// 注册接收器
			GameMain.loader.registerHandler(new MailDeleteHandler(command.owner));

			// 发送删除邮件操作信息
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(out);

			// Payload is the selection count as a byte, then each selected mail's id as an int, in
			// the order the items were selected.
			int count = command.owner.selectedItems.size();
			writer.writeByte(count);

			for (int i = 0; i < count; i++) {
				MailListItem item = (MailListItem) command.owner.selectedItems.elementAt(i);
				writer.writeInt(item.row.getMail().getId());
			}

			byte[] data = out.toByteArray();
			out.close();
			writer.close();
			// The reply handler was registered before this send, so it is already in place when
			// the request leaves. The byte -41 read unsigned is 215, the id MailDeleteHandler
			// reports.
			GameMain.loader.sendBytes((byte) -41, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onClosed() {
		GameMain.removeScene(this);
	}
}
