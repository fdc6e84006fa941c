/*
 * Draws one row of the friend list. bindData builds the labels from a FriendEntry, paint lays them
 * out around a background frame, and press and release hit-test three per-row buttons. An entry
 * with a null label is drawn as offline, with a dimmer color and no detail line or avatar. The
 * buttons follow a select-on-press, activate-on-release pattern, so handlePress must come before
 * handleRelease for a tap to count.
 */
package app.activity.reward;

import app.ui.cell.Cell;
import game.util.ColorUtil;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.widget.Smiley;

public class FriendItem extends Cell {
    private StyledText detailLabel;
    private StyledText statusLabel;
    private Smiley levelIcon;
    private FriendItemButton mailButton;
    private FriendItemButton talkButton;
    private FriendItemButton transferButton;
    final FriendListView owner;
    FriendEntry data;
    private ImageWidget frame;
    private ImageWidget avatar;
    private StyledText levelLabel;
    private StyledText nameLabel;
    /**
     * Name color restored when the highlight is turned off. It starts at 16777215 and bindData
     * switches it to 13421772 for offline entries, so setHighlight(false) keeps an offline name
     * dim.
     */
    private int offlineColor;

    public FriendItem(FriendListView friendListView, Image image) {
        this.offlineColor = 16777215;
        this.owner = friendListView;
        this.frame = new ImageWidget(image);
        this.transferButton = new TransferButton(this, this);
        this.mailButton = new MailButton(this, this);
        this.talkButton = new TalkButton(this, this);
        // The height is the frame image height plus 7, which leaves a gap between stacked rows.
        setBounds(anchorX, anchorY, image.getWidth(), image.getHeight() + 7, align);
    }

    @Override // app.gui.Cell
    public void handlePress(int x, int y) {
        if (this.transferButton.containsTouch(x, y)) {
            this.transferButton.setSelected(true);
        } else if (this.mailButton.containsTouch(x, y)) {
            this.mailButton.setSelected(true);
        } else if (this.talkButton.containsTouch(x, y)) {
            this.talkButton.setSelected(true);
        }
    }

    public void bindData(FriendEntry friendEntry) {
        this.data = friendEntry;
        // A level of 0 is shown as "Lv.--"; a level of 12 gives "Lv.12".
        this.levelLabel = new StyledText(Font.getFont(0, 2, 24), "Lv." + (friendEntry.info.getLevel() == 0 ? "--" : new StringBuilder().append(friendEntry.info.getLevel()).toString()));
        this.levelLabel.setBaseColor(16777215);
        this.nameLabel = new StyledText(GameUtil.FONT_24, friendEntry.info.getName());
        this.nameLabel.setBaseColor(16777215);
        // A highlighted entry replaces the mail button with a FriendRequestButton, so that slot
        // sends an add-friend request instead.
        if (friendEntry.highlighted) {
            this.mailButton = new FriendRequestButton(this);
        }
        // A null label marks a name-only entry from the friend list reply, which carries no
        // status, note or label.
        if (friendEntry.label == null) {
            this.offlineColor = 13421772;
            this.statusLabel = new StyledText(GameUtil.FONT_20, "离线");
            this.statusLabel.setBaseColor(13421772);
            this.levelLabel.setBaseColor(13421772);
            this.nameLabel.setBaseColor(13421772);
        } else {

            StringBuffer stringBuffer = new StringBuffer();
            // The detail line is the state name, plus " · note" when the note is not empty.
            // note must be non-null on this path.
            stringBuffer.append(ColorUtil.stateName(friendEntry.info.getStatus()));
            if (!friendEntry.note.equals("")) {
                stringBuffer.append(" \u00b7 " + friendEntry.note);
            }
            this.detailLabel = new StyledText(GameUtil.FONT_20, stringBuffer.toString());
            this.detailLabel.setBaseColor(16777215);
            this.statusLabel = new StyledText(GameUtil.FONT_20, friendEntry.label);
            this.statusLabel.setBaseColor(16777215);
            this.avatar = new ImageWidget(loadBitmap("line6.png", 5));
        }
        // Built for both online and offline entries, so paint can use it whenever nameLabel is
        // set.
        this.levelIcon = new Smiley(friendEntry.info.getProfession());
    }

