/*
 * Handles the reply to a reshape request; mode 1 is the confirm request and mode 0 the cancel. It
 * pops the screen and unregisters its id before parsing. On status 0 it clears the panel's
 * selection, and in mode 1 it first pushes the mercenary to the list, overlay and status views,
 * resets the data and shows success.
 */
package game.mercenary.reshape;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class ReshapeResultHandler implements PacketHandler
{
    final ReshapeConfirmDialog owner;
    private int mode;

    public ReshapeResultHandler(ReshapeConfirmDialog dialog, int i)
    {
    	owner = dialog;
        mode = i;
    }

    @Override
    public String getMessageId()
    {
        return String.valueOf(68);
    }

    @Override
    public void handle(ByteArrayInputStream arraystream)
    {
        GameUtil.popScreen();
        GameMain.loader.unregisterHandler(getMessageId());
        try
        {
            DataReader reader = new DataReader(arraystream);
            // The first byte is skipped. The second is the status.
            reader.readByte();
            switch(reader.readByte())
            {
            case 0: 
                if(mode == 1)
                {                	
                    // The views update only if the dialog holds a mercenary, but the data reset
                    // and success message happen in every mode-1 success.
                    if(owner.mercenary != null)
                    {
                        owner.owner.owner.listView.updateMercenary(owner.mercenary);
                        owner.owner.owner.cellOverlay.refreshEntry(owner.mercenary);
                        owner.owner.owner.statusView.updateStats(owner.mercenary);
                    }
                    owner.owner.owner.data.reset();
                    GameUtil.showMessage("重塑成功！", 2);
                }
                // Runs for both modes on status 0 and removes the ReshapeDialog scene.
                owner.owner.owner.data.list.clearSelection();
                break;

            // Error statuses only show a message and leave the panel's mercenary and dialog in
            // place.
            case 1: 
                GameUtil.showMessage("佣兵键值错误", 2);
                break;

            case 2: 
                GameUtil.showMessage("重塑失败！", 2);
                break;

            default:
                GameUtil.showMessage("发生未知错误", 2);
                break;
            }
            reader.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
