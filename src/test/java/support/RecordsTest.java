/*
 * Checks records that DataStore keeps in the record store, using a Robolectric GameActivity. The
 * first test seeds an hour in slot 1 of "addicion", then creates, starts, resumes and pauses a new
 * activity. It expects slot 1 to have grown and slot 3 to hold a time no earlier than that start.
 * The second test clears RecordStore's in-memory table to act as a restart, reads the slots back
 * from the files, then deletes the store.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.recordstore.RecordStore;
import app.storage.DataStore;
import testing.GameBoot;
import ysj.main.GameActivity;

/** Job 2's play-time record ("addicion") and job 3: the records DataStore keeps in the record store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordsTest {
	/**
	 * One hour in milliseconds: 60 * 60 * 1000.
	 */
	private static final long HOUR = 3600000;

	/**
	 * Runs both before and after each test, so no frame loop or game static from another test
	 * carries over.
	 */
	@Before
	@After
	public void stop() throws Exception {
		GameBoot.stop();
	}

	private static long stored(int slot) {
		// Decodes the slot's first 8 bytes as a big-endian long.
		return ByteBuffer.wrap(DataStore.readBytes("addicion", null, slot)).getLong();
	}

	@Test
	public void playTimeAddsUpOverStartsAndIsSavedWhenTheGameLeavesTheScreen() throws Exception {
		Robolectric.buildActivity(GameActivity.class).create();
		// An earlier start played an hour.
		DataStore.writeLong("addicion", HOUR, 1);
		// Drops the first activity's game so the next one starts afresh, while the written hour
		// stays in storage.
		GameBoot.stop();
		long start = System.currentTimeMillis();
		Robolectric.buildActivity(GameActivity.class).create().start().resume().pause();
		long played = stored(1);
		// If start to pause took 40 ms, played must lie between 3600000 and 3600040.
		assertTrue(played + " ms", played >= HOUR && played <= HOUR + System.currentTimeMillis() - start);
		assertTrue(stored(3) >= start);
	}

	@Test
	public void recordsKeepTheirSlotsAtTheNextStartUntilTheStoreIsDeleted() throws Exception {
		Robolectric.buildActivity(GameActivity.class).create();
		DataStore.writeUTF("account", "demo", 3);
		DataStore.writeByte("account", (byte) 7, 1);
		// The next start: the record store's table in memory is gone, the files stay.
		Field stores = RecordStore.class.getDeclaredField("stores");
		stores.setAccessible(true);
		// With the static table null, the reads below must load from the files.
		stores.set(null, null);
		assertEquals(7, DataStore.readByte("account", (byte) 0, 1));
		// Slot 2 was padded empty when slot 3 was written.
		assertEquals(0, DataStore.readBytes("account", null, 2).length);
		assertEquals("demo", DataStore.readUTF("account", "", 3));
		// A slot never written reads as null, not the "" default.
		assertNull(DataStore.readUTF("account", "", 4));
		DataStore.deleteFile("account");
		assertFalse(DataStore.fileExists("account"));
		// Once the store is deleted, a slot that held data reads null.
		assertNull(DataStore.readUTF("account", "", 3));
	}
}
