/*
 * Confirms an enhancement: on activation it switches scene, pushes a menu screen, registers
 * EnhanceReplyHandler and sends the material and base item ids.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Image;

class EnhanceConfirmButton extends WordFrameButton {
	final EnhanceConfirmDialog owner;
	EnhanceConfirmButton(EnhanceConfirmDialog owner) {
		super();
		this.owner = owner;
	}


	public Image createLightImage() {
		return loadBitmap("word_confirm.png", 7);
	}

	public void activate() {
		GameMain.switchScene(null);
		SoundEffects.playSound((byte) 4, 1);
		GameUtil.pushMenuScreen();
		// The handler is registered before the request goes out so it is in place for the reply,
		// and it pops the menu screen pushed just above.
		GameMain.loader.registerHandler(new EnhanceReplyHandler(owner));
		try {
			ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
			DataWriter dout = new DataWriter(byteArr);
			// Payload order is material id then base id, sent as message 124, the id
			// EnhanceReplyHandler listens on.
			dout.writeInt(owner.material.getId());
			dout.writeInt(owner.base.getId());
			byte[] buf = byteArr.toByteArray();
			dout.close();
			byteArr.close();
			GameMain.loader.sendBytes((byte) 124, buf);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
}
