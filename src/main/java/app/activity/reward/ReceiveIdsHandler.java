/*
 * Reply handler registered under the id "128" after RepairScreen sends the byte Byte.MIN_VALUE. It
 * collects item ids into repairedIds, then unregisters itself and sets state 2, so RepairScreen
 * fetches each id's details one at a time.
 */
package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ReceiveIdsHandler implements PacketHandler {
    final RepairScreen owner;

    ReceiveIdsHandler(RepairScreen repairScreen) {
        this.owner = repairScreen;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(128);
    }

    @Override
    public void handle(ByteArrayInputStream bin) {
        try {
            DataReader dataInput = new DataReader(bin);
            dataInput.readByte();
            byte count = dataInput.readByte();
            // Each entry is 18 bytes: an int id, three ignored ints and two ignored bytes; only
            // the id is kept, boxed as an Integer.
            for (byte index = (byte) 0; index < count; index = (byte) (index + 1)) {
                int itemId = dataInput.readInt();
                dataInput.readInt();
                dataInput.readInt();
                dataInput.readInt();
                dataInput.readByte();
                dataInput.readByte();
                this.owner.repairedIds.addElement(new Integer(itemId));
            }
            dataInput.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        GameMain.loader.unregisterHandler(getMessageId());
        this.owner.state = 2;
    }
}
