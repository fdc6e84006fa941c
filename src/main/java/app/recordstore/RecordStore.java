/*
 * File-backed record store in the J2ME style on Android private storage. All open stores share one
 * static table from store name to a Vector of byte-array records, and an index file named
 * recordstore lists the known names. Each store's records live in a file of its own name, which
 * save rewrites in full after every add or set. Record ids start at 1 and map to Vector index id -
 * 1.
 */
package app.recordstore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ysj.main.GameActivity;

public class RecordStore {
   private String name;
   /**
    * Built once, on the first constructor call; null until then.
    */
   private static Hashtable stores = null;
   private static final byte[] emptyBuffer = null;
   private static final Object emptyObject = null;
   private final String storeFileName = "recordstore";

   private RecordStore(String storeName) throws IOException {
      this.name = storeName;
      if(stores == null) {
         stores = new Hashtable();
         // Index format is an int count followed by that many UTF names; names are loaded with
         // empty record lists.
         if(this.fileExists("recordstore")) {
            DataInputStream in = new DataInputStream(GameActivity.context.openFileInput("recordstore"));
            int count = in.readInt();

            for(int i = 0; i < count; ++i) {
               stores.put(in.readUTF(), new Vector());
            }

            in.close();
         }
      }

      // A new name is added and the whole index is rewritten in Hashtable order, with mode 0
      // (MODE_PRIVATE).
      if(!stores.containsKey(storeName)) {
         stores.put(storeName, new Vector());
         FileOutputStream file = GameActivity.context.openFileOutput("recordstore", 0);
         DataOutputStream out = new DataOutputStream(file);
         out.writeInt(stores.size());
         Enumeration keys = stores.keys();

         while(keys.hasMoreElements()) {
            out.writeUTF((String)keys.nextElement());
         }

         out.close();
      } else if(this.fileExists(storeName)) {
         DataInputStream in = new DataInputStream(GameActivity.context.openFileInput(storeName));
         Vector records = (Vector)stores.get(storeName);
         records.removeAllElements();
         int count = in.readInt();

         for(int i = 0; i < count; ++i) {
            // Each record is an int length followed by that many bytes, the same layout that save
            // writes.
            byte[] record = new byte[in.readInt()];

            for(int j = 0; j < record.length; ++j) {
               record[j] = in.readByte();
            }

            records.addElement(record);
         }

         in.close();
      } else {
         stores.put(storeName, new Vector());
      }
   }

   /**
    * The create flag is not used. Returns null if reading or writing the files throws IOException.
    * The RecordStoreException of the J2ME form is declared for callers but not thrown.
    */
   public static RecordStore open(String storeName, boolean create) throws RecordStoreException {
      RecordStore store = null;

      try {
         store = new RecordStore(storeName);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return store;
   }

   public static void delete(String storeName) {
      try {
         GameActivity.context.deleteFile(storeName);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private boolean fileExists(String fileName) {
      try {
         GameActivity.context.openFileInput(fileName).close();
         return true;
      } catch (FileNotFoundException e) {
         // Only a missing file counts as absent; an IOException from close still means the file
         // exists.
         e.printStackTrace();
         return false;
      } catch (IOException e) {
         return true;
      }
   }

   private void save(String storeName) throws IOException {
      OutputStream file = GameActivity.context.openFileOutput(storeName, 0);
      DataOutputStream out = new DataOutputStream(file);
      Vector records = (Vector)stores.get(storeName);
      out.writeInt(records.size());

      for(int i = 0; i < records.size(); ++i) {
         byte[] record = (byte[])records.elementAt(i);
         out.writeInt(record.length);
         out.write(record);
      }

      out.close();
      file.close();
   }

   public int getNumRecords() {
      Vector records = (Vector)stores.get(this.name);
      return records.size();
   }

   public int addRecord(byte[] data, int offset, int length) throws IOException {
      Vector records = (Vector)stores.get(this.name);
      byte[] record = new byte[length];

      // Copies at most length bytes from offset and stops at the end of data; for example, 5 bytes
      // of data with offset 3 and length 4 copies 2 bytes and leaves 2 zero bytes.
      for(int i = 0; i < record.length; ++i) {
         if(i + offset >= data.length) {
            break;
         }

         record[i] = data[i + offset];
      }

      records.addElement(record);
      this.save(this.name);

      // The result is 0 whatever the new record's position.
      return 0;
   }

   public void setRecord(int recordId, byte[] data, int offset, int length) throws IOException {
      if(recordId >= 1) {
         Vector records = (Vector)stores.get(this.name);
         byte[] record = new byte[length];

         for(int i = 0; i < record.length; ++i) {
            if(i + offset >= data.length) {
               break;
            }

            record[i] = data[i + offset];
         }

         int index = recordId - 1;
         // Ids past the end leave the list unchanged, but the file is still rewritten.
         if(index < records.size()) {
            records.setElementAt(record, index);
         }

         this.save(this.name);
      }

   }

   public byte[] getRecord(int recordId) {
      // Ids below 1 or past the end return null; otherwise the stored array itself is returned.
      if(recordId < 1) {
         return null;
      } else {
         Vector records = (Vector)stores.get(this.name);
         int index = recordId - 1;
         return index < records.size()?(byte[])records.elementAt(index):null;
      }
   }

   public void clearRecords() throws RecordStoreException {
      Vector records = (Vector)stores.get(this.name);
      // Empties only the in-memory list; the file keeps its records until the next add or set
      // saves.
      records.removeAllElements();
   }
}
