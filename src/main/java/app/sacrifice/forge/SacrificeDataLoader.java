/*
 * Loads the forge's candidate units from the server in two steps: it asks for the list (reply
 * 151), then requests each unit's details by id (reply 152). The handlers write back into items,
 * remaining and ready. The last detail reply fills the owner's material list.
 */
package app.sacrifice.forge;

import app.data3.SkillRepository;
import app.game2.GameMain;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

class SacrificeDataLoader {
    public boolean ready;
    Vector items;
    final ForgeDialog owner;
    int remaining;
    SkillRepository itemTable;

    public SacrificeDataLoader(ForgeDialog forge) {
        this.owner = forge;

        this.items = new Vector();
        this.itemTable = new SkillRepository();
        // Both handlers are registered before the request is sent, so the first reply already has
        // a receiver.
        GameMain.loader.registerHandler(new ItemDataReceiver(this));

        try {
            GameMain.loader.registerHandler(new CountReceiver(this));
            GameMain.loader.sendByte((byte) -105);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one unit id as a four-byte int under message -104.
     */
    final void sendCode(int code) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            DataWriter dos = new DataWriter(bo);
            dos.writeInt(code);
            byte[] data = bo.toByteArray();
            bo.close();
            dos.close();
            GameMain.loader.sendBytes((byte) -104, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
