/*
 * Action run when the sacrifice progress dialog finishes. It pushes a screen, registers the reply
 * handler and sends message -4. SacrificeReplyHandler pops that screen when the reply arrives.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import app.model.data.Equipment;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import game.command.Action;
import java.io.ByteArrayOutputStream;

class SacrificeRequest implements Action {
    final ForgeDialog owner;
    private Equipment equip;
    private Item mercenary;

    public SacrificeRequest(ForgeDialog forge, Equipment equip, Item mercenary) {
        this.owner = forge;
        this.equip = equip;
        this.mercenary = mercenary;
    }

    @Override
    public void execute() {
        GameUtil.pushMenuScreen();

        try {
            // Registered before sending, so the reply cannot arrive without a handler.
            GameMain.loader.registerHandler(new SacrificeReplyHandler(owner, this.equip));

            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            DataWriter dos = new DataWriter(bo);

            // The payload order is fixed: a zero byte, the host count, the mercenary id, then the
            // equip id.
            dos.write(0);
            dos.writeInt(owner.host.getCount());
            dos.writeInt(this.mercenary.getId());
            dos.writeInt(this.equip.getId());

            byte[] data = bo.toByteArray();
            bo.close();
            dos.close();

            GameMain.loader.sendBytes((byte) -4,data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
