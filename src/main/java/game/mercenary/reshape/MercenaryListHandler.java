/*
 * Reads a message 151 list reply, building a Mercenary summary for each entry, then asks the
 * CellOverlay to load each one by id. An empty list sets the overlay's empty flag instead. The
 * handler unregisters itself after parsing, including after an IOException.
 */
package game.mercenary.reshape;

import app.game2.GameMain;
import data.stream.DataReader;
import game.util.ColorUtil;
import game.data.model.Mercenary;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

class MercenaryListHandler implements PacketHandler
{
    final CellOverlay owner;

    MercenaryListHandler(CellOverlay owner)
    {
        this.owner = owner;
    }

    @Override
    public String getMessageId()
    {
        return String.valueOf(151);
    }
    
    @Override
    public void handle(ByteArrayInputStream arraystream)
    {
        try {
            DataReader reader = new DataReader(arraystream);
            Vector vector = new Vector();
            reader.readByte();
            // The count is stored on the overlay itself and drives the loop, so the overlay keeps
            // that number even if parsing fails partway.
            this.owner.count = reader.readByte();
            for(int i = 0; i < this.owner.count; i++) {
                Mercenary mercenary = new Mercenary();
                // Selectable is true only when the byte equals 1; any other value gives false.
                mercenary.setSelectable(reader.readByte() == 1);
                mercenary.setSlotId(reader.readInt());
                mercenary.setName(reader.readUTF());
                mercenary.setRarity(reader.readByte());
                mercenary.setColor(ColorUtil.parse(reader.readUTF()));
                mercenary.setBaseHp(reader.readInt());
                mercenary.setBaseMp(reader.readInt());
                mercenary.setId(reader.readInt());
                mercenary.setStrength(reader.readShort());
                mercenary.setAgility(reader.readShort());
                mercenary.setIntellect(reader.readShort());
                mercenary.setVitality(reader.readShort());
                vector.addElement(mercenary);
            }
            reader.close();
            // Only each entry's id is passed on, one loadMercenary call per entry in list order.
            // The other parsed fields are not used here.
            if(this.owner.count > 0)
            {
                for(int j = 0; j < vector.size(); j++)
                {
                    Mercenary entry = (Mercenary)vector.elementAt(j);
                    owner.loadMercenary(entry.getId());
                }

            } else
            {
            	this.owner.empty = true;
            }
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        // This sits outside the try, so it runs after success or after a caught IOException. An
        // unchecked exception would leave the method before reaching it.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
