/*
 * Builds one row of a SkillList for a skill entry. The kind given to the constructor decides which
 * parts the row has and what colors they use. Kinds 1 to 3 get a level label, kind 4 a talent word
 * image, and kinds 1 and 4 may add a bracketed tag. paint lays out a lock mark, a level label or
 * talent image, the icon and the name from left to right, with the tag near the left edge.
 */
package game.ui.jobtree;

import effect.SkillEntry;
import app.graphics.ColorFilter;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SkillCell extends BaseView {
    private ImageWidget lockIcon;
    private StyledText nameLabel;
    private StyledText levelLabel;
    final SkillList owner;
    /**
     * Row kind given by the list, kept as a byte; the owning list reads it through getKind when
     * scrolling.
     */
    private byte kind;
    private ImageWidget icon;
    private ImageWidget talentIcon;
    private StyledText specialLabel;

    public SkillCell(SkillList skillList, SkillEntry skillInfo, int kind) {
        super();
        this.owner = skillList;
        this.nameLabel = new StyledText(GameUtil.FONT_18, skillInfo.getName());
        this.nameLabel.setBaseColor(0xFFFFFF);
        this.kind = (byte)kind;
        // Skills whose own kind is 1 use an icon chosen by icon id; any other skill uses an image
        // for its type, e.g. type 2 loads "type2.png".
        Image image = skillInfo.getKind() == 1 ? loadBitmap("" + skillInfo.getIconId() + ".png", 3) : loadBitmap("type" + skillInfo.getType() + ".png", 3);
        // kind 3 is a locked skill (grayed out), kind 4 a talent
        switch (kind) {
            // Kind 1 shows a white level label plus the tag in white.
            case 1: {
                this.levelLabel = new StyledText(GameUtil.FONT_16, skillList.formatLevel(skillInfo.getLevel()));
                this.levelLabel.setBaseColor(0xFFFFFF);
                this.specialLabel = new StyledText(GameUtil.FONT_14, "(\u7279\u6b8a\u6280)");
                this.specialLabel.setBaseColor(0xFFFFFF);
                break;
            }
            // Kind 2 shows only a white level label.
            case 2: {
                this.levelLabel = new StyledText(GameUtil.FONT_16, skillList.formatLevel(skillInfo.getLevel()));
                this.levelLabel.setBaseColor(0xFFFFFF);
                break;
            }
            case 3: {
                this.levelLabel = new StyledText(GameUtil.FONT_16, skillList.formatLevel(skillInfo.getLevel()));
                this.levelLabel.setBaseColor(7829367);
                // The grayscale copy becomes the icon here, so the null check below keeps it
                // instead of the colored image.
                Image grayImage = ColorFilter.toGrayscale(image, 0);
                this.icon = new ImageWidget(grayImage);
                this.nameLabel.setBaseColor(7829367);
                break;
            }
            case 4: {
                // In a talent row the tag only appears when the skill's own kind is 1, and it uses
                // the same color as the name.
                if (skillInfo.getKind() == 1) {
                    this.specialLabel = new StyledText(GameUtil.FONT_14, "(\u7279\u6b8a\u6280)");
                    this.specialLabel.setBaseColor(12368252);
                }
                this.talentIcon = new ImageWidget(loadBitmap("word_talent.png", 7));
                this.nameLabel.setBaseColor(12368252);
            }
        }
        // Every kind except 3 ends up with the original colored image.
        if (this.icon == null) {
            this.icon = new ImageWidget(image);
        }
        // The lock image is loaded for every row but only painted for kind 3.
        this.lockIcon = new ImageWidget(loadBitmap("lock.png", 5));
        // Each row is one strip high and as wide as the owning list.
        this.setBounds(0, 0, skillList.getSpan(), skillList.strip.getHeight(), 20);
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.kind == 3) {
            this.lockIcon.setPosition(this.getX() + 32, this.getDrawY(), 10);
            this.lockIcon.paint(graphics);
        }
        // This branch relies on kind being 1 to 4, because only those kinds set either levelLabel
        // or talentIcon.
        if (this.levelLabel != null) {
            this.levelLabel.setPosition(this.getX() + 56, this.getDrawY(), 3);
            this.levelLabel.paint(graphics);
            this.icon.setPosition(this.levelLabel.getLeft() + 24, this.getDrawY(), 3);
            this.icon.paint(graphics);
        } else {
            this.talentIcon.setPosition(this.getX() + 56, this.getDrawY(), 3);
            this.talentIcon.paint(graphics);
            this.icon.setPosition(this.talentIcon.getLeft() + 24, this.getDrawY(), 3);
            this.icon.paint(graphics);
        }
        // The name follows the icon at a fixed 24-pixel offset from its draw point, whichever
        // element came before the icon.
        this.nameLabel.setPosition(this.icon.getDrawX() + 24, this.icon.getDrawY(), 6);
        this.nameLabel.paint(graphics);
        if (this.specialLabel != null) {
            this.specialLabel.setPosition(this.getLeft() - 30, this.nameLabel.getDrawY(), 10);
            this.specialLabel.paint(graphics);
        }
    }

    public byte getKind() {
        return this.kind;
    }
}
