/*
 * The panel shown for a friend entry: a NotifyFrame background and, once setFriend has run, a
 * header row and an action bar of up to four buttons. Touch handling has two phases. handlePress
 * selects the first button under the touch, and handleRelease activates a button only if it is
 * still selected and still under the touch, then clears all four. Before setFriend, nameText is
 * null and paint draws only the frame.
 */
package app.ui.friends;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import app.ui.cell.Cell;
import app.ui.widget.Smiley;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FriendPanel extends Cell
{
    StyledText nameText;
    FriendInfo friend;
    FriendHeaderRow headerRow;
    FriendAddRow addRow;
    private FriendActionBar actionBar;
    int labelWidth;
    Smiley header;
    final FriendEntry owner;
    private int color;
    private NotifyFrame layout;
    FriendActionButton transferButton;
    FriendActionButton friendButton;
    FriendActionButton talkButton;
    FriendActionButton pingButton;
    
    public FriendPanel(final FriendEntry owner, final Image image) {
        // White (0xFFFFFF) by default; setFriend switches to 0xCCCCCC when the friend's name is
        // null.
        this.color = 16777215;
        // The panel's bounds come from this frame: its span, and its getY() plus 7.
        this.layout = new NotifyFrame(2);
        // The buttons that take both a panel and a parent panel receive this panel twice, so both
        // of their fields refer to the same object.
        this.transferButton = new TransferButton(this, this);
        this.friendButton = new FriendRequestButton(this);
        this.talkButton = new TalkButton(this, this);
        this.pingButton = new PingButton(this, this);
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, this.layout.getSpan(), this.layout.getY() + 7, this.align);
    }
    
    @Override
    public void handlePress(final int x, final int y) {
        // Only one button is selected per press; where hit areas overlap, the order transfer,
        // friend, talk, ping decides.
        if (this.transferButton.containsTouch(x, y)) {
            this.transferButton.setSelected(true);
        }
        else if (this.friendButton.containsTouch(x, y)) {
            this.friendButton.setSelected(true);
        }
        else if (this.talkButton.containsTouch(x, y)) {
            this.talkButton.setSelected(true);
        }
        else if (this.pingButton.containsTouch(x, y)) {
            this.pingButton.setSelected(true);
        }
    }
    
    public void setFriend(final FriendInfo friend) {
        this.friend = friend;
        this.nameText = new StyledText(GameUtil.FONT_24, friend.playerData.getName());
        this.nameText.setBaseColor(16777215);
        // The width of five identical characters in FONT_24 gives FriendAddRow a fixed slot that
        // does not depend on the name's length.
        this.labelWidth = TextUtil.measureWidth("一一一一一", GameUtil.FONT_24);
        // A null FriendInfo.name greys the text; the displayed name still comes from playerData.
        if (friend.name == null) {
            this.color = 13421772;
            this.nameText.setBaseColor(13421772);
        }
        // The order matters because each row constructor reads what was built before it.
        // FriendHeaderRow needs header and nameText, FriendAddRow needs headerRow, and
        // FriendActionBar needs addRow.
        this.header = new Smiley(this.friend.playerData.getHeadType());
        this.headerRow = new FriendHeaderRow(this);
        this.addRow = new FriendAddRow(this);
        this.actionBar = new FriendActionBar(this);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        this.layout.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.layout.paint(graphics);
        if (this.nameText != null) {
            // Checking nameText also covers actionBar, since setFriend sets both.
            this.actionBar.setPosition(this.layout.getDrawX(), this.layout.getDrawY(), 3);
            this.actionBar.paint(graphics);
        }
    }
    
    @Override
    public void handleRelease(final int x, final int y) {
        // A press that slides off its button before release activates nothing. Example: press on
        // talk and release on ping; talk is selected but not under the touch, and ping is under it
        // but not selected, so nothing runs.
        if (this.transferButton.isSelected() && this.transferButton.containsTouch(x, y)) {
            this.transferButton.activate();
        }
        else if (this.friendButton.isSelected() && this.friendButton.containsTouch(x, y)) {
            this.friendButton.activate();
        }
        else if (this.talkButton.isSelected() && this.talkButton.containsTouch(x, y)) {
            this.talkButton.activate();
        }
        else if (this.pingButton.isSelected() && this.pingButton.containsTouch(x, y)) {
            this.pingButton.activate();
        }
        // All four are cleared after every release, whether or not a button was activated.
        this.transferButton.setSelected(false);
        this.friendButton.setSelected(false);
        this.talkButton.setSelected(false);
        this.pingButton.setSelected(false);
    }
    
    public FriendInfo getFriend() {
        return this.friend;
    }
    
    @Override
    protected void onDestroy() {
        // Each button is released on its own, and any that is null is skipped.
        if (this.transferButton != null) {
            this.transferButton.releaseResources();
        }
        if (this.friendButton != null) {
            this.friendButton.releaseResources();
        }
        if (this.talkButton != null) {
            this.talkButton.releaseResources();
        }
        if (this.pingButton != null) {
            this.pingButton.releaseResources();
        }
    }
}
