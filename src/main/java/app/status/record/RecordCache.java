/*
 * Keeps a process-wide cache of records keyed by label, stores the list of labels under a
 * per-world key, and later sends those labels back to the server. put and remove change the table
 * and rewrite the stored list; load reads that list, sends each name, and then always asks for a
 * fresh list through ResponseHandler, whose reply goes out through sendNames too.
 */
package app.status.record;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.storage.DataStore;
import data.stream.DataReader;
import data.stream.DataWriter;
import game.ui.GameClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RecordCache {
    /**
     * Keyed by Record label. Hashtable rejects null keys, so a record with a null label throws
     * NullPointerException in put.
     */
    public static Hashtable records = new Hashtable();

    public static void clear() {
        records.clear();
    }

    public static void put(Record record) {
        // An existing entry is updated in place, which keeps its identity for holders of the old
        // object. The label set does not change, so nothing is saved.
        if (records.containsKey(record.getLabel())) {
            ((Record) records.get(record.getLabel())).copyFrom(record);
        } else if (records.size() < 50) {
            // new entries are only stored while fewer than 50 are cached
            records.put(record.getLabel(), record);
            // Once 50 records are cached, new labels are dropped without any signal. The limit
            // also keeps the count within the single byte that save writes.
            save();
        }
    }

    /**
     * Saves even when the label was not present.
     */
    public static void remove(String str) {
        records.remove(str);
        save();
    }

    /**
     * Each name goes out as a separate message holding one UTF string. An exception stops the
     * remaining names and is only printed.
     */
    public static void sendNames(Vector vector) {
        try {
            Enumeration elements = vector.elements();
            while (elements.hasMoreElements()) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataWriter dataOutputStream = new DataWriter(byteArrayOutputStream);
                dataOutputStream.writeUTF((String) elements.nextElement());
                byte[] toByteArray = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                dataOutputStream.close();
                // Message id 89 carries one name per send.
                GameMain.loader.sendBytes((byte) 89, toByteArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void save() {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataWriter dataOutputStream = new DataWriter(byteArrayOutputStream);
            // Stored format is one count byte and then one UTF label per record. The order follows
            // Hashtable enumeration and is unspecified.
            dataOutputStream.writeByte(records.size());
            Enumeration elements = records.elements();
            while (elements.hasMoreElements()) {
                dataOutputStream.writeUTF(((Record) elements.nextElement()).getLabel());
            }
            byte[] toByteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            dataOutputStream.close();
            // Rewrites the whole list each time, so the file always matches the current table.
            DataStore.writeBytes(storageKey(), toByteArray, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        if (DataStore.fileExists(storageKey())) {
            try {
                byte[] bytes = DataStore.readBytes(storageKey(), new byte[0], 1);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                DataReader dataInputStream = new DataReader(byteArrayInputStream);
                Vector vector = new Vector();
                // Reads the same count-then-labels layout that save writes.
                int readByte = dataInputStream.readByte();
                for (int i = 0; i < readByte; i++) {
                    vector.addElement(dataInputStream.readUTF());
                }
                byteArrayInputStream.close();
                dataInputStream.close();
                // Any read error skips sending, but the trace request below still runs.
                sendNames(vector);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not a saved list existed.
        sendTraceRequest();
    }

    public static void sendTraceRequest() {
        try {
            // The handler is registered before the request is sent so that the reply has a
            // receiver. The value -119 as a byte is 137 read unsigned, which is the id
            // ResponseHandler reports.
            GameMain.loader.registerHandler(new ResponseHandler());
            GameMain.loader.sendBytePair((byte) -119, (byte) 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String storageKey() {
        // The key combines GameClient.prefix, the current world's name and a fixed suffix, so each
        // world keeps its own list.
        return new StringBuilder(String.valueOf(GameClient.prefix)).append(GameScreen.world.getName()).append("TraceTask").toString();
    }
}
