/*
 * Turns message 89 into a typed record and caches it. The body starts with a source byte, a type
 * byte, a key and a label. The type byte picks one of five record classes, which then reads its
 * own remaining fields from the same reader.
 */
package game.net;

import app.status.record.ByteTableRecord;
import app.status.record.IntTableRecord;
import app.status.record.LabelRecord;
import app.status.record.RangeRecord;
import app.status.record.Record;
import app.status.record.RecordCache;
import app.status.record.TextRecord;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class MessageHandler implements PacketHandler {

	final BattleState state;

	MessageHandler(BattleState state) {
		this.state = state;
	}

	public String getMessageId() {
		return String.valueOf(89);
	}

	public void handle(ByteArrayInputStream is) {
		try {
			DataReader b = new DataReader(is);
			byte from = b.readByte();
			byte type = b.readByte();
			String key = b.readUTF();
			String val = b.readUTF();
			Record cfg = null;
			// A type outside 1 to 5 leaves cfg null, so nothing is cached and the rest of the body
			// stays unread before the reader is closed.
			switch (type) {
				case 1:
					cfg = new TextRecord();
					break;

				case 2:
					cfg = new LabelRecord();
					break;

				case 3:
					cfg = new ByteTableRecord();
					break;

				case 4:
					cfg = new IntTableRecord();
					break;

				case 5:
					cfg = new RangeRecord();
					break;
			}
			if (cfg != null) {
				cfg.setType(from);
				// setType receives the first byte, and setLevel receives the byte that chose the
				// record class.
				cfg.setLevel(type);
				cfg.setKey(key);
				cfg.setLabel(val);
				cfg.read(b);
				// The record is cached only after read returns, so a failed read caches
				// nothing.
				RecordCache.put(cfg);
			}
			b.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
