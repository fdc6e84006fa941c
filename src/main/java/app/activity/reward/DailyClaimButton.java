/*
 * Button that plays a sound and asks the server to claim the daily reward. It sends the byte pair
 * (-11, 1) and lets a DailyClaimResultHandler process the reply.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class DailyClaimButton extends WordFrameButton {
	final DailyRewardPanel owner;

	DailyClaimButton(DailyRewardPanel panel) {
		this.owner = panel;
	}

	public Image createLightImage() {
		return loadBitmap("word_include.png", 7);
	}

	public void activate() {
		try {
			SoundEffects.playSound((byte) 4, 1);
			// Registered before the request is sent, so the handler is already in place when the
			// reply arrives.
			GameMain.loader.registerHandler(new DailyClaimResultHandler(this));
			GameMain.loader.sendBytePair((byte) -11, (byte) 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
