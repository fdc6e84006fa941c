/*
 * Lower panel of TargetWindow, a fixed 608 by 376 area. It holds a slot list and, below it, a
 * second panel that switches between a default word panel and a slot editor. Presses go to
 * whichever of the two contains the point, with the list checked first. Release and drag go to
 * both, and paint positions each one before drawing it.
 */
package app.activity.reward;

import effect.SkillEntry;
import platform.ui.graphics.Graphics;
import java.util.Vector;
import app.ui.layout.BaseView;

class TargetListPanel extends BaseView {

    final TargetWindow owner;

    TacticalSkillPanel itemList;

    private WordSkillPanel defaultPanel;
    BaseView activePanel;

    public TargetListPanel(TargetWindow owner) {
        this.owner = owner;
        this.setBounds(anchorX, anchorY, 608, 376, align);
        this.itemList = new TacticalSkillPanel(this);
        this.defaultPanel = new WordSkillPanel(this);
        this.activePanel = this.defaultPanel;
    }

    /**
     * Wraps the entry in a JobSlot tied to the owning screen before adding it to the list.
     */
    void addItem(SkillEntry word) {
        itemList.addWord(new JobSlot(this.owner.screen, word, 6));
    }

    @Override
    public void handlePress(int x, int y) {
        if(itemList.contains(x, y)){
            itemList.handlePress(x, y);
        }else if(activePanel.contains(x, y)){
            activePanel.handlePress(x, y);
        }
    }

    public void setTarget(TacticalWordsRequest request) {
        defaultPanel.setItems(request.slots);
    }

    public void showLists(Vector ids, Vector items) {
        itemList.setSlots(ids, items);
    }

    @Override
    public void paint(Graphics g) {
        itemList.setPosition(getX(), getBottom(), 36);
        itemList.paint(g);
        activePanel.setPosition(getLeft(), getBottom(), 40);
        activePanel.paint(g);
    }

    @Override
    public void handleRelease(int x, int y) {
        itemList.handleRelease(x, y);
        activePanel.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        itemList.handleDrag(x, y);
        activePanel.handleDrag(x, y);
    }

    /**
     * Builds a fresh WordSlotPanel on every call. It is seeded with the selected slot's word only
     * when that slot is a WordEntrySlot.
     */
    public void switchToSlotPanel() {
        WordSlotPanel slotPanel = new WordSlotPanel(this);
        if(itemList.getSelected() instanceof WordEntrySlot){
            slotPanel.setWords(((WordEntrySlot)itemList.getSelected()).getWord());
        }
        activePanel = slotPanel;
    }

    /**
     * Returns to the default panel, then refreshes the rule text of the selected slot when it is a
     * WordEntrySlot.
     */
    public void switchToDefault() {
        activePanel = defaultPanel;
        if(itemList.getSelected() instanceof WordEntrySlot){
            ((WordEntrySlot)itemList.getSelected()).refreshRuleText();
        }
    }

    public boolean hasSelection() {
        return itemList.hasWordAssigned();
    }
}
