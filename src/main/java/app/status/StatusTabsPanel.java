/*
 * The top panel of the status window: a name banner, a refresh button, and one of two content
 * panels (the stats list or the item and skill details). The button switches between the two
 * panels by changing activePanel. update fills the banner and both panels from one character, and
 * clearPanels empties them. Input goes to whichever panel is active.
 */
package app.status;

import app.data3.ProfessionData;
import effect.SkillEntry;
import app.model.data.Equipment;
import app.ui.layout.BaseView;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class StatusTabsPanel extends BaseView {

    final StatusWindow owner;

    private NameBanner banner;

    /**
     * Package-visible, like itemPanel and activePanel, so RefreshButton can read and swap them.
     */
    StatsListPanel statsPanel;

    private RefreshButton refreshButton;
    ItemDetailPanel itemPanel;
    BaseView activePanel;

    public StatusTabsPanel(StatusWindow window, int width, int height) {
        owner = window;
        setBounds(anchorX, anchorY, width, height, align);
        banner = new NameBanner();
        // Both content panels get the height left under the banner, plus 8.
        statsPanel = new StatsListPanel(window, getSpan(), getY() - banner.getY() + 8);
        refreshButton = new RefreshButton(this);
        itemPanel = new ItemDetailPanel(window, getSpan(), getY() - banner.getY() + 8);
        activePanel = statsPanel;
    }

    @Override
    public void handlePress(int x, int y) {
        // The active panel takes priority; the refresh button is selected only when the press
        // misses that panel.
        if (activePanel.containsTouch(x, y)) {
            activePanel.handlePress(x, y);
        } else if (refreshButton.containsTouch(x, y)) {
            refreshButton.setSelected(true);
        }

    }

    public void update(Equipment character) {
        banner.setInfo(character);
        statsPanel.update(character);
        // The item panel is cleared first, so rows from a previous character do not pile up in its
        // list.
        itemPanel.clear();
        itemPanel.setItem(character.getRank(), character.getLevel(), character.getExp(), character.getMaxExp());
        // Growth rates are cast to int, which drops any fraction. Because the left side is already
        // a String, the '%' below appends the character itself and not its numeric code.
        itemPanel.setText("\u529b\u91cf " + (int) character.getStrRate() + "%");
        itemPanel.setText("\u4f53\u8d28 " + (int) character.getConRate() + "%");
        itemPanel.setText("\u7cbe\u795e " + (int) character.getSpiRate() + '%');
        itemPanel.setText("\u777f\u667a " + (int) character.getWisRate() + '%');
        itemPanel.setText("\u654f\u6377 " + (int) character.getAgiRate() + '%');
        itemPanel.setText("\u5e78\u8fd0 " + (int) character.getLukRate() + '%');

        ProfessionData professionData = new ProfessionData();
        // Professions and skills are looked up by the character's rank, the same value given to
        // setItem as the job.
        professionData.loadProfessions(character.getRank());
        Vector list = professionData.getProfessions();

        int i;
        SkillEntry entry;
        for (i = 0; i < list.size(); ++i) {
            entry = (SkillEntry) list.elementAt(i);
            // Every profession is added in state 4.
            itemPanel.addEntry(entry, 4);
        }

        list = professionData.getSkills();

        // Skills above the character's level are shown in state 3
        for (i = 0; i < list.size(); ++i) {
            entry = (SkillEntry) list.elementAt(i);
            // For example, at level 10 a skill that needs level 12 is added in state 3, while a
            // level 8 skill keeps its own state.
            if (entry.getLevel() > character.getLevel()) {
                itemPanel.addEntry(entry, 3);
            } else {
                itemPanel.addEntry(entry, entry.getState());
            }
        }

    }

    @Override
    public void paint(Graphics g) {
        banner.setPosition(getX(), getTop() + 8, 20);
        banner.paint(g);
        activePanel.setPosition(getDrawX(), banner.getBottom(), 17);
        activePanel.paint(g);
        refreshButton.setPosition(getLeft() - 24, banner.getDrawY(), 10);
        refreshButton.paint(g);
    }

    @Override
    public void handleRelease(int x, int y) {
        activePanel.handleRelease(x, y);
        if (refreshButton.isSelected() && refreshButton.containsTouch(x, y)) {
            refreshButton.activate();
        }

        // The button is deselected on every release, so a release away from the button cancels it.
        refreshButton.setSelected(false);
    }

    @Override
    public void handleDrag(int x, int y) {
        activePanel.handleDrag(x, y);
    }

    public void clearPanels() {
        banner.clear();
        statsPanel.clearValues();
        itemPanel.clear();
    }
}
