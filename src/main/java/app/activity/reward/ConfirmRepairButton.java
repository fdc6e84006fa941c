/*
 * Confirm button of the repair confirmation panel: it closes the current scene, shows the menu
 * screen, registers the reply handler and sends the repair request with both item ids.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Image;
import data.stream.DataWriter;

class ConfirmRepairButton extends WordFrameButton {
	final RepairConfirmPanel owner;

	ConfirmRepairButton(RepairConfirmPanel panel) {
		super();
		this.owner = panel;
	}

	@Override
	public Image createLightImage() {
		return super.loadBitmap("word_confirm.png", 7);
	}

	@Override
	public void activate() {
		GameMain.switchScene((Scene)null);
		SoundEffects.playSound((byte)4, 1);
		GameUtil.pushMenuScreen();
		// The reply handler is registered before the request is sent, so a reply arriving at once
		// still finds it; the handler pops the screen pushed just above.
		GameMain.loader.registerHandler(new RepairResponseHandler(this.owner));

		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(stream);
			// Payload is two ints in this order, the tool id then the target id, 8 bytes in all.
			writer.writeInt(this.owner.tool.getId());
			writer.writeInt(this.owner.target.getId());
			byte[] payload = stream.toByteArray();
			writer.close();
			stream.close();
			// The bytes are taken from the stream before closing it; a failure to build or send is
			// only printed, leaving the pushed screen and the registered handler in place.
			GameMain.loader.sendBytes((byte)-99, payload);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}
}
