package app.activity.reward;

import app.model.item.EquipItem;
import app.model.item.Item;
import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Parses the daily reward list reply and fills owner.jobs with one FriendRecord per day index.
 */
class RewardListHandler implements PacketHandler {
	final JobDataLoader owner;

	RewardListHandler(JobDataLoader paramJobDataLoader) {
		this.owner = paramJobDataLoader;
	}

	public String getMessageId() {
		return String.valueOf(245);
	}

	public void handle(ByteArrayInputStream paramByteArrayInputStream) {
		try {
			DataReader localDataReader = new DataReader(paramByteArrayInputStream);
			// The leading byte is skipped. Every read below must keep wire order, or all later
			// fields shift.
			localDataReader.readByte();
			boolean bool = localDataReader.readBoolean();
			// Records before index i are marked claimed. When the flag is false, record i carries
			// the hint.
			byte i = localDataReader.readByte();
			// The array is assigned before parsing, so a failed read leaves trailing null entries
			// and loaded unset.
			this.owner.jobs = new FriendRecord[localDataReader.readInt()];
			for (int j = 0; j < this.owner.jobs.length; j++) {
				Item localItem = null;
				byte k = localDataReader.readByte();
				// reward kind: 1 = item, 2 = gems, 3 = gold
				switch (k) {
				case 1:
					byte m = localDataReader.readByte();
					byte n = localDataReader.readByte();
					String str = localDataReader.readUTF();
					// Masking reads the byte as unsigned, so the range is 0 to 255 rather than
					// -128 to 127.
					int i1 = localDataReader.readByte() & 0xFF;
					int i2 = localDataReader.readInt();
					byte i3 = localDataReader.readByte();
					int i4 = localDataReader.readByte() & 0xFF;
					// Only category 7 carries the extra equipment stats, and they are read in
					// exactly this order.
					if (m == 7) {
						localItem = new EquipItem();
						EquipItem localEquipItem = (EquipItem) localItem;
						localEquipItem.setPart(localDataReader.readByte());
						localEquipItem
								.setQualityTier(localDataReader.readByte());
						localEquipItem.setAttack(localDataReader
								.readShort());
						localEquipItem.setDefense(localDataReader
								.readShort());
						localEquipItem.setSpeed(localDataReader
								.readShort());
						localEquipItem.setHealth(localDataReader
								.readShort());
						localEquipItem.setMagic(localDataReader
								.readShort());
						localEquipItem.setCrit(localDataReader
								.readShort());
						localEquipItem.setDodge(localDataReader
								.readShort());
						localEquipItem.setHit(localDataReader
								.readShort());
						localEquipItem.setBlock(localDataReader
								.readShort());
						localEquipItem.setResist(localDataReader
								.readShort());
						localEquipItem.setLuck(localDataReader
								.readShort());
						localEquipItem.setWeight(localDataReader
								.readShort());
						localEquipItem.setDurability(localDataReader
								.readShort());
						localEquipItem.setBasePrice(localDataReader
								.readShort());
						// This byte is not the part value; it is read only to keep wire order.
						localDataReader.readByte();
						localEquipItem.setExp(localDataReader
								.readShort());
						localEquipItem.setBonus(localDataReader
								.readShort());
					}
					if (localItem == null)
						localItem = new Item();
					localItem.setName(str);
					localItem.setQuality(n);
					localItem.setType(m);
					localItem.setLevel(i1);
					localItem.setCount(i2);
					localItem.setRank(i3);
					localItem.setSlot(i4);
					localItem.refresh();
					break;
				case 2:
					if (localItem == null)
						localItem = new Item();
					// The first int becomes the name with the gem suffix. The second int is the
					// amount.
					int i5 = localDataReader.readInt();
					localItem.setName(String.valueOf(i5) + "宝石");
					localItem.setCount(localDataReader.readInt());
					localItem.refresh();
					break;
				case 3:
					if (localItem == null)
						localItem = new Item();
					int i6 = localDataReader.readInt();
					localItem.setName(String.valueOf(i6) + "金币");
					localItem.setCount(localDataReader.readInt());
					localItem.refresh();
				}
				// An unknown kind reads no further bytes and leaves item null, but a record is
				// still stored.
				FriendRecord localFriendRecord = new FriendRecord(this.owner.owner);
				localFriendRecord.day = j;
				localFriendRecord.status = k;
				localFriendRecord.item = localItem;
				// Example: i = 2 with the flag false gives days 0 and 1 claimed and day 2 hinted.
				localFriendRecord.claimed = (j < i);
				localFriendRecord.hasHint = ((!bool) && (i == j));
				this.owner.jobs[j] = localFriendRecord;
			}
			localDataReader.close();
			this.owner.owner.applyData(this.owner);
			this.owner.loaded = true;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// The handler is unregistered even when parsing threw.
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
