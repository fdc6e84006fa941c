package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataReader;
import effect.SkillEntry;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Parses message 73 for a TacticalWordsRequest and updates the owner's skill entries in four
 * passes. The first pass marks ids as equipped. The second sets count, start and end times and
 * slot. The third gives owned ids a count of 1. The fourth adds count deltas and sets a slot.
 * Entries with slot data are collected in request.slots, after which the owner applies the request
 * and ready is set.
 */
class JobSyncReply implements PacketHandler {
	@Override
	public void handle(ByteArrayInputStream stream) {
		try {
			DataReader reader = new DataReader(stream);
			byte count = reader.readByte();

			for(int i = 0; i < count; ++i) {
				SkillEntry item = this.request.owner.selectedTargets.getSkill(reader.readShort());
				item.setEquipped(true);
			}

			count = reader.readByte();

			for(int i = 0; i < count; ++i) {
				SkillEntry item = this.request.owner.selectedTargets.getSkill(reader.readShort());
				item.setCount(reader.readByte());
				item.setStartTime(reader.readInt());
				item.setEndTime(reader.readInt());
				item.setSlot(reader.readShort());
				this.request.slots.addElement(item);
			}

			// This count is a short, unlike the byte counts around it.
			short ownedCount = reader.readShort();

			SkillEntry item;
			for(int i = 0; i < ownedCount; ++i) {
				item = this.request.owner.selectedTargets.getSkill(reader.readShort());
				item.setCount((byte)1);
			}

			count = reader.readByte();

			for(int i = 0; i < count; ++i) {
				short itemId = reader.readShort();
				byte countDelta = reader.readByte();
				// The short between the delta and the slot is read and discarded.
				reader.readShort();
				short slot = reader.readShort();
				item = this.request.owner.selectedTargets.getSkill(itemId);
				// The delta is added to the current count and cut to a byte. For example, a count
				// of 3 with a delta of 2 gives 5.
				item.setCount((byte)(countDelta + item.getCount()));
				item.setSlot(slot);
				// Entries already collected by the second pass are not added again.
				if (this.request.slots.indexOf(item) == -1) {
					this.request.slots.addElement(item);
				}
			}

			reader.close();
			this.request.owner.applyTarget(this.request);
			this.request.ready = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Unregistered even when parsing threw, in which case ready stays unset.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}

	@Override
	public String getMessageId() {
		return String.valueOf(73);
	}

	JobSyncReply(TacticalWordsRequest request) {
		this.request = request;
	}

	final TacticalWordsRequest request;
}
