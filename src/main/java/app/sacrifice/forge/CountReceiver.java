/*
 * Handles reply 151, the list of candidate units for the forge. It reads one summary record per
 * unit and stores the count in the loader's remaining field. It then asks for each unit's full
 * details through the loader, and ItemDataReceiver counts those detail replies down. With no
 * units, the loader is marked ready straight away.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import game.util.ColorUtil;
import app.model.data.Equipment;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;
import net.valroza.PacketHandler;

class CountReceiver implements PacketHandler {
    final SacrificeDataLoader loader;

    CountReceiver(SacrificeDataLoader dataLoader) {
        super();
        this.loader = dataLoader;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(151);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        try {
            DataReader dis = new DataReader(stream);
            Vector mercenaries = new Vector();
            // The leading byte is read and discarded; the unit count comes next.
            dis.readByte();
            this.loader.remaining = dis.readByte();
            for (int i = 0; i < this.loader.remaining; ++i) {
                Equipment mercenary = new Equipment();
                mercenary.setSelectable(dis.readByte()==1);
                mercenary.setId(dis.readInt());
                mercenary.setName(dis.readUTF());
                mercenary.setLevel(dis.readByte());
                mercenary.setColor(ColorUtil.parse(dis.readUTF()));
                mercenary.setSpriteX(dis.readInt());
                mercenary.setSpriteY(dis.readInt());
                mercenary.setSpriteFrame(dis.readInt());
                mercenary.setHp(dis.readShort());
                mercenary.setMaxHp(dis.readShort());
                mercenary.setMp(dis.readShort());
                mercenary.setMaxMp(dis.readShort());
                mercenaries.addElement(mercenary);
            }

            dis.close();
            // remaining keeps the count so that each detail reply (message 152) can decrement it.
            // For example, 3 units send 3 requests, and the third reply finishes loading. A count
            // of zero or below skips the requests.
            if (this.loader.remaining > 0) {
                Equipment mercenary;
                // Only the ids of the parsed records are used here; the other fields are read and
                // then dropped.
                for (int i = 0; i < mercenaries.size(); ++i) {
                    mercenary = (Equipment) mercenaries.elementAt(i);
                    loader.sendCode(mercenary.getId());
                }
            } else {
                loader.ready=true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Unregistered after one reply, even after a read failure, so a later 151 message is not
        // handled here.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
