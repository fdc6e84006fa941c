/*
 * Requests the stats of the selected card's character into data, whose id is set first. The
 * player's own card registers PlayerStatsLoader and sends byte 40 with no payload. Any other card
 * registers PlayerInfoLoader and sends the profession id.
 */
package app.ui.equip;

import java.io.ByteArrayOutputStream;

import app.game2.GameMain;
import data.stream.DataWriter;
import app.model.CharacterData;

class ProfessionInfo {
    public boolean ready;
    final EquipScreen owner;
    CharacterData data;

    public ProfessionInfo(EquipScreen panel, int professionId) {
        this.owner = panel;
        this.data = new CharacterData();
        this.data.setId(professionId);
        try {
            // Inside the try, so a null selection is printed and no request is sent.
            if (panel.equipPanel.getSelected().isMine()) {
                GameMain.loader.registerHandler(new PlayerStatsLoader(this));
                GameMain.loader.sendByte((byte) 40);
            } else {
                GameMain.loader.registerHandler(new PlayerInfoLoader(this));
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                DataWriter dataStream = new DataWriter(byteStream);
                dataStream.writeInt(professionId);
                byte[] data = byteStream.toByteArray();
                byteStream.close();
                dataStream.close();
                // The byte -104 is 0x98, or 152 unsigned.
                GameMain.loader.sendBytes((byte) -104, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
