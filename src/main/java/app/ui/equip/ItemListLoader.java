/*
 * Requests the six equipment slots of the selected mercenary card and holds them for the equip
 * screen. The player's own card sends message 43 with the world name, answered by
 * ItemDetailResponse. Any other card sends message 36 with the profession id, answered by
 * ItemListResponse. Either handler fills items and sets loaded.
 */
package app.ui.equip;

import java.io.ByteArrayOutputStream;

import app.game2.GameMain;
import app.game3.GameScreen;
import data.stream.DataWriter;
import app.model.item.EquipItem;

class ItemListLoader {
    public EquipItem[] items;
    public boolean loaded;
    final EquipScreen owner;

    public ItemListLoader(EquipScreen panel, int professionId) {
        this.owner = panel;
        // One entry per slot, 0-5. A slot with no item stays null.
        this.items = new EquipItem[6];
        // A card must be selected. This call is outside the try, so a null selection throws to the
        // caller.
        if (panel.equipPanel.getSelected().isMine()) {
            try {
                // The handler is registered before the request is sent, so the reply finds it.
                GameMain.loader.registerHandler(new ItemDetailResponse(this));
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                DataWriter dataStream = new DataWriter(byteStream);
                dataStream.writeUTF(GameScreen.world.getName());
                byte[] data = byteStream.toByteArray();
                byteStream.close();
                dataStream.close();
                GameMain.loader.sendBytes((byte) 43, data);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                GameMain.loader.registerHandler(new ItemListResponse(this));
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                DataWriter dataStream = new DataWriter(byteStream);
                dataStream.writeInt(professionId);
                byte[] data = byteStream.toByteArray();
                byteStream.close();
                dataStream.close();
                GameMain.loader.sendBytes((byte) 36, data);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
