/*
 * Confirm control of the reshape dialog. If the panel still holds a mercenary, it opens
 * ReshapeConfirmBox for a second confirmation rather than sending anything itself.
 */
package game.mercenary.reshape;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

class ConfirmButton extends TextButton
{
    final ReshapeConfirmDialog owner;

    public ConfirmButton(ReshapeConfirmDialog dialog)
    {
        super();
    	owner = dialog;
        setLabel("确认");
    }

    @Override
    public void activate()
    {
        SoundEffects.playSound((byte)4, 1);
        if(owner.owner.mercenary == null)
        {
            GameUtil.showMessage("发生位置错误，请重新开启界面", 2);
        } else
        {
            // Passing this button lets the box reach the dialog, and through it the panel's
            // mercenary, when it builds its request.
            GameMain.switchScene(new ReshapeConfirmBox(this));
        }
    }
}
