/*
 * Confirmation dialog for a transfer to a friend on the same server. It sends the same request as
 * TransferCostDialog: code -9 with a status byte and the friend's name. Before sending it pushes a
 * menu screen and registers a TransferResultHandler, and only the title differs between the two
 * dialogs.
 */
package app.ui.friends;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import engine.GameCanvas;
import java.io.ByteArrayOutputStream;

class TransferFreeDialog extends BaseDialogScreen
{
    final TransferButton owner;
    
    public TransferFreeDialog(final TransferButton owner) {
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.owner = owner;
    }
    
    @Override
    protected String getTitle() {
        // The title shows the entry's own name, while the request carries the friend's playerData
        // name.
        return new StringBuffer().append("传送至『").append("\u00a400ffff" + this.owner.friendPanel.owner.name) + "\u00a4ffffff』，确定这样做吗？";
    }
    
    @Override
    protected void onOpened() {
        GameMain.removeScene(this);
        // TransferResultHandler pops this pushed screen when reply 247 arrives.
        GameUtil.pushMenuScreen();
        GameMain.loader.registerHandler(new TransferResultHandler(this.owner));
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
            dataWriter.writeByte(this.owner.friendPanel.owner.online ? 2 : 0);
            dataWriter.writeUTF(this.owner.parentPanel.getFriend().playerData.getName());
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            dataWriter.close();
            GameMain.loader.sendBytes((byte)(-9), byteArray);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    protected void onClosed() {
        GameMain.removeScene(this);
    }
}
