/*
 * Stacks three quest views vertically (title, caption, reward board), each 8 below the one before.
 * Positions are recomputed on every paint, so the views follow this panel. bindData feeds one
 * quest to all three, and touch input and the chosen index come only from the reward board.
 */
package app.quest;

import app.ui.layout.BaseView;
import app.data.quest.QuestData;
import platform.ui.graphics.Graphics;

class InfoPanel extends BaseView {
    final StoryPanel owner;
    private TitlePanel titlePanel;
    private CaptionPanel captionPanel;
    private QuestRewardBoard detailPanel;
    
    public InfoPanel(final StoryPanel owner) {
        super();
        this.owner = owner;
        // Width is 64 less than the owning StoryPanel's span; height is fixed at 312.
        this.setBounds(this.anchorX, this.anchorY, owner.getSpan() - 64, 312, this.align);
        this.titlePanel = new TitlePanel(this);
        this.captionPanel = new CaptionPanel(this);
        this.detailPanel = new QuestRewardBoard(this);
    }
    
    @Override
    public void handlePress(final int x, final int y) {
        // Presses are forwarded only when they land inside the board. Release and drag are
        // forwarded every time, so a gesture that leaves the board still ends there.
        if (this.detailPanel.containsTouch(x, y)) {
            this.detailPanel.handlePress(x, y);
        }
    }
    
    public void bindData(final QuestData questData) {
        this.titlePanel.bindTitle(questData);
        this.captionPanel.bindText(questData);
        this.detailPanel.setQuest(questData);
    }
    
    /**
     * Passes the flag to the board's setChoosable; nothing is hidden or shown here.
     */
    public void setVisible(final boolean choosable) {
        this.detailPanel.setChoosable(choosable);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        this.titlePanel.setPosition(this.getX(), this.getTop(), 20);
        this.titlePanel.paint(graphics);
        this.captionPanel.setPosition(this.titlePanel.getX(), this.titlePanel.getBottom() + 8, 20);
        this.captionPanel.paint(graphics);
        this.detailPanel.setPosition(this.captionPanel.getX(), this.captionPanel.getBottom() + 8, 20);
        this.detailPanel.paint(graphics);
    }
    
    @Override
    public void handleRelease(final int x, final int y) {
        this.detailPanel.handleRelease(x, y);
    }
    
    @Override
    public void handleDrag(final int x, final int y) {
        this.detailPanel.handleDrag(x, y);
    }
    
    public int getProgress() {
        return this.detailPanel.getChosenIndex();
    }
}
