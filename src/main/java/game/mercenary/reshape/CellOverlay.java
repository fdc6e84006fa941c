package game.mercenary.reshape;

import app.game2.GameMain;
import game.data.model.Mercenary;

import java.io.IOException;

/**
 * Loads the reshape screen's mercenaries: the list (151), then each mercenary's record by id.
 */
class CellOverlay
{
    final MercenaryScreen owner;
    /**
     * Number of mercenaries in the list reply.
     */
    byte count;
    /**
     * Set when the list reply holds no mercenary.
     */
    boolean empty;

    CellOverlay(MercenaryScreen screen)
    {
        owner = screen;
        try
        {
            GameMain.loader.registerHandler(new MercenaryListHandler(this));
            // -105 read unsigned is 151, the list the forge's loader asks for the same way.
            GameMain.loader.sendByte((byte)-105);
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * The request for one mercenary's record, and its reply, are unknown; nothing is sent.
     */
    void loadMercenary(int id)
    {
    }

    /**
     * Records are kept only by loadMercenary's unknown reply, so there is none here to replace.
     */
    void refreshEntry(Mercenary mercenary)
    {
    }
}
