/*
 * Second confirmation raised by ConfirmButton. On accept it removes itself, registers a
 * ReshapeResultHandler in mode 1 and sends the request for the panel's mercenary. Closing only
 * removes the box.
 */
package game.mercenary.reshape;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import engine.GameCanvas;

import java.io.ByteArrayOutputStream;

class ReshapeConfirmBox extends BaseDialogScreen
{
    final ConfirmButton owner;

    public ReshapeConfirmBox(ConfirmButton button)
    {
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    	owner = button;
    }

    @Override
    protected String getTitle()
    {
        return "您确定将佣兵重塑为本次的成长属性？";
    }

    @Override
    protected void onOpened()
    {
        GameMain.removeScene(this);
        try
        {
            GameUtil.pushMenuScreen();
            // Mode 1 makes the result handler, on success, update the list, overlay and status
            // views, reset the data and show a success message.
            GameMain.loader.registerHandler(new ReshapeResultHandler(owner.owner,1));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(output);
            // Same layout as CancelButton's request, but with 1 in the second byte.
            writer.writeByte(4);
            writer.writeByte(1);
            // The id is taken at accept time, by going from the button to the dialog to the panel.
            writer.writeInt(owner.owner.owner.mercenary.getId());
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

    @Override
    protected void onClosed()
    {
    	GameMain.removeScene(this);
    }
}
