/*
 * A button that starts unlocking the rune selected in DestinyScreen's runeList. It rejects a
 * missing or already active selection with a message. Otherwise it pushes the menu screen,
 * registers a SoulUnlockResponseHandler and sends a query with opt byte 1 and the skill id, and
 * the price in the reply leads to UnlockConfirmDialog.
 */
package app.ui.equip;

import app.ui.shop.GameUtil;
import app.data.skill.Skill;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import app.game2.GameMain;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;

class SoulUnlockButton extends TextButton
{
    final DestinyScreen parent;

    public SoulUnlockButton(DestinyScreen screen)
    {
        this.parent = screen;
        setLabel("灵魂解锁");
    }

    @Override
    public void activate()
    {
        SoundEffects.playSound((byte) 4, 1);

        Skill soul = parent.runeList.getSelectedSkill();

        if (soul == null)
        {
            GameUtil.showMessage("请先选择一个符纹", 2);
        }
        else if (soul.isActive())
        {
            GameUtil.showMessage("该强魂已经被激活", 2);
        }
        else
        {
            try
            {
                // The handler keeps its own reference to the skill, so clearing the list selection
                // after sending does not lose track of which rune was queried.
                GameUtil.pushMenuScreen();

                // 先查询解锁所需宝石
                GameMain.loader.registerHandler(new SoulUnlockResponseHandler(this, soul));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataWriter writer = new DataWriter(baos);
                writer.writeByte((byte) 1);
                // This id is written as a short, so it is cut to 16 bits on the wire.
                writer.writeShort(soul.getId());

                byte[] data = baos.toByteArray();
                baos.close();
                writer.close();

                GameMain.loader.sendBytes((byte) 108, data);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            parent.runeList.clearSelection();
        }
    }
}
