/*
 * Reads a message 68 reply carrying one full mercenary record. On status 0 it builds a Mercenary
 * for the stored slot, adds it to the screen's data, refreshes the screen and opens the reshape
 * panel on it. Other statuses show a message, or the insufficient-funds dialog for status 3. It
 * pops the screen and unregisters its id before parsing, so it runs once per registration and a
 * failing parse leaves no handler behind.
 */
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

class MercenaryDetailHandler implements PacketHandler
{
    final MercenaryScreen owner;
    /**
     * Slot given to the parsed mercenary. It is passed in at construction and is not read from the
     * packet.
     */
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
        GameUtil.popScreen();
        GameMain.loader.unregisterHandler(getMessageId());
        try
        {
            DataReader reader = new DataReader(arraystream);
            // The first byte is skipped. The second is the status that picks the branch.
            reader.readByte();
            switch(reader.readByte())
            {
            case 0: 
                Mercenary weapon = new Mercenary();
                weapon.setSlotId(slotId);
                weapon.setOwned(true);
                // This int is read and discarded to keep the stream aligned. The id is read three
                // ints later, after the base HP and MP.
                reader.readInt();
                weapon.setName(reader.readUTF());
                weapon.setBaseHp(reader.readInt());
                weapon.setBaseMp(reader.readInt());
                weapon.setId(reader.readInt());
                weapon.setGrowthHp(reader.readShort());
                weapon.setGrowthMp(reader.readShort());
                weapon.setGrowthAttack(reader.readShort());
                weapon.setGrowthDefense(reader.readShort());
                weapon.setGrowthSpeed(reader.readShort());
                weapon.setGrowthLuck(reader.readShort());
                weapon.setDescription(reader.readUTF());
                weapon.setColor(ColorUtil.parse(reader.readUTF()));
                weapon.setQuality(reader.readByte());
                weapon.setRarity(reader.readByte());
                weapon.setLevel(reader.readInt());
                weapon.setExp(reader.readInt());
                weapon.setStrength(reader.readShort());
                weapon.setAgility(reader.readShort());
                weapon.setIntellect(reader.readShort());
                weapon.setVitality(reader.readShort());
                weapon.setAttackBonus(reader.readShort());
                weapon.setDefenseBonus(reader.readShort());
                weapon.setSpeedBonus(reader.readShort());
                weapon.setLuckBonus(reader.readShort());
                weapon.setHpBonus(reader.readShort());
                weapon.setMpBonus(reader.readShort());
                weapon.setSkillSlots(reader.readShort());
                // Resistances arrive as ints and are narrowed to short, so values outside
                // -32768..32767 wrap; for example, 40000 becomes -25536.
                weapon.setResistFire((short)reader.readInt());
                weapon.setResistIce((short)reader.readInt());
                weapon.setResistWind((short)reader.readInt());
                weapon.setResistEarth((short)reader.readInt());
                weapon.setResistLight((short)reader.readInt());
                weapon.setResistDark((short)reader.readInt());
                weapon.setResistPoison((short)reader.readInt());
                weapon.setResistMagic((short)reader.readInt());
                weapon.setResistPhysical((short)reader.readInt());
                // The count is a signed byte, so at most 127 skills are read, and a negative count
                // reads none.
                byte skillCount = reader.readByte();
                for(int i = 0; i < skillCount; i++)
                {
                    SkillEntry elementData = new SkillEntry();
                    elementData.setId(reader.readShort());
                    elementData.setName(reader.readUTF());
                    elementData.setLevel(reader.readByte());
                    elementData.setCooldown(reader.readShort());
                    elementData.setTarget(reader.readByte());
                    // The range is set locally to 1 and is not read from the packet.
                    elementData.setRange((short)1);
                    weapon.addItem(elementData);
                }

                weapon.setExtraA(reader.readShort());
                weapon.setExtraB(reader.readShort());
                weapon.setExtraC(reader.readShort());
                weapon.setExtraD(reader.readShort());
                weapon.setExtraE(reader.readShort());
                weapon.setExtraF(reader.readShort());
                weapon.setExtraG(reader.readByte());
                weapon.setExtraH(reader.readByte());
                weapon.setExtraI(reader.readByte());
                weapon.setExtraJ(reader.readByte());
                weapon.setExtraK(reader.readByte());
                // Four trailing bytes are consumed and ignored.
                reader.readByte();
                reader.readByte();
                reader.readByte();
                reader.readByte();
                // The mercenary is added before refresh, and open is called last, after
                // GameConfig.loadConfig. This lets the panel's dialog scene open on the record
                // just parsed.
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
                // Status 3 opens InsufficientFundsDialog with argument 1 instead of a text
                // message.
                GameMain.switchScene(new InsufficientFundsDialog(1));
                break;

            // Any status other than 0 to 3 falls back to a generic failure message.
            default:
                GameUtil.showMessage("操作失败", 2);
                break;
            }
            reader.close();
        }
        catch(Exception exception)
        {
            // A parse failure is only printed. The screen pop and the unregistration have already
            // happened by this point.
            exception.printStackTrace();
        }
    }
}
