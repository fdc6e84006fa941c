/*
 * A horizontal strip of hero cards shown under a title image and a divider. The constructor starts
 * a RosterLoader whose reply handler calls populate and then sets loaded; until then the scroller
 * is null, and paint and input skip the list. populate adds the player's own card first and the
 * fetched heroes after it, then preselects the card at initialIndex. A press marks a card as
 * pressed, dragging across the cards cancels that, and a release on the same card selects it alone
 * and notifies the MercenarySelectListener.
 */
package app.ui.skilltree;

import app.game3.GameScreen;
import app.ui.layout.BaseView;
import app.ui.layout.HorizontalSnapList;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class MercenaryListPanel extends BaseView {
    private Image divider;
    private HorizontalSnapList scroller;
    private Image titleIcon;
    private boolean scrolledOnce;
    private final int cardWidth = 92;
    private final int cardHeight = 96;
    boolean loaded;
    private int initialIndex;
    private MercenaryCard selectedCard;
    private MercenarySelectListener listener;
    private boolean ownCardAdded;

    public MercenaryListPanel(int initialIndex) {
        this.initialIndex = initialIndex;
        this.setBounds(super.anchorX, super.anchorY, 600, 64, super.align);
        this.divider = this.loadBitmap("line9.png", 5);
        this.titleIcon = this.loadBitmap("eg_word_character.png", 7);
        new RosterLoader(this);
    }

    void populate(RosterLoader loader) {
        // at most four cards are visible at once
        int width = Math.min(4, loader.heroes.size() + 1) * 92;
        this.scroller = new HorizontalSnapList(width, cardHeight);
        int i;
        ItemData data;
        // When the own card is added it comes first, so index 0 is the player and hero i sits at
        // index i + 1.
        if(!ownCardAdded) {
            data = new ItemData();
            // The own entry carries the world's type in the attack field, which MercenaryCard uses
            // to pick the avatar, along with the world's level.
            data.setAttack(GameScreen.world.getType());
            data.setLevel(GameScreen.world.getLevel());
            this.scroller.appendItem(new MercenaryCard(data, true, cardWidth, cardHeight));
        } else {
            width = Math.min(4, loader.heroes.size());
            width *= cardWidth;
        }

        for(i = 0; i < loader.heroes.size(); ++i) {
            data = (ItemData)loader.heroes.elementAt(i);
            this.scroller.appendItem(new MercenaryCard(data, false, cardWidth, cardHeight));
        }

        // An index of -1, or one past the last card, leaves nothing selected. The listener hears
        // about the preselected card only if it was set before the reply arrived.
        if(this.initialIndex != -1 && this.initialIndex < this.scroller.getChildCount()) {
            this.selectedCard = (MercenaryCard)this.scroller.getChild(this.initialIndex);
            this.selectedCard.setSelected(true);
            if(this.listener != null) {
                this.listener.onSelected(this.selectedCard);
            }
        }

    }

    public int indexOfCard(MercenaryCard card) {
        // Vector.indexOf returns -1 for a card that is not in the list. This needs populate to
        // have run first.
        return this.scroller.getChildren().indexOf(card);
    }

    @Override
    public void handlePress(int x, int y) {
        // The scroller gets the press first, for scrolling, and then the card under the point is
        // marked pressed as a selection candidate.
        if(this.scroller != null && this.scroller.contains(x, y)) {
            this.scroller.handlePress(x, y);
            MercenaryCard card = (MercenaryCard)this.scroller.findChildAt(x, y);
            if(card != null) {
                this.selectedCard = card;
                this.selectedCard.setPressed(true);
            }
        }

    }

    public void setListener(MercenarySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.divider, this.getX(), this.getBottom() - 24, 36);
        g.drawImage(this.titleIcon, this.getX() + 8, this.getBottom() - 30, 36);
        if(this.scroller != null) {
            this.scroller.setPosition(this.getX() + 160, this.getBottom(), 36);
            this.scroller.paint(g);
            // scroll once so that the initially selected card is visible
            if(!this.scrolledOnce && this.scroller.getChildCount() > 4 && this.initialIndex > 3) {
                this.scrolledOnce = true;
                // For example, initialIndex 6 shifts the first card left by 3 × 92 = 276 pixels,
                // which puts card 6 in the fourth visible place. The shift runs after this frame's
                // paint, so it shows from the next frame.
                this.scroller.getFirstChild().setPosition(this.scroller.getX() - (this.initialIndex - 3) * 92, this.scroller.getTop(), 20);
            }
        }

    }

    @Override
    public void handleRelease(int x, int y) {
        if(this.scroller == null) {
            return;
        }
        this.scroller.handleRelease(x, y);
        if(this.selectedCard != null) {
            // A release counts only on the card that took the press and is still marked pressed.
            // Tapping the card that is already selected just clears the press, without calling the
            // listener.
            if(this.selectedCard.isPressed() && this.selectedCard.contains(x, y)) {
                if(this.selectedCard.isSelected()) {
                    this.selectedCard.setPressed(false);
                    return;
                }

                int count = this.scroller.getChildCount();

                // Every card is deselected first so that only one card ends up selected.
                for(int i = 0; i < count; ++i) {
                    ((MercenaryCard)this.scroller.getChild(i)).setSelected(false);
                }

                this.selectedCard.setSelected(true);
                if(this.listener != null) {
                    this.listener.onSelected(this.selectedCard);
                }
            }

            // This clears the press on every release that reaches here, including a release off
            // the card.
            this.selectedCard.setPressed(false);
        }

    }

    @Override
    public void handleDrag(int x, int y) {
        if(this.scroller == null) {
            return;
        }
        // When the scroller reports a child at x, a drag cancels the pending press so that
        // scrolling doesn't select a card.
        if(this.scroller.hasChildAt(x) && this.selectedCard != null) {
            this.selectedCard.setPressed(false);
        }

        this.scroller.handleDrag(x, y);
    }

    public Vector getCards() {
        return this.scroller.getChildren();
    }

    /**
     * This needs populate to have run, because the scroller is read directly. Without a listener
     * it does nothing.
     */
    public void selectFirst() {
        if(this.listener != null) {
            this.selectedCard = (MercenaryCard)this.scroller.getFirstChild();
            this.selectedCard.setSelected(true);
            this.listener.onSelected(this.selectedCard);
            this.scroller.realignFirst();
        }
    }

    public MercenaryCard getSelected() {
        return this.selectedCard;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public void onDestroy() {
        if(this.scroller != null) {
            this.scroller.releaseResources();
        }

    }
}
