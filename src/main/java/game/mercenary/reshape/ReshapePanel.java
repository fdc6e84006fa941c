/*
 * Holds the reshape button, the "don't ask again" box and the mercenary being reshaped. open
 * stores a mercenary and switches to a ReshapeDialog for it. clearSelection drops the mercenary
 * and removes that scene. The button and box are painted only while no mercenary is held.
 */
package game.mercenary.reshape;

import app.game2.GameMain;
import app.ui.layout.BaseView;
import game.data.model.Mercenary;
import platform.ui.graphics.Graphics;

class ReshapePanel extends BaseView
{
    final MercenaryScreen owner;
	ReshapeButtonPanel reshapeButton;
	NoMoreAskPanel noAskPanel;
	Mercenary mercenary;
    private ReshapeDialog detailDialog;

    public ReshapePanel(MercenaryScreen screen)
    {
        super();
    	owner = screen;
        setBounds(anchorX, anchorY, 240, 160, align);
        reshapeButton = new ReshapeButtonPanel(this);
        // The box is given the screen, not this panel, as its owner.
        noAskPanel = new NoMoreAskPanel(screen);
    }

    @Override
    public void handlePress(int i, int j)
    {
        if(reshapeButton.containsTouch(i, j))
            reshapeButton.setSelected(true);
        else
        if(noAskPanel.containsTouch(i, j))
            noAskPanel.handlePress(i, j);
    }

    public void open(Mercenary target)
    {
        mercenary = target;
        detailDialog = new ReshapeDialog(this, target);
        GameMain.switchScene(detailDialog);
    }

    @Override
    public void paint(Graphics g)
    {
        if(mercenary == null)
        {
            reshapeButton.setPosition(getDrawX(), getDrawY(), 3);
            reshapeButton.paint(g);
            noAskPanel.setPosition(reshapeButton.getDrawX(), reshapeButton.getBottom() + 24, 17);
            noAskPanel.paint(g);
        }
    }

    @Override
    public void handleRelease(int i, int j)
    {
        if(reshapeButton.isSelected() && reshapeButton.containsTouch(i, j))
            reshapeButton.activate();
        // The box receives every release, so its armed state is cleared even when the touch was on
        // the button.
        noAskPanel.handleRelease(i, j);
        reshapeButton.setSelected(false);
    }

    /**
     * With no dialog open, this only clears the mercenary. Otherwise the stored scene is removed
     * and forgotten, so a second call does nothing more.
     */
    public void clearSelection()
    {
        mercenary = null;
        if(this.detailDialog != null)
        {
            GameMain.removeScene(this.detailDialog);
            detailDialog = null;
        }
    }
}
