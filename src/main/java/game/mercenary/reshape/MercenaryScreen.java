package game.mercenary.reshape;

import app.game2.GameMain;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import data.stream.DataWriter;
import engine.Scene;
import game.data.model.Mercenary;
import game.ui.screen.Overlay;
import platform.ui.graphics.Graphics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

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
     * Shows the offered record, or else the chosen mercenary, and asks for the reshape cost.
     */
    void refresh()
    {
        Mercenary shown = data.offered != null ? data.offered : data.getSelected();
        if(shown == null)
            return;
        statusView.updateStats(shown);
        GameMain.loader.registerHandler(new RefreshHandler(this));
        request(3, shown.getId());
    }

    /**
     * Asks for a reshape offer for the mercenary with this id; MercenaryDetailHandler reads it and
     * pops the waiting screen the caller pushed.
     */
    void selectById(int id)
    {
        GameMain.loader.registerHandler(new MercenaryDetailHandler(this, id));
        request(2, id);
    }

    /**
     * Sends 68 [u8 sub-type][i32 id]: 2 asks for an offer, 3 for the cost. Neither sub-type is
     * in the code; they are the two its numbering leaves between recruiting (0, 1) and the
     * reshape itself (4), in the form of their neighbours.
     */
    private void request(int subType, int id)
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataWriter out = new DataWriter(bytes);
            out.writeByte(subType);
            out.writeInt(id);
            GameMain.loader.sendBytes((byte)68, bytes.toByteArray());
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
        }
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
        if(listView.containsTouch(x, y))
            listView.handlePress(x, y);
        else
        if(data.list.containsTouch(x, y))
            data.list.handlePress(x, y);
        else
        if(closeButton.containsTouch(x, y))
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
        if(closeButton.isSelected() && closeButton.containsTouch(x, y))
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
        background.releaseResources();
        listView.releaseResources();
        statusView.releaseResources();
        data.list.releaseResources();
        closeButton.releaseResources();
    }
}
