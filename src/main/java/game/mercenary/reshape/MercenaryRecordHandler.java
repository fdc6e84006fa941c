package game.mercenary.reshape;

import app.game2.GameMain;
import app.model.data.Equipment;
import data.stream.DataReader;
import game.data.model.Mercenary;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

/**
 * Reply 152, one mercenary's record, as the forge's loader reads it after the same list (151).
 * The reshape cards need its head only: the skill lists behind the HP and MP maxima stay unread.
 */
class MercenaryRecordHandler implements PacketHandler
{
    final CellOverlay owner;

    MercenaryRecordHandler(CellOverlay overlay)
    {
        owner = overlay;
    }

    @Override
    public String getMessageId()
    {
        return String.valueOf(152);
    }

    @Override
    public void handle(ByteArrayInputStream arraystream)
    {
        try
        {
            DataReader reader = new DataReader(arraystream);
            Mercenary mercenary = new Mercenary();
            Equipment.readHead(reader, mercenary);
            reader.close();
            owner.add(mercenary);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Once every record of the list is in, the cards are made and this handler goes.
        if(owner.records.size() >= owner.count)
            GameMain.loader.unregisterHandler(getMessageId());
    }
}
