/*
 * Scene that draws ReshapeConfirmDialog centred on the reshape panel's draw position and forwards
 * touches to it.
 */
package game.mercenary.reshape;

import engine.Scene;
import game.data.model.Mercenary;
import platform.ui.graphics.Graphics;

class ReshapeDialog extends Scene
{
	final ReshapePanel owner;
    private Mercenary mercenary;
    private ReshapeConfirmDialog confirmPanel;

    public ReshapeDialog(ReshapePanel panel, Mercenary target)
    {
        super();
    	owner = panel;
        mercenary = target;
        confirmPanel = new ReshapeConfirmDialog(panel, target);
    }

    @Override
    public void onDrag(int i, int j)
    {
        if(confirmPanel.containsTouch(i, j))
            confirmPanel.handlePress(i, j);
    }

    @Override
    public void paint(Graphics g)
    {
        confirmPanel.setPosition(owner.getDrawX(), owner.getDrawY(), 3);
        confirmPanel.paint(g);
    }

    @Override
    public void onPress(int i, int j)
    {
        confirmPanel.handleRelease(i, j);
    }
}
