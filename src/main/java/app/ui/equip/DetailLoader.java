/*
 * Requests details for one card's character and passes the reply to a callback that fills stats.
 * The player's own character uses message 40 with no payload. Any other character sends its id as
 * an int under byte -104, which is answered as message 152 (256 - 104 = 152).
 */
package app.ui.equip;

import app.game2.GameMain;
import app.ui.skilltree.MercenaryCard;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;

class DetailLoader {
	public boolean loaded;
	Attributes stats;
	final MenuCallback panel;
	MercenaryCard request;

	public DetailLoader(MenuCallback panel, MercenaryCard request) {
		super();
		this.panel = panel;
		this.request = request;
		this.stats = new Attributes(panel);
		// The id is set first so that StatsLoaderCallback, which fills this same record, keeps it.
		this.stats.attributes.setId(request.getData().getId());

		try {
			// the player's own character has its own message, others are requested by id
			if (request.isMine()) {
				GameMain.loader.registerHandler(new StatsLoaderCallback(this));
				GameMain.loader.sendByte((byte) 40);
			} else {
				GameMain.loader.registerHandler(new DetailLoaderCallback(this));
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				DataWriter writer = new DataWriter(stream);
				writer.writeInt(request.getData().getId());
				byte[] bytes = stream.toByteArray();
				stream.close();
				writer.close();
				GameMain.loader.sendBytes((byte) -104, bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
