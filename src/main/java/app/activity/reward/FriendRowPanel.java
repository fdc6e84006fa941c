/*
 * Cell that draws one reward record: a block background, the item icon and name, an optional level
 * frame, and a status line holding either the claimed text or the day label. Claimed records show
 * a grayscale icon. Unclaimed records with hasHint also get a corner label and a highlight sized
 * to the cell.
 */
package app.activity.reward;

import app.ui.effect.Highlight;
import app.graphics.ColorFilter;
import app.ui.cell.Cell;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.PropBlock;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game.ui.hud.EffectList;
import game.ui.hud.LevelFrame;

class FriendRowPanel extends Cell {
    private PropBlock panel;
    final JobManagerPanel owner;
    private EffectList iconPanel;
    private StyledText namePanel;
    private LevelFrame levelPanel;
    private StyledText statusLabel;
    private FriendRecord record;
    private ImageWidget itemIcon;
    private Highlight newHint;

    public FriendRowPanel(JobManagerPanel parent, FriendRecord friendRecord) {
        this.owner = parent;
        this.record = friendRecord;
        this.panel = new PropBlock();
        this.namePanel = new StyledText(pickFontForLabel(this.record.item.getName()), this.record.item.getName());
        this.namePanel.setBaseColor(16777215);
        // A level frame is added only for items whose type is not 7 and whose level is above 1.
        if (this.record.item.getType() != 7 && this.record.item.getLevel() > 1) {
            this.levelPanel = new LevelFrame(this.record.item);
        }
        if (this.record.claimed) {
            Image grayRgbImage = ColorFilter.toGrayscale(this.record.item.getIcon(), 255);
            this.iconPanel = new EffectList(grayRgbImage);
            this.statusLabel = new StyledText(pickFontForLabel("\u5df2\u9886\u53d6"), "\u5df2\u9886\u53d6");
            this.statusLabel.setBaseColor(65280);
        } else {
            this.iconPanel = new EffectList(this.record.item.getIcon());
            // day is zero-based, so day 0 is labelled with 1.
            String bubbleText = (this.record.day + 1) + "\u65e5\u5956\u52b1";
            this.statusLabel = new StyledText(pickFontForLabel(bubbleText), bubbleText);
            this.statusLabel.setBaseColor(16777215);
            if (this.record.hasHint) {
                this.itemIcon = new ImageWidget(loadBitmap("label_new.png", 6));
                this.newHint = new Highlight(this.panel.getSpan() + 2, this.panel.getY() + 8);
            }
        }
        // The cell is 2 pixels wider and 8 pixels taller than the block, the same size the
        // highlight is given.
        setBounds(anchorX, anchorY, this.panel.getSpan() + 2, this.panel.getY() + 8, align);
    }

    /**
     * Picks the smaller font when the text is too wide. Characters below 255 count as one and all
     * others as two, and a total above 10 selects FONT_12. For example, six characters of 255 or
     * more count 12 and get FONT_12, while ten ASCII characters count 10 and keep FONT_16.
     */
    private Font pickFontForLabel(String text) {
        char[] chars = text.toCharArray();
        int length = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < 255) {
                length++;
            } else {
                length += 2;
            }
        }
        return length > 10 ? GameUtil.FONT_12 : GameUtil.FONT_16;
    }

    @Override
    public void paint(Graphics graphics) {
        // While pressed, the block shifts 1 pixel right and down; the icon, name, status and
        // badges follow because they are positioned from the block.
        if (isPressed()) {
            this.panel.setPosition(getDrawX() + 1, getDrawY() + 1, 3);
        } else {
            this.panel.setPosition(getDrawX(), getDrawY(), 3);
        }
        this.panel.paint(graphics);
        this.iconPanel.setPosition(this.panel.getDrawX(), this.panel.getDrawY(), 3);
        this.iconPanel.paint(graphics);
        this.namePanel.setPosition(this.panel.getDrawX(), this.panel.getBottom() - 4, 33);
        this.namePanel.paint(graphics);
        if (this.levelPanel != null) {
            this.levelPanel.setPosition(getLeft(), getBottom() - 28, 40);
            this.levelPanel.paint(graphics);
        }
        this.statusLabel.setPosition(this.panel.getDrawX(), this.panel.getTop() + 18, 3);
        this.statusLabel.paint(graphics);
        // The corner label and highlight exist only for unclaimed records with hasHint.
        if (this.itemIcon != null) {
            this.itemIcon.setPosition(this.panel.getLeft(), this.panel.getTop(), 24);
            this.itemIcon.paint(graphics);
        }
        if (this.newHint != null) {
            this.newHint.setPosition(this.panel.getDrawX() + 1, this.panel.getDrawY(), 3);
            this.newHint.paint(graphics);
        }
    }

    public FriendRecord getRecord() {
        return this.record;
    }
}
