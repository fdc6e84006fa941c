package app.activity.reward;

import app.data.hero.HeroData;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;

/**
 * Handles the reply to a recruit sent from MercenaryPanel on command 0x44 (68), with the same
 * outcomes as RecruitResponse.
 */
class RecruitResultHandler implements PacketHandler {
	final MercenaryPanel owner;
	private HeroData unit;

	RecruitResultHandler(MercenaryPanel owner, HeroData unit) {
		this.owner = owner;
		this.unit = unit;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(68);
	}

	@Override
	public void handle(ByteArrayInputStream message) {
		// Undoes the pushMenuScreen done before sending, for every reply type.
		GameUtil.popScreen();
		try {
			DataReader in = new DataReader(message);
			byte type = in.readByte();
			if (type == 0) {
				this.owner.closePanel();
			}
			RecruitResponse.showResult(type, this.unit, this.owner.loader.star < this.owner.loader.grade);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
