package game.mercenary.reshape;

import app.game2.GameMain;
import data.stream.DataWriter;
import game.data.model.Mercenary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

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
    /**
     * The records come in as asked; the list panel gets them once all are in.
     */
    final Vector records = new Vector();

    CellOverlay(MercenaryScreen screen)
    {
        owner = screen;
        try
        {
            GameMain.loader.registerHandler(new MercenaryRecordHandler(this));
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
     * Asks for one mercenary's record: -104 (152 read unsigned) with the id, as the forge asks.
     */
    void loadMercenary(int id)
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataWriter(bytes).writeInt(id);
            GameMain.loader.sendBytes((byte)-104, bytes.toByteArray());
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Keeps a record that MercenaryRecordHandler read; the last of the list fills the list panel.
     */
    void add(Mercenary mercenary)
    {
        records.addElement(mercenary);
        if(records.size() == count)
            owner.listView.loadMercenaries(records);
    }

    /**
     * A reshaped mercenary's record takes the place of the one kept under its id.
     */
    void refreshEntry(Mercenary mercenary)
    {
        for(int i = 0; i < records.size(); i++)
        {
            if(((Mercenary)records.elementAt(i)).getId() == mercenary.getId())
                records.setElementAt(mercenary, i);
        }
    }
}
