/*
 * Persists single values (a byte, a long, a string, a raw byte array or a length-prefixed short
 * array) as numbered records of a RecordStore opened by name, and reads them back with matching
 * decoders. Each write encodes the value with DataOutputStream, then either overwrites an existing
 * record with setRecord or appends records until the id is reached. Each read fetches one record
 * and decodes it with DataInputStream. Every call opens the store itself and calls clearRecords on
 * it in finally, so no handle is kept between calls. Records carry no type tag, so an id must be
 * read with the decoder matching its writer.
 */
package app.storage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.recordstore.InvalidRecordIdException;
import app.recordstore.RecordStore;
import app.recordstore.RecordStoreException;
import app.recordstore.RecordStoreFullException;
import app.recordstore.RecordStoreNotFoundException;
import app.recordstore.RecordStoreNotOpenException;

import ysj.main.GameActivity;

/**
 * Static helpers that keep one value per record id of a named RecordStore. Every method prints and
 * swallows its checked exceptions, so callers only ever see a default result: nothing for writes,
 * 0 for readByte and null for the other readers.
 */
public class DataStore {

    /**
     * Stores the byte as a one-byte record. A recordId above the current record count takes the
     * append branch. Any other id, including 0 or negatives, goes to setRecord, and whatever that
     * throws is printed and dropped by the catches below.
     */
    public static void writeByte(String fileName, byte obj, int recordId) {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.open(fileName, true);

            byte[] byteData = new byte[1];
            byteData[0] = obj;

            // Worked example: with 2 records and recordId 5, t is 5 - 2 - 1 = 2, so two empty
            // records plus the value make three additions, and 2 + 3 = 5.
            if (recordId > recordStore.getNumRecords()) {
                // pad with empty records so the new one lands at recordId
                for (int j = 0, t = recordId - recordStore.getNumRecords() - 1; j < t; j++) {
                    recordStore.addRecord(new byte[]{}, 0, 0);
                }
                // Appended last so the value follows the padding. When recordId is exactly count +
                // 1, t is 0 and only this add runs.
                recordStore.addRecord(byteData, 0, byteData.length);
            } else {
                recordStore.setRecord(recordId, byteData, 0, byteData.length);
            }

        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIdException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (recordStore != null) {
                try {
                    // Runs on every path once open has returned, including after an exception from
                    // the writes. Its own RecordStoreException is printed rather than thrown, so
                    // it cannot replace the method's outcome.
                    recordStore.clearRecords();
                } catch (RecordStoreNotFoundException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Encodes the long as the eight big-endian bytes DataOutputStream writes, then places them at
     * recordId with the same overwrite-or-append rule as writeByte.
     */
    public static void writeLong(String fileName, long obj, int recordId) {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.open(fileName, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(baos);
            d.writeLong(obj);
            // The array is taken before close. This works because DataOutputStream passes each
            // write straight to the ByteArrayOutputStream, so nothing is left unflushed.
            byte[] byteData = baos.toByteArray();
            d.close();
            baos.close();

            if (recordId > recordStore.getNumRecords()) {
                for (int j = 0, t = recordId - recordStore.getNumRecords() - 1; j < t; j++) {
                    recordStore.addRecord(new byte[]{}, 0, 0);
                }
                recordStore.addRecord(byteData, 0, byteData.length);
            } else {
                recordStore.setRecord(recordId, byteData, 0, byteData.length);
            }

        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIdException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (recordStore != null) {
                try {
                    recordStore.clearRecords();
                } catch (RecordStoreNotFoundException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Stores the string in DataOutputStream's writeUTF form, a two-byte length followed by
     * modified UTF-8, which readUTF below expects. An encoded length above 65535 bytes makes
     * writeUTF throw UTFDataFormatException, an IOException, so nothing is written. A null string
     * throws NullPointerException, which none of the catches handle.
     */
    public static void writeUTF(String fileName, String obj, int recordId) {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.open(fileName, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(baos);
            d.writeUTF(obj);
            byte[] byteData = baos.toByteArray();
            d.close();
            baos.close();

            if (recordId > recordStore.getNumRecords()) {
                for (int j = 0, t = recordId - recordStore.getNumRecords() - 1; j < t; j++) {
                    recordStore.addRecord(new byte[]{}, 0, 0);
                }
                recordStore.addRecord(byteData, 0, byteData.length);
            } else {
                recordStore.setRecord(recordId, byteData, 0, byteData.length);
            }

        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIdException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (recordStore != null) {
                try {
                    recordStore.clearRecords();
                } catch (RecordStoreNotFoundException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Stores the caller's array as given, with no length prefix, so the record length is the array
     * length, and readBytes hands it back the same way. A null array fails at byteData.length with
     * a NullPointerException that reaches the caller after finally runs.
     */
    public static void writeBytes(String fileName, byte[] obj, int recordId) {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.open(fileName, true);

            byte[] byteData = obj;

            if (recordId > recordStore.getNumRecords()) {
                for (int j = 0, t = recordId - recordStore.getNumRecords() - 1; j < t; j++) {
                    recordStore.addRecord(new byte[]{}, 0, 0);
                }
                recordStore.addRecord(byteData, 0, byteData.length);
            } else {
                recordStore.setRecord(recordId, byteData, 0, byteData.length);
            }

        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIdException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (recordStore != null) {
                try {
                    recordStore.clearRecords();
                } catch (RecordStoreNotFoundException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Lays out the record as a four-byte count, then two bytes per element. For example, {1, 2, 3}
     * becomes 4 + 3 * 2 = 10 bytes. readShorts depends on this order.
     */
    public static void writeShorts(String fileName, short[] obj, int recordId) {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.open(fileName, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(baos);
            d.writeInt(obj.length);
            for (int i = 0; i < obj.length; ++i)
                d.writeShort(obj[i]);

            byte[] byteData = baos.toByteArray();
            d.close();
            baos.close();


            if (recordId > recordStore.getNumRecords()) {
                for (int j = 0, t = recordId - recordStore.getNumRecords() - 1; j < t; j++) {
                    recordStore.addRecord(new byte[]{}, 0, 0);
                }
                recordStore.addRecord(byteData, 0, byteData.length);
            } else {
                recordStore.setRecord(recordId, byteData, 0, byteData.length);
            }

        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIdException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (recordStore != null) {
                try {
                    recordStore.clearRecords();
                } catch (RecordStoreNotFoundException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Opens the named file through GameActivity.context.openFileInput and closes it at once. Only
     * FileNotFoundException yields false; any other IOException is printed and the file still
     * counts as present.
     */
    public static boolean fileExists(String fileName) {
        try {
            GameActivity.context.openFileInput(fileName).close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Reads the first byte of the record. An empty record, such as the padding the writers add,
     * makes readByte throw EOFException, so 0 is returned, the same value a stored 0 gives.
     */
    public static byte readByte(String fileName, byte type, int recordId) {
        RecordStore recordStore = null;
        DataInputStream distream;
        byte j = 0;
        try {

            recordStore = RecordStore.open(fileName, true);

            byte[] byteData = recordStore.getRecord(recordId);
            // A null record makes the ByteArrayInputStream constructor throw NullPointerException,
            // which the dedicated catch turns into the 0 result.
            distream = new DataInputStream(new ByteArrayInputStream(byteData));
            j = distream.readByte();
            // The finally block still runs before this value reaches the caller.
            return j;

        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIdException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } finally {
            if (recordStore != null) {
                try {
                    recordStore.clearRecords();
                } catch (RecordStoreNotFoundException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Reached only after a caught exception, when j still holds its initial 0.
        return j;
    }

    /**
     * Acts only when fileExists reports the name, so a missing file is left alone. open is called
     * before delete and its result is not kept.
     */
    public static void deleteFile(String fileName) {
        if (fileExists(fileName)) {
            try {
                RecordStore.open(fileName, true);
                RecordStore.delete(fileName);
            } catch (RecordStoreFullException ex) {
                ex.printStackTrace();
            } catch (InvalidRecordIdException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored bytes without decoding, or null when open or getRecord throws.
     */
    public static byte[] readBytes(String fileName, byte[] obj, int recordId) {
        RecordStore recordStore = null;
        byte[] bb = null;
        try {
            recordStore = RecordStore.open(fileName, true);
            bb = recordStore.getRecord(recordId);
            return bb;
        } catch (RecordStoreNotFoundException ex) {
            ex.printStackTrace();
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIdException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } finally {
            if (recordStore != null) {
                try {
                    recordStore.clearRecords();
                } catch (RecordStoreNotFoundException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return bb;
    }

    /**
     * Reads the four-byte count written by writeShorts, then that many shorts. A record shorter
     * than this, including an empty one, throws EOFException and the method returns null.
     */
    public static short[] readShorts(String fileName, short[] obj, int recordId) {
        RecordStore recordStore = null;
        DataInputStream distream;
        try {
            recordStore = RecordStore.open(fileName, true);
            byte[] byteData = recordStore.getRecord(recordId);
            distream = new DataInputStream(new ByteArrayInputStream(byteData));
            // The count comes from the record itself, so it alone sets the array size. A count
            // larger than the bytes present ends in EOFException partway through the loop.
            short[] p = new short[distream.readInt()];
            for (int i = 0; i < p.length; i++)
                p[i] = distream.readShort();
            distream.close();
            return p;
        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIdException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } finally {
            if (recordStore != null) {
                try {
                    recordStore.clearRecords();
                } catch (RecordStoreNotFoundException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }

        }
        // Reached only when an exception was caught. Any partly filled array is dropped.
        return null;
    }

    /**
     * Decodes the writeUTF layout from the start of the record. A missing, empty or truncated
     * record leaves utf null.
     */
    public static String readUTF(String fileName, String type, int recordId) {
        RecordStore recordStore = null;
        DataInputStream distream;
        String utf = null;
        try {
            recordStore = RecordStore.open(fileName, true);
            byte[] byteData = recordStore.getRecord(recordId);
            distream = new DataInputStream(new ByteArrayInputStream(byteData));
            utf = distream.readUTF();
            return utf;
        } catch (RecordStoreFullException ex) {
            ex.printStackTrace();
        } catch (InvalidRecordIdException ex) {
            ex.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } finally {
            if (recordStore != null) {
                try {
                    recordStore.clearRecords();
                } catch (RecordStoreNotFoundException ex) {
                    ex.printStackTrace();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }

        }
        return utf;
    }

}
