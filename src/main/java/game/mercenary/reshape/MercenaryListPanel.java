/*
 * Scrollable list of mercenary cards. loadMercenaries turns each Mercenary into a StatusPanel
 * card. A press followed by a release on the same card selects it in the screen's ReshapeData,
 * updates the screen's listView and refreshes the screen. Dragging scrolls the list, starts the
 * scroll bar timer and unmarks a pending card once the motion counts as a drag. paint positions
 * the list, the two title images and the scroll bar relative to the panel on each frame.
 */
package game.mercenary.reshape;

import app.game.ProgressBar;
import app.status.StatusPanel;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.layout.VerticalSnapList;
import app.ui.tiles.NinePatchFrame;
import audio.SoundEffects;
import game.data.model.Mercenary;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Vector;

class MercenaryListPanel extends BaseView
{
    final MercenaryScreen owner;
    /**
     * The screen's selection, which the reshape button reads.
     */
    final ReshapeData selector;
	private Image cardBackground;
	/**
	 * Card pressed most recently. A release selects only when it lands on this same card, so
	 * pressing one card and releasing over another selects nothing.
	 */
	private StatusPanel selected;
	private ProgressBar scrollBar;
	private ImageWidget subtitleLabel;
    private ImageWidget titleLabel;
    private VerticalSnapList cardList;
    
    public MercenaryListPanel(MercenaryScreen screen, int i, int j)
    {
        super();
    	owner = screen;
        selector = screen.data;
        setBounds(anchorX, anchorY, i, j, align);
        cardList = new VerticalSnapList(getSpan(), getY() - 28);
        titleLabel = new ImageWidget(loadBitmap("line7.png", 5));
        subtitleLabel = new ImageWidget(loadBitmap("word_mercenary_list.png", 7));
        this.scrollBar = new ProgressBar(this.cardList.getY() - 24);
        // A single nine-patch image, 4 pixels narrower than the list and 72 high, is built here.
        // The same image object is handed to every card created in loadMercenaries.
        cardBackground = new NinePatchFrame(loadBitmap("r.png", 5),cardList.getSpan() - 4,72).getImage();
    }

    /**
     * Cards without info are ignored. For a card with info, the data selection is set first, then
     * the listView card is updated, then the whole screen is refreshed.
     */
    private void onSelect(StatusPanel panel)
    {
        SoundEffects.playSound((byte)4, 1);
        if (panel.getInfo() != null)
        {
            this.owner.data.select((Mercenary)panel.getInfo());
            this.owner.listView.updateMercenary((Mercenary)panel.getInfo());
            this.owner.refresh();
        }
    }

    @Override
    public void handlePress(int i, int j)
    {
        if(cardList.containsTouch(i, j))
        {
        	cardList.handlePress(i, j);
            // findChildAt can return null when the touch falls between cards, and then nothing is
            // marked.
            StatusPanel pan = (StatusPanel)cardList.findChildAt(i, j);
            if(pan != null)
            {
                this.selected = pan;
                pan.setSelected(true);
            }
        }
    }

    /**
     * Linear search by id that skips cards with null info and updates only the first match. If no
     * card matches, nothing changes.
     */
    public void updateMercenary(Mercenary mercenary)
    {
        for(int i = 0; i < cardList.getChildCount(); i++)
        {
            StatusPanel pan = (StatusPanel)cardList.getChild(i);
            if(pan.getInfo() != null && pan.getInfo().getId() == mercenary.getId())
            {
                pan.updateInfo(mercenary);
                break;
            }
        }

    }

    /**
     * Cards are appended to the existing children, so calling this twice with the same vector
     * lists each mercenary twice.
     */
    public void loadMercenaries(Vector vector)
    {
        for(int i = 0; i < vector.size(); i++)
        {
            Mercenary mercenary = (Mercenary)vector.elementAt(i);
            StatusPanel pan = new StatusPanel(cardBackground);
            pan.setInfo(mercenary);
            cardList.appendChild(pan);
        }

    }

    @Override
    public void paint(Graphics g)
    {    	
        cardList.setPosition(getDrawX(), getTop(), 17);
        cardList.paint(g);
        subtitleLabel.setPosition(getX() + 24, getBottom(), 36);
        subtitleLabel.paint(g);
        titleLabel.setPosition(getDrawX(), subtitleLabel.getTop() - 4, 33);
        titleLabel.paint(g);
        // The scroll bar reads the first child's top, so it is drawn only while the list has
        // cards.
        if(!cardList.isEmpty())
        {
            scrollBar.setPosition(cardList.getLeft() + 16, cardList.getDrawY(), 3);
            scrollBar.updateBar(cardList.getTop(), cardList.getFirstChild().getTop(), cardList.getContentHeight(), cardList.getY(), cardList.getScrollOffset());
            scrollBar.paint(g);
        }
    }

    @Override
    public void handleRelease(int i, int j)
    {
        cardList.handleRelease(i, j);
        StatusPanel pan = (StatusPanel)cardList.findChildAt(i, j);
        // A select fires only when the card under the release is the pressed one and is still
        // marked. handleDrag unmarks it once the motion is a drag, which turns the gesture into a
        // scroll.
        if(pan != null && pan.isSelected() && pan == selected)
        {
            pan.setSelected(false);
            onSelect(pan);
        }
        else if(selected != null)
            selected.setSelected(false);
    }

    @Override
    public void handleDrag(int i, int j)
    {
        cardList.handleDrag(i, j);
        if(cardList.isTouched())
            scrollBar.startTimer();
        if(cardList.isDragged(j) && selected != null)
            selected.setSelected(false);
    }
    
}
