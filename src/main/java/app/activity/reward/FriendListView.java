/*
 * Friend list panel with a row of icon buttons along the bottom. Above them it shows either a
 * scrollable list of friends or, when the feature is locked by level, a hint message with only an
 * exit button. When unlocked, construction starts the list request through FriendListLoader, whose
 * reply fills the list via refreshFriends and sets locked. Touch input goes to the buttons or the
 * list depending on where it lands, and onDestroy releases each distinct button once.
 */
package app.activity.reward;

import app.feature.FeatureUnlocks;
import app.feature.HintLabel;
import app.model.FriendCache;
import app.model.social.FriendInfo;
import app.shop.select.BlinkButton;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import game.ui.screen.ProgressBar;

public class FriendListView extends ProgressBar {
    /**
     * True once nothing is left to load: set at once in the locked-feature case, or by
     * FriendListResponseHandler after the list arrives.
     */
    boolean locked;
    final FriendListScreen screen;
    /**
     * The button set currently drawn and hit-tested; it starts as allButtons.
     */
    BlinkButton[] mainButtons;
    /**
     * The bottom buttons of the unlocked view, or only the exit button when the feature is locked;
     * onDestroy releases every entry.
     */
    BlinkButton[] allButtons;
    BlinkButton[] friendButtons;
    BlinkButton[] extraButtons;
    FriendListPanel list;
    FriendListLoader loader;
    FriendCache friendCache;
    /**
     * Non-null only when the feature is locked, and then every input and paint method takes the
     * buttons-only path.
     */
    private HintLabel toast;
    private ImageWidget title = new ImageWidget(loadBitmap("screen_title_friend_larger.png", 5));

    public FriendListView(FriendListScreen screen) {
        this.screen = screen;
        if (FeatureUnlocks.isLevelReached(2)) {
            this.allButtons = new BlinkButton[5];
            this.allButtons[0] = new BlinkButton(loadBitmap("function_icon_ping.png", 5));
            this.allButtons[0].setListener(new BlacklistTabAction(this));
            this.allButtons[1] = new BlinkButton(loadBitmap("function_icon_periphery.png", 5));
            this.allButtons[1].setListener(new FriendTabAction(this));
            this.allButtons[2] = new BlinkButton(loadBitmap("function_icon_add.png", 5));
            this.allButtons[2].setListener(new AddFriendAction(this));
            this.allButtons[3] = new BlinkButton(loadBitmap("function_icon_remove.png", 5));
            this.allButtons[3].setListener(new RemoveFriendAction(this));
            this.allButtons[4] = new BlinkButton(loadBitmap("function_icon_exit.png", 5));
            this.allButtons[4].setListener(new FriendExitAction(this));
            this.friendButtons = new BlinkButton[2];
            this.friendButtons[0] = new BlinkButton(loadBitmap("function_icon_friend.png", 5));
            this.friendButtons[0].setListener(new DefaultTabAction(this));
            // The exit button in allButtons is the same instance in friendButtons and
            // extraButtons. onDestroy skips it in friendButtons and extraButtons, so a shared
            // button is destroyed once.
            this.friendButtons[1] = this.allButtons[this.allButtons.length - 1];
            this.extraButtons = new BlinkButton[3];
            this.extraButtons[0] = new BlinkButton(loadBitmap("function_icon_friend.png", 5));
            this.extraButtons[0].setListener(new DefaultTabAction(this));
            this.extraButtons[1] = new BlinkButton(loadBitmap("function_icon_remove.png", 5));
            this.extraButtons[1].setListener(new BlockPlayerAction(this));
            this.extraButtons[2] = this.allButtons[this.allButtons.length - 1];
            this.list = new FriendListPanel(this, getDrawX(), getTop() + 98, 840, getY() - 102, 17);

            this.friendCache = new FriendCache();
            this.mainButtons = this.allButtons;
            this.loader = new FriendListLoader(this);
            return;
        }
        // Locked-feature path: no list, loader or cache is created, so list stays null.
        this.allButtons = new BlinkButton[1];
        this.allButtons[0] = new BlinkButton(loadBitmap("function_icon_exit.png", 5));
        this.allButtons[0].setListener(new FriendExitAction(this));
        this.mainButtons = this.allButtons;
        this.toast = new HintLabel("该功能尚未开启！", FeatureUnlocks.getUnlockHint(2));
        this.locked = true;
    }

