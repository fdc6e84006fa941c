/*
 * One-shot handler for message id 250. When a reply arrives it closes the top screen, unregisters
 * itself and reads a type byte. For type 1 it opens a send confirmation or a coin-shortage dialog
 * for the SendButton. Any read error is printed and otherwise ignored.
 */
package game.chat;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class ChatPacketHandler implements PacketHandler {

	final SendButton sendButton;

	public ChatPacketHandler(SendButton sendButton) {
		this.sendButton = sendButton;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(250);
	}

	@Override
	public void handle(ByteArrayInputStream buffer) {
		GameUtil.popScreen();
		GameMain.loader.unregisterHandler(getMessageId());
		try {
			DataReader r = new DataReader(buffer);

			switch (r.readByte()) {
			case 1: {
				int cost = r.readInt();
				r.readInt();
				int balance = r.readInt();
				r.readInt();
				// Of the four ints read, the first is kept as cost and the third as balance. Cost
				// 10 with balance 10 opens the confirmation; cost 11 opens the shortage dialog.
				if (cost <= balance)
					GameMain.switchScene(new SendConfirmDialog(sendButton, cost));
				else
					GameMain.switchScene(new CoinShortageDialog(sendButton, cost));
				break;
			}
			default:
				break;
			}
			r.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
