/*
 * Check box with a label. ReshapeButtonPanel reads its state to decide whether to skip
 * GrowthConfirmBox. A press inside the box arms it, and a release toggles it only if the release
 * is still inside.
 */
package game.mercenary.reshape;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.CheckBox;
import platform.ui.graphics.Graphics;

class NoMoreAskPanel extends BaseView
{
    final MercenaryScreen owner;
    private CheckBox checkBox;
    private StyledText noAskLabel;

    public NoMoreAskPanel(MercenaryScreen screen)
    {
        super();
    	owner = screen;
        checkBox = new CheckBox(32,32);
        noAskLabel = new StyledText(GameUtil.FONT_20, "不再询问");
        noAskLabel.setBaseColor(16777215);
        // The width is the box span plus the label span plus a 4-pixel gap. The height is taken
        // from the check box.
        setBounds(anchorX, anchorY, checkBox.getSpan() + noAskLabel.getSpan() + 4, checkBox.getY(), align);
    }

    @Override
    public void handlePress(int i, int j)
    {
        if(checkBox.contains(i, j))
            checkBox.setPressed(true);
    }

    @Override
    public void paint(Graphics g)
    {
        checkBox.setPosition(getX(), getDrawY(), 6);
        checkBox.paint(g);
        noAskLabel.setPosition(getLeft(), getDrawY(), 10);
        noAskLabel.paint(g);
    }

    @Override
    public void handleRelease(int i, int j)
    {
        // A press then release inside the box toggles it once. Any release clears the armed state,
        // so releasing elsewhere changes nothing.
        if(checkBox.isPressed() && checkBox.contains(i, j))
            checkBox.setChecked(!checkBox.isChecked());
        checkBox.setPressed(false);
    }

    public boolean isChecked()
    {
        return checkBox.isChecked();
    }
}
