/*
 * Holds the bank contents: six item lists, the counts and a loaded flag, which DataLoadResponse
 * fills in. Building an instance sends the load request at once, so each new BankData restarts the
 * fetch.
 */
package app.bank.ui;

import app.game2.GameMain;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

class BankData {
   public boolean loaded;
   public int rowCount;
   public int capacity;
   public int usedCount;
   public Vector[] itemLists;
   final BankPanel owner;

   public BankData(BankPanel owner) {
      this.owner = owner;
      this.itemLists = new Vector[6];

      for(int i = 0; i < this.itemLists.length; ++i) {
         this.itemLists[i] = new Vector();
      }

      // This needs owner.owner (the BankScreen) to be set already, because the request writes its
      // mode.
      this.requestData();
   }

   public void requestData() {
      try {
         GameMain.loader.sendByte((byte)-84);
         // The handler is registered before the payload goes out, so a quick reply still finds it.
         GameMain.loader.registerHandler(new DataLoadResponse(this));
         ByteArrayOutputStream outStream = new ByteArrayOutputStream();
         DataWriter writer = new DataWriter(outStream);
         // The payload is one int, the screen mode, which makes it 4 bytes.
         writer.writeInt(this.owner.owner.getMode());
         byte[] payload = outStream.toByteArray();
         outStream.close();
         writer.close();
         GameMain.loader.sendBytes((byte)-88, payload);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
