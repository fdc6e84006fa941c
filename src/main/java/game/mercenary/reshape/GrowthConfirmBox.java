/*
 * Yes/no box asking whether to reshape a given mercenary's growth, with the mercenary's colour
 * applied to its name. Accepting removes the box, pushes the menu screen and asks the screen to
 * select that mercenary by id.
 */
package game.mercenary.reshape;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import game.util.ColorUtil;
import game.data.model.Mercenary;

class GrowthConfirmBox extends BaseDialogScreen
{
    final MercenaryScreen owner;
    private Mercenary mercenary;

    public GrowthConfirmBox(MercenaryScreen screen, Mercenary target)
    {
        super();
    	owner = screen;
        mercenary = target;
        init(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    }

    @Override
    protected String getTitle()
    {
        // The name is framed by '¤' plus ColorUtil's code for the mercenary's colour before it,
        // and by "¤ffffff" after it.
        return "是否重塑" + (new StringBuffer(String.valueOf('¤'))).append(ColorUtil.colorCode(mercenary.getColor())).toString() + mercenary.getName() + "¤ffffff" + "的成长值？";
    }

    @Override
    protected void onOpened()
    {
        // The box removes itself first, then pushes the menu screen before selectById.
        // ReshapeButtonPanel uses the same order when the confirmation is skipped.
        GameMain.removeScene(this);
        GameUtil.pushMenuScreen();
        owner.selectById(mercenary.getId());
    }

    @Override
    protected void onClosed()
    {
    	GameMain.removeScene(this);
    }
}
