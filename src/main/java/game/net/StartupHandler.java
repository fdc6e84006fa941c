/*
 * Starts a turn on message 111. It reads the countdown seconds and three panel flags, shows a
 * countdown in the centre of the screen and opens the panel. If an index was already chosen, or
 * the selected action has kind 23, the turn is answered at once: the countdown is dropped, the
 * panel closes, and message 111 goes out with 0xf5 and that index, or with the single byte 0x0f.
 */
package game.net;

import app.game2.GameMain;
import app.ui.digits.FixedDigitText;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import data.stream.DataWriter;
import engine.GameCanvas;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import net.valroza.PacketHandler;

class StartupHandler implements PacketHandler {

	final BattleState state;

	StartupHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(111);
	}

	public void handle(ByteArrayInputStream is) {
		DataReader b = new DataReader(is);
		try {
			//POP CURRENT;
			GameUtil.popScreen();

			// The seconds byte comes first, then the item, lab and status flags, which set the
			// panel's visibility, enabled state and lab state.
			state.count = b.readByte();
			boolean showItems = b.readBoolean();
			boolean showLab = b.readBoolean();
			boolean showStatus = b.readBoolean();

			state.panel.setVisible(showItems);
			state.panel.setEnabled(showLab);
			state.panel.setLabEnabled(showStatus);

			// The digits are centred horizontally and placed 35 pixels above the vertical middle;
			// on a 240 by 320 screen that is x 120, y 125.
			state.countText = new FixedDigitText(String.valueOf(state.count), GameCanvas.screenWidth >> 1, (GameCanvas.screenHeight >> 1) - 35, 3);
			state.startTime = System.currentTimeMillis();
			// The menu goes back to its first state (which disables it), then opens for this turn.
			state.panel.refresh();
			state.panel.setFlag(true);
			state.updateView();
			state.resetLayout();
			// The index check comes first, so any index of 0 or more is sent even when an action
			// of kind 23 is also selected.
			if (BattleState.selectedIndex >= 0) {
				state.countText.releaseResources();
				state.countText = null;
				state.panel.setFlag(false);
				try {
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					DataWriter dos = new DataWriter(os);
					dos.writeByte((byte) 0xf5);
					dos.writeByte(BattleState.selectedIndex);
					byte[] data = os.toByteArray();
					dos.close();
					os.close();
					GameMain.loader.sendBytes((byte) 111, data);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (state.getActionMenu().getSelected() != null && state.getActionMenu().getSelected().getKind() == 23) {
				state.countText.releaseResources();
				state.countText = null;
				state.panel.setFlag(false);
				try {
					GameMain.loader.sendBytePair((byte) 111, (byte) 0x0f);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
