/*
 * Toggle that starts a reshape. When activated it needs a mercenary selected through the list
 * view's selector. If "don't ask again" is checked, it selects that mercenary on the screen at
 * once; otherwise it opens GrowthConfirmBox first. It draws a pressed or released image, a label,
 * an effect and a gem cost label on top.
 */
package game.mercenary.reshape;

import app.game2.GameMain;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import game.data.model.Mercenary;
import game.effect.EffectPanel;
import game.ui.hud.GemLabel;
import platform.ui.graphics.Graphics;

class ReshapeButtonPanel extends AbstractToggle
{
    final ReshapePanel owner;
	private EffectPanel effectPanel;
	private ImageWidget noButton;
	private ImageWidget reshapeLabel;
	private ImageWidget yesButton;
	private GemLabel costLabel;

	public ReshapeButtonPanel(ReshapePanel panel)
    {
        super();
    	owner = panel;
        yesButton = new ImageWidget(loadBitmap("black_button_on.png", 5));
        noButton = new ImageWidget(loadBitmap("black_button_off.png", 5));
        reshapeLabel = new ImageWidget(loadBitmap("word_reshape.png", 7));
        effectPanel = new EffectPanel();
        costLabel = new GemLabel(0);
        setBounds(anchorX, anchorY, yesButton.getSpan(), yesButton.getY(), align);
    }

    /**
     * Only the displayed value changes; RefreshHandler calls this with the number it reads.
     */
    public void setProgress(int i)
    {
        costLabel.setValue(i);
    }

    @Override
    public void paint(Graphics g)
    {
        // While selected, the off image is drawn one pixel right and down. The label then follows
        // whichever image was drawn.
        if(isSelected())
        {
            noButton.setPosition(getDrawX() + 1, getDrawY() + 1, 3);
            noButton.paint(g);
            reshapeLabel.setPosition(noButton.getDrawX() + 8, noButton.getDrawY() + 3, 3);
        } else
        {
            yesButton.setPosition(getDrawX(), getDrawY(), 3);
            yesButton.paint(g);
            reshapeLabel.setPosition(yesButton.getDrawX() + 8, yesButton.getDrawY() + 3, 3);
        }
        // The effect is positioned and painted before the label so the label is drawn over it. The
        // cost label is placed from the label's final position.
        effectPanel.setPosition(reshapeLabel.getX() - 24, reshapeLabel.getDrawY(), 3);
        effectPanel.paint(g);
        reshapeLabel.paint(g);
        costLabel.setPosition(reshapeLabel.getLeft(), reshapeLabel.getDrawY() - 4, 6);
        costLabel.paint(g);
    }

    @Override
    public void activate()
    {
        SoundEffects.playSound((byte)4, 1);
        // A null selection only shows a prompt; nothing is opened or selected.
        Mercenary tower = this.owner.owner.listView.selector.getSelected();
        if(tower == null)
            GameUtil.showMessage("请先选择需要重塑的佣兵", 2);
        else
        // skip the confirmation box when "don't ask again" is checked
        if(this.owner.owner.data.list.noAskPanel != null && this.owner.owner.data.list.noAskPanel.isChecked())
        {
            GameUtil.pushMenuScreen();
            // Same order as GrowthConfirmBox.onOpened: push the menu screen, then select by id.
            this.owner.owner.selectById(tower.getId());
        } else
        {
            GameMain.switchScene(new GrowthConfirmBox(this.owner.owner, tower));
        }
    }

    @Override
    public boolean containsTouch(int i, int j)
    {
        // The hit area is always the on image, in both the pressed and released states.
        return yesButton.containsTouch(i, j);
    }

    @Override
    protected void onDestroy()
    {
        yesButton.releaseResources();
        noButton.releaseResources();
        reshapeLabel.releaseResources();
    }
}
