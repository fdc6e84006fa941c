/*
 * The confirm and cancel button of UnlockConfirmDialog. Both actions remove the dialog scene
 * first. Confirm then pushes the menu screen, registers a new SoulUnlockResponseHandler for the
 * dialog's owner and rune, and sends message 108 with opt byte 2 and the rune id. Cancel sends
 * nothing.
 */
package app.ui.equip;

import game.ConfirmDialog;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;

class UnlockConfirmButton extends ConfirmDialog
{
    final UnlockConfirmDialog dialog;

    UnlockConfirmButton(UnlockConfirmDialog confirmDialog, String message, int x, int y, int anchor)
    {
        super(message, x, y, anchor);
        this.dialog = confirmDialog;
    }

    @Override
    public void onConfirm()
    {
        GameMain.removeScene(this.dialog);

        try
        {
            GameUtil.pushMenuScreen();

            // 请求解锁
            GameMain.loader.registerHandler(new SoulUnlockResponseHandler(this.dialog.owner, dialog.soul));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataWriter dataWriter = new DataWriter(baos);
            dataWriter.writeByte((byte) 2);
            dataWriter.writeShort(dialog.soul.getId());

            byte[] data = baos.toByteArray();
            baos.close();
            dataWriter.close();

            GameMain.loader.sendBytes((byte) 108, data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel()
    {
        GameMain.removeScene(this.dialog);
    }
}
