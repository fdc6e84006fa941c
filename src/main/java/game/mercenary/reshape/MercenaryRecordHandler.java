package game.mercenary.reshape;

import app.game2.GameMain;
import data.stream.DataReader;
import game.data.model.Mercenary;
import game.util.ColorUtil;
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
            mercenary.setId(reader.readInt());
            mercenary.setName(reader.readUTF());
            mercenary.setSpriteX(reader.readInt());
            mercenary.setSpriteY(reader.readInt());
            mercenary.setSpriteFrame(reader.readInt());
            mercenary.setBaseStrength(reader.readShort());
            mercenary.setBaseAgility(reader.readShort());
            mercenary.setBaseIntellect(reader.readShort());
            mercenary.setBaseVitality(reader.readShort());
            mercenary.setBaseSpirit(reader.readShort());
            mercenary.setBaseLuck(reader.readShort());
            mercenary.setTitle(reader.readUTF());
            mercenary.setColor(ColorUtil.parse(reader.readUTF()));
            mercenary.setRank(reader.readByte());
            mercenary.setLevel(reader.readByte());
            mercenary.setExp(reader.readInt());
            mercenary.setMaxExp(reader.readInt());
            mercenary.setStrength(reader.readShort());
            mercenary.setAgility(reader.readShort());
            mercenary.setIntellect(reader.readShort());
            mercenary.setVitality(reader.readShort());
            mercenary.setBonusStrength(reader.readShort());
            mercenary.setBonusIntellect(reader.readShort());
            mercenary.setBonusAgility(reader.readShort());
            mercenary.setBonusVitality(reader.readShort());
            mercenary.setMaxHp(reader.readShort());
            mercenary.setMaxMp(reader.readShort());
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
