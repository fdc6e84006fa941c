/*
 * Confirmation dialog for sending a mail. Its title names the recipient, and onOpened serializes
 * the mail and sends it after registering a SendResponseHandler for the reply.
 */
package app.mail.ui;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import data.stream.DataWriter;
import engine.GameCanvas;

import java.io.ByteArrayOutputStream;

class SendConfirmDialog extends BaseDialogScreen {
	final SendButton owner;

	public SendConfirmDialog(SendButton logger) {
		// Set before super, whose init reads the title (and through it the owner).
		this.owner = logger;
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}

	@Override
	protected String getTitle() {
		// The recipient name is framed by ¤ colour codes, the second of which switches back to
		// FFFFFF.
		return "发送邮件给『" + "¤FAFFF0" + this.owner.owner.title + "¤FFFFFF"
				+ "』，确定吗？";
	}

	@Override
	protected void onOpened() {
		// The dialog removes itself before building and sending the request.
		GameMain.removeScene(this);

		try {
			GameMain.loader.registerHandler(new SendResponseHandler(this.owner));
			// request: recipient, subject, content, attachment ids
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(stream);
			writer.writeUTF(this.owner.owner.title);
			// The subject comes from body.getRecipient(). When that is null or empty, a fixed
			// default text is written instead, so the payload always has four fields.
			if (this.owner.owner.body.getRecipient() != null
					&& !this.owner.owner.body.getRecipient().equals("")) {
				writer.writeUTF(this.owner.owner.body.getRecipient());
			} else {
				writer.writeUTF("无主题");
			}

			writer.writeUTF(this.owner.owner.body.getContent());
			writer.writeIntArray(this.owner.owner.body.getAttachmentIds());
			// -122 read unsigned is 134, the id SendResponseHandler returns.
			byte[] content = stream.toByteArray();
			GameMain.loader
					.sendBytes((byte) -122, content);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onClosed() {
		GameMain.removeScene(this);
	}
}
