/*
 * Handles replies to message 108 for both steps of a rune unlock. Opt 1 answers the price query
 * from SoulUnlockButton. Opt 2 answers the unlock request sent by UnlockConfirmButton. Each step
 * registers a fresh handler, and each handler pops the menu screen when the reply arrives and
 * unregisters itself when done.
 */
package app.ui.equip;

import app.ui.shop.GameUtil;
import app.data3.GameConfig;
import app.data.skill.Skill;
import audio.SoundEffects;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;

import java.io.ByteArrayInputStream;

class SoulUnlockResponseHandler implements PacketHandler
{
    final SoulUnlockButton owner;
    private Skill soul;

    public SoulUnlockResponseHandler(SoulUnlockButton button, Skill soul)
    {
        this.owner = button;
        this.soul = soul;
    }

    @Override
    public String getMessageId()
    {
        return String.valueOf(108);
    }

    @Override
    public void handle(ByteArrayInputStream bais)
    {
        // Pops the menu screen pushed before the request, before the reply is parsed, so the pop
        // happens even if reading fails.
        GameUtil.popScreen();

        try
        {
            DataReader reader = new DataReader(bais);
            int opt = reader.readByte();

            switch (opt)
            {
                case 1:
                    byte status = reader.readByte();

                    switch (status)
                    {
                        // Status 0 is followed by an int price, which goes into the confirmation
                        // dialog; statuses 1 and other values only show an error.
                        case 0:
                            GameMain.switchScene(new UnlockConfirmDialog(owner, soul, reader.readInt()));
                            break;
                        default:
                            if (status == 1)
                            {
                                GameUtil.showMessage("符文不存在", 2);
                            }
                            else
                            {
                                GameUtil.showMessage("未知错误", 2);
                            }
                    }
                    break;
                case 2:
                    // Result 0 plays a sound, reselects the unlocked rune by id so the list shows
                    // it, and reloads the game config. Results 1 and 2 and any other value show
                    // their own messages.
                    switch (reader.readByte())
                    {
                        case 0:
                            // 操作成功
                            SoundEffects.playSound((byte) 10, 1);
                            owner.parent.runeList.clearSelection();
                            owner.parent.runeList.selectSkill(soul.getId());
                            GameConfig.loadConfig();
                            break;
                        case 1:
                            GameUtil.showMessage("符文不存在", 2);
                            break;
                        case 2:
                            GameUtil.showMessage("您的宝石不足，充值就能获得宝石哦！", 2);
                            break;
                        default:
                            GameUtil.showMessage("未知错误", 2);
                    }
                    break;
            }

            // An opt other than 1 or 2 reads nothing more and just closes the reader.
            reader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Outside the try, so it runs even after a parse failure.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
