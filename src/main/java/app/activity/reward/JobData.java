/*
 * Asks the server for one job's skill list. The constructor registers a JobDataCallback, then
 * sends message 123 whose only payload is the int id, so the handler is in place before the
 * request goes out.
 */
package app.activity.reward;

import java.io.ByteArrayOutputStream;
import java.util.Vector;
import data.stream.DataWriter;
import app.game2.GameMain;

class JobData {

	public boolean loaded;
	public Vector entries;
	public int jobId;

	final JobScreen owner;
	public JobData(JobScreen owner, int id) {

		this.owner = owner;
		this.entries = new Vector();

		try {
			GameMain.loader.registerHandler(new JobDataCallback(this));

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(out);

			writer.writeInt(id);

			byte[] data = out.toByteArray();
			out.close();
			writer.close();
			GameMain.loader.sendBytes((byte) 123, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
