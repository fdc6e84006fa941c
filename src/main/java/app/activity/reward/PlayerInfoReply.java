package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataReader;
import game.util.ColorUtil;
import effect.SkillEntry;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Parses message 152 for a TacticalWordsRequest. It reads and discards a long fixed run of player
 * fields, of which one string goes to ColorUtil.parse. It then applies four item sections to the
 * owner's skill entries, much like JobSyncReply, but with byte-wide slots and a table lookup for
 * the detail entries. After a fixed tail is read and discarded, the owner applies the request and
 * ready is set.
 */
class PlayerInfoReply implements PacketHandler {
	@Override
	public void handle(ByteArrayInputStream stream) {
		try {
			DataReader reader = new DataReader(stream);
			// Each read must match the server's field order and width. These discarded values only
			// move the stream forward to the item sections.
			reader.readInt();
			reader.readUTF();
			reader.readInt();
			reader.readInt();
			reader.readInt();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readUTF();
			// Of the header fields, only this string is used.
			ColorUtil.parse(reader.readUTF());
			reader.readByte();
			reader.readByte();
			reader.readInt();
			reader.readInt();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readInt();
			reader.readInt();
			reader.readInt();
			reader.readInt();
			reader.readInt();
			reader.readInt();
			reader.readInt();
			reader.readInt();
			reader.readInt();
			byte count = reader.readByte();

			int i;
			// The ids in this section are marked equipped.
			for(i = 0; i < count; ++i) {
				short itemId = reader.readShort();
				SkillEntry item = this.request.owner.selectedTargets.getSkill(itemId);
				item.setEquipped(true);
			}

			count = reader.readByte();

			for(i = 0; i < count; ++i) {
				short itemId = reader.readShort();
				// Looks the item up in the skill table by its decimal id string instead of through
				// getSkill.
				SkillEntry item = (SkillEntry)this.request.owner.selectedTargets.getSkillTable().get(String.valueOf(itemId));
				item.setCount(reader.readByte());
				item.setStartTime(reader.readInt());
				item.setEndTime(reader.readInt());
				// The slot byte is masked to 0-255 before widening, so a byte of -1 becomes slot
				// 255.
				item.setSlot((short)(reader.readByte() & 255));
				this.request.slots.addElement(item);
			}

			// The owned count is a short, and each owned item is set to a count of 1.
			short ownedCount = reader.readShort();

			SkillEntry item;
			int j;
			for(j = 0; j < ownedCount; ++j) {
				short itemId = reader.readShort();
				item = this.request.owner.selectedTargets.getSkill(itemId);
				item.setCount((byte)1);
				if ((item.getType() != 10 || item.getId() < 1000 || item.getId() > 1085) && item.getType() == 7 && item.getId() > 1500) {
					item.getId();
				}
			}

			count = reader.readByte();

			for(j = 0; j < count; ++j) {
				short itemId = reader.readShort();
				byte countDelta = reader.readByte();
				// Unlike message 73, a byte slot follows the delta directly, with no skipped short
				// in between.
				byte slot = reader.readByte();
				item = this.request.owner.selectedTargets.getSkill(itemId);
				// The delta is added to the current count and cut to a byte, so a count of 1 with
				// a delta of 4 becomes 5.
				item.setCount((byte)(countDelta + item.getCount()));
				item.setSlot((short)(slot & 255));
				// An item joins slots only if it is not already there and getState() returns 1.
				if (this.request.slots.indexOf(item) == -1 && item.getState() == 1) {
					this.request.slots.addElement(item);
				}
			}

			// Six shorts and five bytes at the end are read and discarded before the stream is
			// closed.
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readShort();
			reader.readByte();
			reader.readByte();
			reader.readByte();
			reader.readByte();
			reader.readByte();
			reader.close();
			// The request is applied only after the whole message has been read.
			this.request.owner.applyTarget(this.request);
			this.request.ready = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Unregistered whether or not parsing succeeded.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}

	@Override
	public String getMessageId() {
		return String.valueOf(152);
	}

	PlayerInfoReply(TacticalWordsRequest request) {
		this.request = request;
	}

	final TacticalWordsRequest request;
}
