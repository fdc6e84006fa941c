/*
 * Blinking icon button on a SocialScreen that is its own listener, so activating it runs execute.
 * Both send paths write their payload through a DataWriter into a byte array before sending.
 */
package app.activity.reward;

import java.io.ByteArrayOutputStream;
import app.shop.select.BlinkButton;
import game.command.Action;
import audio.SoundEffects;
import app.game2.GameMain;
import data.stream.DataWriter;
import app.ui.shop.GameUtil;

/**
 * Sends message 65 with a leading byte: 1 from requestMove, 0 from execute. Each registers its
 * own reply handler first.
 */
class MoveSkillButton extends BlinkButton implements Action {

	final SocialScreen owner;

	public MoveSkillButton(SocialScreen owner) {
		super();
		this.owner = owner;
		this.setIcon(loadBitmap("function_icon_move.png", 5));
		this.setListener(this);
	}

	/**
	 * The reply goes to a SkillUseResponseHandler built with this button, and the int id follows
	 * the leading byte.
	 */
	final void requestMove(int id) {

		try {
			GameMain.loader.registerHandler(new SkillUseResponseHandler(this));

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(out);

			writer.writeByte(1);
			writer.writeInt(id);

			byte[] data = out.toByteArray();
			out.close();
			writer.close();

			GameMain.loader.sendBytes((byte) 65, data);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void execute() {

		SoundEffects.playSound((byte) 4, 1);

		// Nothing is sent unless the list has a selection and that selection carries a
		// RepairEntry.
		if (owner.list.getSelected() != null) {
			RepairEntry entry = owner.list.getSelected().getEntry();

			if (entry != null) {
				try {
					// The menu screen is pushed before the request, and the TransferResultReply is
					// given the entry as well as this button.
					GameUtil.pushMenuScreen();
					GameMain.loader.registerHandler(new TransferResultReply(this, entry));

					ByteArrayOutputStream out = new ByteArrayOutputStream();
					DataWriter writer = new DataWriter(out);

					writer.writeByte(0);
					writer.writeInt(entry.id);

					byte[] data = out.toByteArray();
					out.close();
					writer.close();

					GameMain.loader.sendBytes((byte) 65, data);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}
	}
}
