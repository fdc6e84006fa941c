package game.mercenary.reshape;

import app.game2.GameMain;
import app.data3.GameConfig;
import app.data.hero.SkillEntry;
import app.activity.reward.InsufficientFundsDialog;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import game.util.ColorUtil;
import game.data.model.Mercenary;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

/**
 * Reply to message 68 carrying one mercenary's full record. The slot id comes from the request,
 * not the packet.
 */
class MercenaryDetailHandler implements PacketHandler
{
    final MercenaryScreen owner;
    private int slotId;

    public MercenaryDetailHandler(MercenaryScreen screen, int i)
    {
    	owner = screen;
        slotId = i;
    }

    @Override
    public String getMessageId()
    {
        return String.valueOf(68);
    }

    @Override
    public void handle(ByteArrayInputStream arraystream)
    {
        // Pops the waiting screen and unregisters before parsing, for every result code.
        GameUtil.popScreen();
        GameMain.loader.unregisterHandler(getMessageId());
        try
        {
            DataReader datainputstream = new DataReader(arraystream);
            datainputstream.readByte();
            switch(datainputstream.readByte())
            {
            // Code 0 is followed by the full record. Every field, including discarded ones, must
            // be read in this order or all later fields shift.
            case 0: 
                Mercenary weapon = new Mercenary();
                weapon.setSlotId(slotId);
                weapon.setOwned(true);
                // This int is read and dropped, and no field receives it.
                datainputstream.readInt();
                weapon.setName(datainputstream.readUTF());
                weapon.setBaseHp(datainputstream.readInt());
                weapon.setBaseMp(datainputstream.readInt());
                weapon.setId(datainputstream.readInt());
                weapon.setGrowthHp(datainputstream.readShort());
                weapon.setGrowthMp(datainputstream.readShort());
                weapon.setGrowthAttack(datainputstream.readShort());
                weapon.setGrowthDefense(datainputstream.readShort());
                weapon.setGrowthSpeed(datainputstream.readShort());
                weapon.setGrowthLuck(datainputstream.readShort());
                weapon.setDescription(datainputstream.readUTF());
                weapon.setColor(ColorUtil.parse(datainputstream.readUTF()));
                weapon.setQuality(datainputstream.readByte());
                weapon.setRarity(datainputstream.readByte());
                weapon.setLevel(datainputstream.readInt());
                weapon.setExp(datainputstream.readInt());
                weapon.setStrength(datainputstream.readShort());
                weapon.setAgility(datainputstream.readShort());
                weapon.setIntellect(datainputstream.readShort());
                weapon.setVitality(datainputstream.readShort());
                weapon.setAttackBonus(datainputstream.readShort());
                weapon.setDefenseBonus(datainputstream.readShort());
                weapon.setSpeedBonus(datainputstream.readShort());
                weapon.setLuckBonus(datainputstream.readShort());
                weapon.setHpBonus(datainputstream.readShort());
                weapon.setMpBonus(datainputstream.readShort());
                weapon.setSkillSlots(datainputstream.readShort());
                // Resistances arrive as 4-byte ints but are narrowed to short. Values outside
                // -32768..32767 wrap, so 40000 becomes -25536.
                weapon.setResistFire((short)datainputstream.readInt());
                weapon.setResistIce((short)datainputstream.readInt());
                weapon.setResistWind((short)datainputstream.readInt());
                weapon.setResistEarth((short)datainputstream.readInt());
                weapon.setResistLight((short)datainputstream.readInt());
                weapon.setResistDark((short)datainputstream.readInt());
                weapon.setResistPoison((short)datainputstream.readInt());
                weapon.setResistMagic((short)datainputstream.readInt());
                weapon.setResistPhysical((short)datainputstream.readInt());
                // skillCount is a signed byte, so it is at most 127. A value of 0 or below adds no
                // skills.
                byte skillCount = datainputstream.readByte();
                for(int i = 0; i < skillCount; i++)
                {
                    SkillEntry elementData = new SkillEntry();
                    elementData.setId(datainputstream.readShort());
                    elementData.setName(datainputstream.readUTF());
                    elementData.setLevel(datainputstream.readByte());
                    elementData.setCooldown(datainputstream.readShort());
                    elementData.setTarget(datainputstream.readByte());
                    // The range is set locally to 1 and is not read from the packet.
                    elementData.setRange((short)1);
                    weapon.addItem(elementData);
                }

                weapon.setExtraA(datainputstream.readShort());
                weapon.setExtraB(datainputstream.readShort());
                weapon.setExtraC(datainputstream.readShort());
                weapon.setExtraD(datainputstream.readShort());
                weapon.setExtraE(datainputstream.readShort());
                weapon.setExtraF(datainputstream.readShort());
                weapon.setExtraG(datainputstream.readByte());
                weapon.setExtraH(datainputstream.readByte());
                weapon.setExtraI(datainputstream.readByte());
                weapon.setExtraJ(datainputstream.readByte());
                weapon.setExtraK(datainputstream.readByte());
                // Four trailing bytes are consumed and discarded.
                datainputstream.readByte();
                datainputstream.readByte();
                datainputstream.readByte();
                datainputstream.readByte();
                // The order matters: add the data, refresh, reload config, then open the dialog
                // through the reshape panel.
                owner.data.add(weapon);
                owner.refresh();
                GameConfig.loadConfig();
                owner.data.list.open(weapon);
                break;

            case 1: 
                GameUtil.showMessage("佣兵键值错误", 2);
                break;

            case 2: 
                GameUtil.showMessage("重塑失败", 2);
                break;

            case 3: 
                // Code 3 opens InsufficientFundsDialog instead of a text message.
                GameMain.switchScene(new InsufficientFundsDialog(1));
                break;

            default:
                GameUtil.showMessage("操作失败", 2);
                break;
            }
            datainputstream.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
