package app.sacrifice.forge;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ForgeResultHandler implements PacketHandler {
	final ForgeDialog owner;

	ForgeResultHandler(ForgeDialog paramForgeDialog) {
		this.owner = paramForgeDialog;
	}

	public String getMessageId() {
		return String.valueOf(252);
	}

	public void handle(ByteArrayInputStream paramByteArrayInputStream) {
		// The reply and popScreen come before parsing, so they happen even if reading fails.
		GameMain.loader.unregisterHandler(getMessageId());
		GameUtil.popScreen();
		try {
			DataReader localDataReader;
			(
					localDataReader = new DataReader(
							paramByteArrayInputStream)).readByte();
			// 0 carries an int for setNeed, and 1 logs an item key error. Other values are
			// ignored.
			switch (localDataReader.readByte()) {
			case 0:
				this.owner.confirmButton.setNeed(localDataReader.readInt());
				break;
			case 1:
				System.out.println("献祭时，物品键值错误");
			}
			localDataReader.close();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
