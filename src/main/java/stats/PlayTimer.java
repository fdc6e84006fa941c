package stats;

import java.nio.ByteBuffer;

import app.storage.DataStore;

public class PlayTimer
{
	private long sessionStart;
	private long accumulated;
	private long lastMark;

	/**
	 * Play time counts from now on, added to the elapsed time an earlier start saved in slot 1.
	 */
	public PlayTimer()
	{
		sessionStart = System.currentTimeMillis();
		byte[] stored = DataStore.readBytes("addicion", null, 1);
		if (stored != null && stored.length == 8)
			accumulated = ByteBuffer.wrap(stored).getLong();
	}

	/**
	 * Elapsed time goes to slot 1 and the start timestamp to slot 3, both under the same key.
	 */
	public void saveElapsed()
	{
		DataStore.writeLong("addicion", elapsed(), 1);
	}

	public void markStart()
	{
		lastMark = System.currentTimeMillis();
		DataStore.writeLong("addicion", lastMark, 3);
	}

	public long elapsed()
	{
		return System.currentTimeMillis() - sessionStart + accumulated;
	}

	public void persist()
	{
		saveElapsed();
		markStart();
	}
}
