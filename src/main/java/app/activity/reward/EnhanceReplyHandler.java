/*
 * Handles the message 124 reply to EnhanceConfirmButton's request: a result byte of 0 closes the
 * dialog's owner and runs its listener, and any other byte shows a failure message. It unregisters
 * itself afterwards, even when reading throws.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class EnhanceReplyHandler implements PacketHandler {
	final EnhanceConfirmDialog owner;
	EnhanceReplyHandler(EnhanceConfirmDialog owner) {
		super();
		this.owner = owner;
	}
	
	public String getMessageId() {
		return String.valueOf(124);
	}

	public void handle(ByteArrayInputStream bytein) {
		// This pops the menu screen pushed by EnhanceConfirmButton first, so it goes even if reading the
		// reply fails.
		GameUtil.popScreen();
		try {
			DataReader din = new DataReader(bytein);
			byte rst = din.readByte();
			switch (rst) {
				case 0:
					SoundEffects.playSound((byte) 10, 1);			
					// The close happens before the listener runs, so the listener always runs
					// after it.
					owner.owner.close();
					if (owner.owner.listener != null) {
						owner.owner.listener.execute();
					}
					break;
				default: 
					GameUtil.showMessage("使用失败", 2);
			}
			din.close();
		} catch (Exception exc) {
			exc.printStackTrace();
		}	
		GameMain.loader.unregisterHandler(this.getMessageId());
	}
}
