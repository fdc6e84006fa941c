package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataReader;
import effect.SkillEntry;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Parses the answer to JobListLoader's request (message 251). It first reads item ids with status
 * bytes and turns each one the owning screen knows into a JobSlot, then reads a list of int ids.
 * After that it passes the loader to the screen's applyRule and marks the loader loaded.
 */
class JobListLoadReply implements PacketHandler {
	@Override
	public void handle(ByteArrayInputStream stream) {
		try {
			DataReader reader = new DataReader(stream);
			reader.readByte();
			byte count = reader.readByte();

			// The count is a signed byte, so a value above 127 reads as negative and the loop is
			// skipped.
			for(int i = 0; i < count; ++i) {
				short itemId = reader.readShort();
				byte status = reader.readByte();
				SkillEntry job = this.owner.owner.selectedTargets.getSkill(itemId);
				// Unknown ids are dropped, so jobs can hold fewer entries than count.
				if (job != null) {
					this.owner.jobs.addElement(new JobSlot(this.owner.owner, job, status));
				}
			}

			count = reader.readByte();

			for(int i = 0; i < count; ++i) {
				int id = reader.readInt();
				this.owner.ids.addElement(new Integer(id));
			}

			reader.close();
			this.owner.owner.applyRule(this.owner);
			this.owner.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even when parsing throws, and in that case loaded stays false.
		GameMain.loader.unregisterHandler(this.getMessageId());
	}

	@Override
	public String getMessageId() {
		return String.valueOf(251);
	}

	JobListLoadReply(JobListLoader owner) {
		this.owner = owner;
	}

	final JobListLoader owner;
}
