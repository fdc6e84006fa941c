/*
 * Cancel control of the reshape confirmation. It plays a sound and, if the dialog's panel still
 * holds a mercenary, registers a ReshapeResultHandler in mode 0 and sends a request carrying that
 * mercenary's id.
 */
package game.mercenary.reshape;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;

class CancelButton extends TextButton
{
    final ReshapeConfirmDialog owner;

    public CancelButton(ReshapeConfirmDialog dialog)
    {
        super();
    	owner = dialog;
        setLabel("放弃");
    }

    @Override
    public void activate()
    {
        SoundEffects.playSound((byte)3, 1);
        // A null mercenary means the panel was cleared. In that case only an error message appears
        // and nothing is sent.
        if(owner.owner.mercenary == null)
        {
            GameUtil.showMessage("发生位置错误，请重新开启界面", 2);
        } else
        {
            try
            {
                GameUtil.pushMenuScreen();
                // The handler is registered before the bytes are sent, so it is already in place
                // when the reply is read. Mode 0 makes it skip the success updates and only clear
                // the panel's selection.
                GameMain.loader.registerHandler(new ReshapeResultHandler(owner,0));
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                DataWriter writer = new DataWriter(output);
                // The payload is byte 4, byte 0, then the int id. ReshapeConfirmBox sends the same
                // layout with 1 in the second byte.
                writer.writeByte(4);
                writer.writeByte(0);
                writer.writeInt(owner.owner.mercenary.getId());
                byte payload[] = output.toByteArray();
                output.close();
                writer.close();
                GameMain.loader.sendBytes((byte)68, payload);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
