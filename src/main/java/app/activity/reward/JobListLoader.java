package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Requests the job list for one target. It registers JobListLoadReply, then sends message -5 with
 * sub-command 0 and the target id as an int. The reply fills jobs with JobSlot entries and ids
 * with Integer values, then sets loaded.
 */
class JobListLoader {
	public JobListLoader(TargetSelectScreen owner, int targetId) {
		this.owner = owner;
		this.loaded = false;
		this.jobs = new Vector();
		this.ids = new Vector();

		try {
			GameMain.loader.registerHandler(new JobListLoadReply(this));
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(stream);
			writer.writeByte(0);
			writer.writeInt(targetId);
			byte[] data = stream.toByteArray();
			GameMain.loader.sendBytes((byte)-5, data);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final TargetSelectScreen owner;
	public boolean loaded;
	Vector jobs;
	Vector ids;
}
