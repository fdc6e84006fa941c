package app.activity.reward;

import app.model.item.EquipItem;
import app.model.item.Item;
import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Parses the reward list reply into one FriendRecord per day and builds an Item for each reward.
 * The filled loader is then handed to its owner. loaded is set only after applyData returns
 * without an exception. If any read throws, jobs may hold a partly filled array and loaded keeps
 * its previous value.
 */
class RewardListHandler implements PacketHandler {
	final JobDataLoader owner;

	RewardListHandler(JobDataLoader loader) {
		this.owner = loader;
	}

	public String getMessageId() {
		return String.valueOf(245);
	}

	public void handle(ByteArrayInputStream input) {
		try {
			DataReader reader = new DataReader(input);
			// A leading byte is skipped. The boolean that follows decides whether any record gets
			// the hint.
			reader.readByte();
			boolean bool = reader.readBoolean();
			// Records before index claimedCount are marked claimed. When the flag is false, the record
			// at claimedCount carries the hint.
			byte claimedCount = reader.readByte();
			// The record count is a four-byte int, and it sizes the jobs array before any record
			// is read.
			this.owner.jobs = new FriendRecord[reader.readInt()];
			for (int day = 0; day < this.owner.jobs.length; day++) {
				Item item = null;
				byte kind = reader.readByte();
				// reward kind: 1 = item, 2 = gems, 3 = gold
				switch (kind) {
				case 1:
					// These fields are read in a fixed wire order. Type, quality and name are
					// applied to whichever Item is built below.
					byte type = reader.readByte();
					byte quality = reader.readByte();
					String name = reader.readUTF();
					// Masked with 0xFF so the byte reads as 0 to 255; for example, a wire value of
					// -1 becomes level 255.
					int level = reader.readByte() & 0xFF;
					int count = reader.readInt();
					byte rank = reader.readByte();
					int slot = reader.readByte() & 0xFF;
					// Only type 7 carries the extra equipment fields after the common ones. Only
					// then is an EquipItem built and those bytes consumed.
					if (type == 7) {
						item = new EquipItem();
						EquipItem equip = (EquipItem) item;
						equip.setPart(reader.readByte());
						equip
								.setQualityTier(reader.readByte());
						equip.setAttack(reader
								.readShort());
						equip.setDefense(reader
								.readShort());
						equip.setSpeed(reader
								.readShort());
						equip.setHealth(reader
								.readShort());
						equip.setMagic(reader
								.readShort());
						equip.setCrit(reader
								.readShort());
						equip.setDodge(reader
								.readShort());
						equip.setHit(reader
								.readShort());
						equip.setBlock(reader
								.readShort());
						equip.setResist(reader
								.readShort());
						equip.setLuck(reader
								.readShort());
						equip.setWeight(reader
								.readShort());
						equip.setDurability(reader
								.readShort());
						equip.setBasePrice(reader
								.readShort());
						// This byte is not the part value; it is read only to keep wire order.
						reader.readByte();
						equip.setExp(reader
								.readShort());
						equip.setBonus(reader
								.readShort());
					}
					// Any type other than 7 falls back to a plain Item.
					if (item == null)
						item = new Item();
					item.setName(name);
					item.setQuality(quality);
					item.setType(type);
					item.setLevel(level);
					item.setCount(count);
					item.setRank(rank);
					item.setSlot(slot);
					item.refresh();
					break;
				case 2:
					if (item == null)
						item = new Item();
					// The first int is used only in the display name; the second int becomes the
					// count.
					int gems = reader.readInt();
					item.setName(String.valueOf(gems) + "宝石");
					item.setCount(reader.readInt());
					item.refresh();
					break;
				case 3:
					if (item == null)
						item = new Item();
					int gold = reader.readInt();
					item.setName(String.valueOf(gold) + "金币");
					item.setCount(reader.readInt());
					item.refresh();
				}
				// A kind outside 1 to 3 reads no reward fields and leaves item null.
				FriendRecord record = new FriendRecord(this.owner.owner);
				record.day = day;
				// status holds the reward kind, which RewardGrid.useItem checks for the value 1.
				record.status = kind;
				record.item = item;
				// Example: claimedCount = 2 with the flag false gives days 0 and 1 claimed and day 2 hinted.
				record.claimed = (day < claimedCount);
				record.hasHint = ((!bool) && (claimedCount == day));
				this.owner.jobs[day] = record;
			}
			reader.close();
			// applyData runs before loaded is set, so by the time loaded is true, the jobs array
			// has already been handed over.
			this.owner.owner.applyData(this.owner);
			this.owner.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The handler is unregistered even when parsing threw.
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