    public void setHighlight(boolean z) {
        // Must be called after bindData, since nameLabel is created there.
        this.nameLabel.setBaseColor(z ? 16763955 : this.offlineColor);
    }

    @Override // app.gui.Cell
    public void paint(Graphics graphics) {
        this.frame.setPosition(getDrawX(), getDrawY(), 3);
        this.frame.paint(graphics);
        // nameLabel is only set by bindData, so an unbound row draws just its frame.
        if (this.nameLabel != null) {
            // Centers the icon horizontally on a point 56 pixels right of the frame's x.
            this.levelIcon.setPosition((this.frame.getX() + 56) - (this.levelIcon.getSpan() >> 1), this.frame.getDrawY(), 6);
            this.levelIcon.paint(graphics);
            this.levelLabel.setPosition(this.frame.getX() + 136, this.frame.getDrawY(), 3);
            this.levelLabel.paint(graphics);
            // The name sits 16 pixels right of the level label's left edge, level with its bottom.
            this.nameLabel.setPosition(this.levelLabel.getLeft() + 16, this.levelLabel.getBottom(), 36);
            this.nameLabel.paint(graphics);
            // avatar is set only for online entries, which also have detailLabel; the detail line
            // goes 6 pixels above the avatar's center and the status 6 pixels below.
            if (this.avatar != null) {
                this.avatar.setPosition(this.frame.getDrawX(), this.frame.getDrawY(), 3);
                this.avatar.paint(graphics);
                this.detailLabel.setPosition(this.avatar.getDrawX(), this.avatar.getDrawY() - 6, 33);
                this.detailLabel.paint(graphics);
                this.statusLabel.setPosition(this.avatar.getDrawX(), this.avatar.getDrawY() + 6, 17);
                this.statusLabel.paint(graphics);
            } else {
                this.statusLabel.setPosition(this.frame.getDrawX(), this.frame.getDrawY(), 3);
                this.statusLabel.paint(graphics);
            }
            // Each button is placed from the previous button's x and draw y, chaining mail, then
            // talk, then transfer.
            this.mailButton.setPosition((this.frame.getLeft() - 16), this.frame.getDrawY(), 10);
            this.mailButton.paint(graphics);
            this.talkButton.setPosition(this.mailButton.getX(), this.mailButton.getDrawY(), 10);
            this.talkButton.paint(graphics);
            this.transferButton.setPosition(this.talkButton.getX(), this.talkButton.getDrawY(), 10);
            this.transferButton.paint(graphics);
        }
    }

    @Override // app.gui.Cell
    public void handleRelease(int x, int y) {
        // A button fires only if it was selected on press and the release is still inside it; all
        // three are then cleared so the next tap starts fresh.
        if (this.transferButton.isSelected() && this.transferButton.containsTouch(x, y)) {
            this.transferButton.activate();
        } else if (this.mailButton.isSelected() && this.mailButton.containsTouch(x, y)) {
            this.mailButton.activate();
        } else if (this.talkButton.isSelected() && this.talkButton.containsTouch(x, y)) {
            this.talkButton.activate();
        }
        this.transferButton.setSelected(false);
        this.mailButton.setSelected(false);
        this.talkButton.setSelected(false);
    }

    public FriendEntry getData() {
        return this.data;
    }

    @Override // app.gui.Cell
    protected void onDestroy() {
        if (this.transferButton != null) {
            this.transferButton.releaseResources();
        }
        if (this.mailButton != null) {
            this.mailButton.releaseResources();
        }
        if (this.talkButton != null) {
            this.talkButton.releaseResources();
        }
    }
}
