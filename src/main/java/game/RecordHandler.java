/*
 * Handles message 89. It reads a header, picks a Record subclass by the level byte, lets that
 * record read the rest of the stream, and caches it.
 */
package game;

import data.stream.DataReader;
import app.status.record.ByteTableRecord;
import app.status.record.IntTableRecord;
import app.status.record.LabelRecord;
import app.status.record.Record;
import app.status.record.RangeRecord;
import app.status.record.RecordCache;
import app.status.record.TextRecord;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class RecordHandler implements PacketHandler
{
	final PacketRegistry registry;

	RecordHandler(PacketRegistry packetRegistry)
	{
		registry = packetRegistry;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(89);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		DataReader dr;
		try
		{
			dr = new DataReader(stream);
			// The type byte comes before level on the wire, even though level is the one that
			// chooses the class.
			byte type = dr.readByte();
			byte level = dr.readByte();
			String key = dr.readUTF();
			String label = dr.readUTF();
			Record r = null;
			// Levels 1–5 map to the text, label, byte-table, int-table and range records.
			switch (level)
			{
			case 1: 
				r = new TextRecord();
				break;

			case 2: 
				r = new LabelRecord();
				break;

			case 3: 
				r = new ByteTableRecord();
				break;

			case 4: 
				r = new IntTableRecord();
				break;

			case 5: 
				r = new RangeRecord();
				break;
			}
			// For any other level, no record is made and the rest of the payload is left unread.
			if (r != null)
			{
				r.setType(type);
				r.setLevel(level);
				r.setKey(key);
				r.setLabel(label);
				// The header fields are read first. read then continues from the same reader,
				// so the header reads must come before it.
				r.read(dr);
				RecordCache.put(r);
			}
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