    void refreshFriends(FriendListLoader friendListLoader) {
        for (int i = 0; i < friendListLoader.friends.size(); i++) {
            FriendEntry friendEntry = (FriendEntry) friendListLoader.friends.elementAt(i);
            // Name-only entries carry nothing beyond the name, so a cached FriendInfo with the
            // same name replaces theirs when one exists.
            if (friendEntry.label == null) {
                FriendInfo cached = this.friendCache.get(friendEntry.info.getName());
                if (cached != null) {
                    friendEntry.info = cached;
                }
            }
            // Every entry is appended, whether or not it found a cached match.
            this.list.addEntry(friendEntry);
        }
    }

    @Override
    public void handlePress(int x, int y) {
        // When the feature is locked, only the buttons can take a press.
        if (this.toast != null) {
            for (int i = 0; i < this.mainButtons.length; i++) {
                if (this.mainButtons[i].containsTouch(x, y)) {
                    this.mainButtons[i].setSelected(true);
                    return;
                }
            }
        } else if (!this.list.containsTouch(x, y)) {
            for (int i = 0; i < this.mainButtons.length; i++) {
                if (this.mainButtons[i].containsTouch(x, y)) {
                    this.mainButtons[i].setSelected(true);
                    return;
                }
            }
        } else {
            // A press inside the list goes only to the list; outside it, the first button
            // containing the press is selected.
            this.list.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        this.title.setPosition(getBarX() + 128, getBarY() - 44, 3);
        this.title.paint(g);
        for (int i = 0; i < this.mainButtons.length; i++) {
            // Buttons are right-aligned 130 pixels apart: with five buttons, i = 0 sits at bar
            // width − 16 − 520 and i = 4 at bar width − 16.
            this.mainButtons[i].setPosition(getBarWidth() - 16 - ((((this.mainButtons.length - 1) - i) * 130)), getBarHeight(), 10);
            this.mainButtons[i].paint(g);
        }
        if (this.toast == null) {
            this.list.paint(g);
        } else {
            this.toast.setPosition(getDrawX(), getDrawY(), 3);
            this.toast.paint(g);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        if (this.toast != null) {
            for (int i = 0; i < this.mainButtons.length; i++) {
                if (this.mainButtons[i].isSelected() && this.mainButtons[i].containsTouch(x, y)) {
                    this.mainButtons[i].activate();
                }
                this.mainButtons[i].setSelected(false);
            }
            return;
        }
        // Every button is checked and cleared before the list also receives the release.
        for (int i = 0; i < this.mainButtons.length; i++) {
            if (this.mainButtons[i].isSelected() && this.mainButtons[i].containsTouch(x, y)) {
                this.mainButtons[i].activate();
            }
            this.mainButtons[i].setSelected(false);
        }
        this.list.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        if (this.toast == null) {
            this.list.handleDrag(x, y);
        }
    }

    public boolean isLocked() {
        return this.locked;
    }

    @Override
    public void onDestroy() {
        // Each allButtons entry is released here, including the shared exit button.
        for (int i = 0; i < this.allButtons.length; i++) {
            this.allButtons[i].releaseResources();
        }
        BlinkButton exit = this.allButtons[this.allButtons.length - 1];
        releaseExtra(this.friendButtons, exit);
        releaseExtra(this.extraButtons, exit);
        if (this.list != null) {
            this.list.releaseResources();
        }
    }

    private static void releaseExtra(BlinkButton[] buttons, BlinkButton shared) {
        if (buttons == null) {
            return;
        }
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != shared) {
                buttons[i].releaseResources();
            }
        }
    }


}
