package game.mercenary.reshape;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import engine.Scene;
import game.data.model.Mercenary;
import game.ui.screen.Overlay;
import platform.ui.graphics.Graphics;

/**
 * Mercenary reshape screen: the mercenary list on the left, the chosen mercenary's status and the
 * reshape panel on the right, and a close button.
 */
public class MercenaryScreen extends Scene
{
    ReshapeData data;
    MercenaryListPanel listView;
    MercenaryStatusPanel statusView;
    CellOverlay cellOverlay;
    private Overlay background;
    private TextButton closeButton;

    public MercenaryScreen()
    {
        super();
        background = new Overlay();
        // The data is made first, because the list panel takes it as its selector.
        data = new ReshapeData(new ReshapePanel(this));
        listView = new MercenaryListPanel(this, 296, 456);
        statusView = new MercenaryStatusPanel(this);
        closeButton = new TextButton()
        {
            @Override
            public void activate()
            {
                SoundEffects.playSound((byte)3, 1);
                GameMain.removeScene(MercenaryScreen.this);
            }
        };
        closeButton.setLabel("关闭");
        cellOverlay = new CellOverlay(this);
    }

    /**
     * Shows the offered record, or else the chosen mercenary, and waits for the reshape cost.
     */
    void refresh()
    {
        Mercenary shown = data.offered != null ? data.offered : data.getSelected();
        if(shown != null)
            statusView.updateStats(shown);
        // The request for the cost that RefreshHandler reads is unknown; only the handler is set.
        GameMain.loader.registerHandler(new RefreshHandler(this));
    }

    /**
     * Asks for a reshape offer for the mercenary with this id; MercenaryDetailHandler reads it.
     */
    void selectById(int id)
    {
        GameMain.loader.registerHandler(new MercenaryDetailHandler(this, id));
        // The request that asks for the offer is unknown, so nothing is sent, and the waiting
        // screen the caller pushed for its reply goes at once.
        GameUtil.popScreen();
    }

    @Override
    public void paint(Graphics g)
    {
        background.paint(g);
        listView.setPosition(background.getX() + 16, background.getTop() + 112, 20);
        listView.paint(g);
        statusView.setPosition(background.getLeft() - 16, background.getTop() + 112, 24);
        statusView.paint(g);
        data.list.setPosition(statusView.getDrawX(), statusView.getBottom() + 120, 3);
        data.list.paint(g);
        closeButton.setPosition(background.getLeft() - 16, background.getBottom() - 16, 40);
        closeButton.paint(g);
    }

    /**
     * The finger going down, as in the other scenes of this part.
     */
    @Override
    public void onDrag(int x, int y)
    {
        if(listView.contains2(x, y))
            listView.handlePress(x, y);
        else
        if(data.list.contains2(x, y))
            data.list.handlePress(x, y);
        else
        if(closeButton.contains2(x, y))
            closeButton.setSelected(true);
    }

    /**
     * The finger lifting: every part gets it, so each clears its own pressed state.
     */
    @Override
    public void onPress(int x, int y)
    {
        listView.handleRelease(x, y);
        data.list.handleRelease(x, y);
        if(closeButton.isSelected() && closeButton.contains2(x, y))
            closeButton.activate();
        closeButton.setSelected(false);
    }

    @Override
    public void onRelease(int x, int y)
    {
        listView.handleDrag(x, y);
    }

    @Override
    public void hide()
    {
        background.release3();
        listView.release3();
        statusView.release3();
        data.list.release3();
        closeButton.release3();
    }
}
