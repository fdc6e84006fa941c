/*
 * Reads the reply holding two config ints, in order, into GameConfig's static fields, then
 * unregisters itself so later messages with this id are no longer routed here.
 */
package app.data3;

import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class ConfigLoader implements PacketHandler
{
    @Override
    public String getMessageId() {
        return String.valueOf(132);
    }

    @Override
    public void handle(final ByteArrayInputStream byteArrayInputStream) {
        try {
            final DataReader dataReader = new DataReader(byteArrayInputStream);
            GameConfig.primaryValue = dataReader.readInt();
            GameConfig.secondaryValue = dataReader.readInt();
            dataReader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when reading fails, so a bad reply keeps the earlier values and still
        // removes the handler.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
