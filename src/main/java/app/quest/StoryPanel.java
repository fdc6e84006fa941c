/*
 * Builds a scroll panel of size 480 from a quest title bar as the top widget, an InfoPanel as the
 * footer widget, a TaskRewardBar as the side widget, and a close button. bindData sends one quest
 * to all three parts. getProgress and setVisible pass through InfoPanel to its reward board.
 */
package app.quest;

import game.command.Action;
import app.shop.select.ScrollPanel;
import app.ui.widget.button.AbstractToggle;
import app.data.quest.QuestData;

public class StoryPanel extends ScrollPanel {
    private TaskRewardBar footerPanel;
    private InfoPanel contentPanel;
    private Action listener;
    private QuestTitleBar headerPanel;
    
    public StoryPanel() {
        super(480);
        this.headerPanel = new QuestTitleBar(this);
        this.contentPanel = new InfoPanel(this);
        this.footerPanel = new TaskRewardBar(this);
        this.setTopWidget(this.headerPanel);
        this.setFooterWidget(this.contentPanel);
        this.setSideWidget(this.footerPanel);
        this.addItem(new QuestCloseButton(this));
    }

    /**
     * Runs the listener if one was set; with none set, nothing more happens here.
     */
    final void onClosed() {
        if (this.listener != null) {
            this.listener.execute();
        }
    }
    
    public void setListener(final Action listener) {
        this.listener = listener;
    }
    
    public void bindData(final QuestData questData) {
        this.headerPanel.setQuestTitle(questData);
        this.contentPanel.bindData(questData);
        this.footerPanel.addRewards(questData);
    }
    
    public void setVisible(final boolean visible) {
        this.contentPanel.setVisible(visible);
    }
    
    /**
     * Adds the toggle as one more item, the same way the close button was added.
     */
    public void addOverlay(final AbstractToggle toggle) {
        this.addItem(toggle);
    }
    
    public int getProgress() {
        return this.contentPanel.getProgress();
    }
}
