/*
 * Shows the large icon and label for the entry MapView aims at, on a bar placed 50 above the
 * owner's top. MapView calls select with an index into menuEntries and hides the bar with
 * setDirty(false); each select makes it visible again.
 */
package game.ui.map;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import app.ui.menu.entry.GearMenuButton;

import platform.ui.graphics.Graphics;

class MenuBar extends BaseView {
    final MapView owner;
    private ImageWidget background;
    private ImageWidget iconImage;
    private ImageWidget labelImage;

    /**
     * Rows follow MapView's item order 0 to 5; row 6 is the trail entry, whose icon path is not
     * loaded because the highlight button is drawn in its place.
     */
    private final String[][] menuEntries = {
            {"menu_icon_dun_big.png", "map_word_menubar_6.png"},
            {"menu_icon_action_big.png", "map_word_menubar_1.png"},
            {"menu_icon_guild_big.png", "map_word_menubar_8.png"},
            {"menu_icon_bag_big.png", "map_word_menubar_3.png"},
            {"menu_icon_figure_big.png", "map_word_menubar_4.png"},
            {"menu_icon_friend_big.png", "map_word_menubar_5.png"},
            {"menu_icon_friend_big.png", "map_word_menubar_7.png"}
    };

    /**
     * Starts at -1 so the first select loads images.
     */
    private byte selectedIndex = -1;
    /**
     * Works as the visibility flag: paint draws nothing while it is false.
     */
    private boolean dirty;
    private GearMenuButton highlight;

    public MenuBar(MapView owner, AbstractToggle toggle, int index) {
        super();
        this.owner = owner;
        select(toggle, index);
        dirty = true;
        highlight = new GearMenuButton();
    }

    public void select(AbstractToggle entry, int index) {
        if (background == null) {
            background = new ImageWidget(loadBitmap("map_menubar_linear.png", 24));
        }

        // Images are reloaded only when the index changes, old ones released first; a repeated
        // index or a null entry only makes the bar visible.
        if (entry != null && selectedIndex != index) {
            selectedIndex = (byte) index;

            if (iconImage != null) {
                iconImage.releaseResources();
                iconImage = null;
            }

            if (labelImage != null) {
                labelImage.releaseResources();
                labelImage = null;
            }

            if (selectedIndex != 6) {
                iconImage = new ImageWidget(loadBitmap(menuEntries[selectedIndex][0], 24));
            }

            labelImage = new ImageWidget(loadBitmap(menuEntries[selectedIndex][1], 24));
        }
        dirty = true;
    }

    @Override
    public void paint(Graphics g) {
        if (dirty) {
            background.setPosition(owner.getDrawX(), owner.getTop() - 50, 33);
            // labelImage must have been loaded by an earlier select with a non-null entry.
            labelImage.setPosition(background.getDrawX(), background.getDrawY(), 6);
            background.paint(g);

            if (selectedIndex == 6) {
                highlight.setPosition(background.getDrawX() - 5,
                        background.getDrawY(), 10);
                highlight.paint(g);
            } else {
                iconImage.setPosition(background.getDrawX() - 5,
                        background.getDrawY(), 10);
                iconImage.paint(g);
            }
            labelImage.paint(g);
        }
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
