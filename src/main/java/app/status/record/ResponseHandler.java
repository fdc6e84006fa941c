/*
 * One-shot handler for reply message 137. It parses a list of entries, keeps one string from each,
 * forwards the kept strings through RecordCache.sendNames, and then unregisters itself.
 */
package app.status.record;

import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.util.Vector;

class ResponseHandler implements PacketHandler {
    @Override
    public String getMessageId() {
        return String.valueOf(137);
    }

    @Override
    public void handle(ByteArrayInputStream byteArrayInputStream) {
        try {
            DataReader dataInputStream = new DataReader(byteArrayInputStream);
            Vector vector = new Vector();
            // The leading byte is skipped. The next signed byte gives the entry count.
            dataInputStream.readByte();
            int readByte = dataInputStream.readByte();
            for (int i = 0; i < readByte; i++) {
                dataInputStream.readUTF();
                dataInputStream.readByte();
                dataInputStream.readByte();
                dataInputStream.readByte();
                // From each entry, a string and three bytes are skipped and only the trailing
                // string is kept.
                vector.addElement(dataInputStream.readUTF());
            }
            dataInputStream.close();
            RecordCache.sendNames(vector);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse error, so the handler deals with a single reply. On an error
        // nothing is forwarded.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
