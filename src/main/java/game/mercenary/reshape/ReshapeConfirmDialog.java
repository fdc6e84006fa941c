/*
 * Message with confirm and cancel buttons for one mercenary, drawn by ReshapeDialog. A press marks
 * the button under the touch. A release activates a marked button only if it is still under the
 * touch, then unmarks both.
 */
package game.mercenary.reshape;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import game.data.model.Mercenary;
import platform.ui.graphics.Graphics;

class ReshapeConfirmDialog extends BaseView
{
    final ReshapePanel owner;
    private CancelButton cancelButton;
    private ConfirmButton confirmButton;
    /**
     * ReshapeResultHandler reads this field. The two buttons instead check the panel's mercenary,
     * which clearSelection sets to null.
     */
    Mercenary mercenary;
    private StyledText messageLabel;

    public ReshapeConfirmDialog(ReshapePanel panel, Mercenary target)
    {
        super();
    	owner = panel;
        mercenary = target;
        confirmButton = new ConfirmButton(this);
        cancelButton = new CancelButton(this);
        messageLabel = new StyledText(GameUtil.FONT_20, "是否将佣兵重塑为本次的成长属性？", panel.getSpan() - 64, 4);
        messageLabel.setBaseColor(16777215);
        // The height is the message height plus 24 plus both button heights. The width is 32 less
        // than the panel's span.
        setBounds(anchorX, anchorY, panel.getSpan() - 32, 
        		messageLabel.getY() + 24 + confirmButton.getY() + cancelButton.getY(), align);
    }

    @Override
    public void handlePress(int i, int j)
    {
        if(confirmButton.containsTouch(i, j))
            confirmButton.setSelected(true);
        else
        if(cancelButton.containsTouch(i, j))
            cancelButton.setSelected(true);
    }

    @Override
    public void paint(Graphics g)
    {
        messageLabel.setPosition(getDrawX(), getTop(), 17);
        messageLabel.paint(g);
        cancelButton.setPosition(getDrawX(), getBottom(), 33);
        cancelButton.paint(g);
        // Cancel is anchored to the bottom edge, and confirm is placed 8 pixels above cancel's
        // top.
        confirmButton.setPosition(cancelButton.getDrawX(), cancelButton.getTop() - 8, 33);
        confirmButton.paint(g);
    }

    @Override
    public void handleRelease(int i, int j)
    {
        // Confirm is tested first, so it is activated if both are marked. Both are unmarked
        // afterwards either way.
        if(confirmButton.isSelected() && confirmButton.containsTouch(i, j))
            confirmButton.activate();
        else
        if(cancelButton.isSelected() && cancelButton.containsTouch(i, j))
            cancelButton.activate();
        confirmButton.setSelected(false);
        cancelButton.setSelected(false);
    }
}
