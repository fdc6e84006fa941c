/*
 * Confirmation dialog for a transfer that costs an item, shown for a friend not on the same
 * server. Opening it removes the dialog, pushes a menu screen and registers a
 * TransferResultHandler for reply 247. It then sends the transfer request with code -9, and the
 * handler later pops the pushed screen.
 */
package app.ui.friends;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import engine.GameCanvas;
import java.io.ByteArrayOutputStream;

class TransferCostDialog extends BaseDialogScreen
{
    final TransferButton owner;
    
    public TransferCostDialog(final TransferButton owner) {
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.owner = owner;
    }
    
    @Override
    protected String getTitle() {
        return new StringBuffer().append("传送至").append("\u00a4c79c6e").append(this.owner.parentPanel.getFriend().playerData.getName()) + "\u00a4" + "ffffff" + "身边，需消耗『" + "\u00a4ba55d8" + "时空水晶" + "\u00a4ffffff" + "』，确定要传送吗？";
    }
    
    @Override
    protected void onOpened() {
        GameMain.removeScene(this);
        GameUtil.pushMenuScreen();
        // Registered before the request is sent so that the reply is handled.
        GameMain.loader.registerHandler(new TransferResultHandler(this.owner));
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
            // The first byte is 2 when the entry was built with online true and 0 otherwise; the
            // friend's playerData name follows it.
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
