/*
 * Shows a sacrifice result: a framed panel with a title, a divider line with a label, a draggable
 * list of resulting items and two buttons. Every paint recomputes the layout from the frame's
 * position, so moving the panel moves all children. A press reaches one target, with the buttons
 * tried before the list. Releases and drags always reach the list, and a button acts only when the
 * press and the release both land on it.
 */
package app.sacrifice.forge;

import app.shop.select.FramedPanel;
import app.ui.cards.BlockSlot;
import app.ui.cards.StarCard;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.model.item.Item;
import platform.ui.graphics.Graphics;

class ShrinePanel extends BaseView {
    final MercenarySelectDialog dialog;

    private FramedPanel framedPanel = new FramedPanel(360);
    private ImageWidget lineImage = new ImageWidget(loadBitmap("line9.png", 5));
    private ImageWidget titleImage = new ImageWidget(loadBitmap("word_title_immolate_success.png", 7));
    private ImageWidget itemImage;
    private ShrineItemList itemList;
    private ConfirmButton sacrificeButton;
    private ForgeButton refineButton;

    public ShrinePanel(MercenarySelectDialog dialog, int gemCost) {
        itemImage = new ImageWidget(loadBitmap("word_get_item.png", 7));
        this.dialog = dialog;
        // The list is 188 pixels narrower than the frame and 144 pixels tall. The position given
        // here is replaced on every paint.
        itemList = new ShrineItemList(dialog, getDrawX(), getDrawY(), framedPanel.getSpan() - 188, 144, 3);
        sacrificeButton = new ConfirmButton(dialog);
        refineButton = new ForgeButton(dialog, gemCost);
        setBounds(anchorX, anchorY, framedPanel.getSpan(), framedPanel.getY(), align);
    }

    /**
     * The buttons are checked before the list, and a press outside all three is ignored.
     */
    @Override
    public void handlePress(int x, int y) {
        if (sacrificeButton.containsTouch(x, y)) {
            sacrificeButton.setSelected(true);
        } else if (refineButton.containsTouch(x, y)) {
            refineButton.setSelected(true);
        } else if (itemList.containsTouch(x, y)) {
            itemList.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        // Children are placed relative to the frame: the title 56 pixels below its top, the
        // divider 120 below it, the label 32 pixels right of the divider's x and 4 above it, the
        // list 8 below the divider, and the two buttons 32 pixels either side of centre and 24
        // above the frame's bottom.
        framedPanel.setPosition(getDrawX(), getDrawY(), 3);
        framedPanel.paint(g);
        titleImage.setPosition(framedPanel.getDrawX(), framedPanel.getTop() + 56, 3);
        titleImage.paint(g);
        lineImage.setPosition(framedPanel.getDrawX(), framedPanel.getTop() + 120, 33);
        lineImage.paint(g);
        itemImage.setPosition(lineImage.getX() + 32, lineImage.getTop() - 4, 36);
        itemImage.paint(g);
        itemList.setPosition(lineImage.getDrawX(), lineImage.getBottom() + 8, 17);
        itemList.paint(g);
        sacrificeButton.setPosition(framedPanel.getDrawX() - 32, framedPanel.getBottom() - 24, 40);
        sacrificeButton.paint(g);
        refineButton.setPosition(framedPanel.getDrawX() + 32, framedPanel.getBottom() - 24, 36);
        refineButton.paint(g);
    }

    /**
     * A button fires only if it is pressed and the release falls inside it. The list always gets
     * the release, and both buttons lose their pressed state wherever the touch ends.
     */
    @Override
    public void handleRelease(int x, int y) {
        if (sacrificeButton.isSelected() && sacrificeButton.containsTouch(x, y)) {
            sacrificeButton.activate();
        } else if (refineButton.isSelected() && refineButton.containsTouch(x, y)) {
            refineButton.activate();
        }
        itemList.handleRelease(x, y);
        sacrificeButton.setSelected(false);
        refineButton.setSelected(false);
    }

    /**
     * Wraps the item in a star card with its badge shown, puts that card in a block slot and
     * appends the slot to the list. Each call adds another entry, with no duplicate check.
     */
    public void showDetail(Item detail) {
        BlockSlot blockSlot = new BlockSlot();
        StarCard starCard = new StarCard(detail);
        starCard.setBadgeShown(true);
        blockSlot.setCard(starCard);
        itemList.addItem(blockSlot);
    }

    @Override
    public void handleDrag(int x, int y) {
        itemList.handleDrag(x, y);
    }
}
