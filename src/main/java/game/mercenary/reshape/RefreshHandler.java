/*
 * Handles a message 68 reply holding one int after a skipped first byte and shows that int as the
 * reshape button's gem value. It unregisters its id before reading, so it takes a single reply.
 */
package game.mercenary.reshape;

import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class RefreshHandler implements PacketHandler
{
    final MercenaryScreen owner;
	
	RefreshHandler(MercenaryScreen screen)
    {
		owner = screen;
    }

    @Override
    public String getMessageId()
    {
        return String.valueOf(68);
    }

    @Override
    public void handle(ByteArrayInputStream arraystream)
    {
        GameMain.loader.unregisterHandler(getMessageId());
        try
        {
            DataReader reader = new DataReader(arraystream);
            reader.readByte();
            // The path runs screen data, then its list panel, then the reshape button; setProgress
            // only sets the GemLabel's value.
            owner.data.list.reshapeButton.setProgress(reader.readInt());
            reader.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
