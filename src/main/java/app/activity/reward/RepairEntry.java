/*
 * Parses one server record: fixed-width fields in a set order, a name looked up from a byte, a
 * counted list of material items and a trailing time in milliseconds.
 */
package app.activity.reward;

import app.model.item.EquipItem;
import app.model.item.Item;
import data.stream.DataReader;
import app.game3.MapTable;

class RepairEntry {
	final SocialScreen owner;
	public short entryX;
	public int id;
	public Item[] materials;
	public byte subKind;
	public byte level;
	public byte kind;
	public byte quality;
	public short entryY;
	public String name;
	public short agility;
	public String rawName;
	public int repairMinutes;

	public RepairEntry(SocialScreen owner, DataReader reader) {
		super();
		this.owner = owner;

		// Fields are read strictly in wire order; a read failure is printed and leaves every later
		// field at its default, including materials.
		try {
			this.kind = reader.readByte();
			this.subKind = reader.readByte();
			this.id = reader.readInt();
			this.rawName = reader.readUTF();
			this.level = reader.readByte();
			// Only the looked-up name is kept, not the byte itself.
			this.name = MapTable.lookupName(reader.readByte());
			this.entryX = reader.readShort();
			this.entryY = reader.readShort();
			this.agility = reader.readShort();
			this.quality = reader.readByte();
			byte materialCount = reader.readByte();
			// A negative count byte makes the array creation throw, which the catch below absorbs.
			materials = new Item[materialCount];

			for (int i = 0; i < materialCount; ++i) {
				// Each material is read as type, name, id, subtype, level and serial, in that
				// order.
				byte itemType = reader.readByte();
				String name = reader.readUTF();
				int itemId = reader.readInt();
				byte subType = reader.readByte();
				byte level = reader.readByte();
				int serial = reader.readInt();
				Item item = null;
				// type 7 is equipment
				if (itemType == 7) {
					EquipItem eqItem = new EquipItem();
					eqItem.setPart(subType);
					item = eqItem;
				}

				// Any type other than 7 becomes a plain Item.
				if (item == null) {
					item = new Item();
				}

				((Item) item).setSerial(serial);
				((Item) item).setName(name);
				((Item) item).setId(itemId);
				((Item) item).setLevel(level);
				((Item) item).setType(itemType);
				((Item) item).refresh();
				// Properties are set and refresh is called before the item is stored.
				materials[i] = item;
			}

			// The trailing long is read after all the materials, so its offset depends on the
			// material count.
			this.repairMinutes = this.toMinutes(reader.readLong());
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Truncates toward zero: 150000 ms is 150 s and becomes 2 minutes.
	 */
	private int toMinutes(long milliseconds) {
		long seconds = milliseconds / 1000L;
		long minutes = seconds / 60L;
		return (int) minutes;
	}
}
