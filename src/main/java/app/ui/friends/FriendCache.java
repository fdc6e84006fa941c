/*
 * Keeps a set of name strings in memory and mirrors it to the stored record FRIENDSPING_RMS. load
 * fills the shared static table once from that record, which holds a short count followed by that
 * many UTF strings. putEntry and removeEntry rewrite the whole record in the same format after
 * each change. putEntry, removeEntry and getEntry use the table that load creates, so load has to
 * run first. clear drops the table, and the next load reads the record again.
 */
package app.ui.friends;

import app.storage.DataStore;
import data.stream.DataReader;
import data.stream.DataWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class FriendCache {
	/**
	 * Each name maps to itself, so this works as a set and a repeated put keeps one entry.
	 */
	private static Hashtable entries;

	public static void load() {
		if (entries == null) {
			entries = new Hashtable();
			if (DataStore.fileExists("FRIENDSPING_RMS")) {
				try {
					byte[] data = DataStore.readBytes("FRIENDSPING_RMS",
							(byte[]) null, 1);
					ByteArrayInputStream in = new ByteArrayInputStream(data);
					DataReader reader = new DataReader(in);
					short size = reader.readShort();
					for (int i = 0; i < size; i++) {
						String name = reader.readUTF();
						entries.put(name, name);
					}
					in.close();
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void removeEntry(String key) {
		entries.remove(key);
		persist(entries);
	}

	private static void persist(Hashtable entries) {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(buffer);
			writer.writeShort(entries.size());
			Enumeration e = entries.elements();
			while (e.hasMoreElements()) {
				writer.writeUTF((String) e.nextElement());
			}
			DataStore.writeBytes("FRIENDSPING_RMS", buffer.toByteArray(), 1);
			buffer.close();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void clear() {
		if (entries != null) {
			entries.clear();
			entries = null;
		}
	}

	public static void putEntry(String value) {
		entries.put(value, value);
		persist(entries);
	}

	public static String getEntry(String key) {
		return (String) entries.get(key);
	}

	public static Hashtable getAll() {
		return entries;
	}
}
