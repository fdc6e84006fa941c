/*
 * Floating panel for BackpackScreen that holds the item grid and two sets of buttons. The
 * constructor builds all six buttons once. showDefaultMode and showIncludeMode clear the button
 * row and add one set, so switching modes reuses the same button objects. removeItem passes the
 * call on to the grid panel.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import app.ui.cards.BlockSlot;
import app.ui.widget.button.AbstractToggle;
import java.util.Vector;

/**
 * 浮动窗口
 */
class BackpackWindow extends ScrollPanel {
    
    public ItemListPanel itemList;
    
    private AbstractToggle giveUpButton;
    private AbstractToggle secondaryButton;
    private AbstractToggle packButton;
    private AbstractToggle batchButton;
    private AbstractToggle includeButton;
    private AbstractToggle cancelButton;
    
    final BackpackScreen owner;
    
    public BackpackWindow(BackpackScreen owner,Vector items) {
        super(440);
        
        this.owner=owner;
        
        // The grid panel is 48 pixels narrower than the window span and 304 pixels high.
        itemList = new ItemListPanel(this, items, getSpan() - 48, 304);
        setTopWidget(new BagFullPanel(this));
        setFooterWidget(itemList);
        setSideWidget(new TempBagPanel(this));
        giveUpButton = new BackpackGiveUpButton(this);
        secondaryButton = new BackpackRechargeButton(this);
        packButton = new PackButton(this);
        batchButton = new BatchButton(this);
        includeButton = new IncludeButton(this);
        cancelButton = new PackCancelButton(this);
        // Starts in default mode; BackpackScreen switches to include mode when batch use starts
        // and back when it ends.
        showDefaultMode();
    }

    public void removeItem(BlockSlot b) {
        itemList.removeItem(b);
    }

    public void showIncludeMode() {
        clearItems();
        addItem(cancelButton);
        addItem(includeButton);
    }
    
    public void showDefaultMode() {
        clearItems();
        addItem(giveUpButton);
        addItem(secondaryButton);
        addItem(packButton);
        addItem(batchButton);
    }
}
