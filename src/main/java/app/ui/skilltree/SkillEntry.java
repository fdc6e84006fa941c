/*
 * One row of SkillDialog: a 344 by 47 cell showing a skill's icon, name, type and cost in fixed
 * columns, with a full-size color block behind them while pressed. The constructor picks a font
 * for the name from its display width and builds the type and cost views from the skill's type and
 * slot; paint only positions and draws them.
 */
package app.ui.skilltree;

import app.ui.cell.Cell;
import app.ui.digits.HexText;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

public class SkillEntry extends Cell
{
    private effect.SkillEntry skillData;
    private ColorBlock progressBar;
    private StyledText nameLabel;
    private BaseView typeLabel;
    private BaseView costLabel;
    private ImageWidget icon;
    public SkillEntry(final effect.SkillEntry skillDetail) {
        this(skillDetail, 0, 0, 20);
    }

    public SkillEntry(final effect.SkillEntry skillData, final int x, final int y, final int anchor) {
        this.setBounds(x, y, 344, 47, anchor);
        this.skillData = skillData;
        // The block covers the whole cell but is painted only while the row is pressed.
        this.progressBar = new ColorBlock(this.getSpan(), this.getY(), 1073741823);
        // Names wider than 8 units switch to the smaller font: five wide characters count 10 and
        // take FONT_18, while eight narrow ones count 8 and keep FONT_24.
        if (this.countDisplayWidth(skillData.getName()) > 8) {
            this.nameLabel = new StyledText(GameUtil.FONT_18, skillData.getName());
        }
        else {
            this.nameLabel = new StyledText(GameUtil.FONT_24, skillData.getName());
        }
        this.nameLabel.setBaseColor(16777215);
        // Type 1 shows a SkillDetailPanel built from the count and the start and end times. For
        // cost, a zero slot shows a fixed text and any other slot shows its number through
        // HexText. Every other type gets fixed texts for both type and cost.
        if (skillData.getType() == 1) {
            this.icon = new ImageWidget(this.loadBitmap(skillData.getIconId() + ".png", 3));
            this.typeLabel = new SkillDetailPanel(skillData.getCount(), skillData.getStartTime(), skillData.getEndTime(), 64);
            if (skillData.getSlot() == 0) {
                this.costLabel = new StyledText(GameUtil.FONT_16, "\u65e0\u6d88\u8017");
                ((StyledText)this.costLabel).setBaseColor(16777215);
            }
            else {
                this.costLabel = new HexText(String.valueOf(skillData.getSlot()));
            }
        }
        else {
            this.icon = new ImageWidget(this.loadBitmap(skillData.getIconId() + ".png", 3));
            this.typeLabel = new StyledText(GameUtil.FONT_16, "\u88ab\u52a8");
            ((StyledText)this.typeLabel).setBaseColor(16777215);
            this.costLabel = new StyledText(GameUtil.FONT_16, "\u65e0\u6d88\u8017");
            ((StyledText)this.costLabel).setBaseColor(16777215);
        }
    }

    // Wide (non-Latin-1) characters count double
    private int countDisplayWidth(final String text) {
        final char[] charArray = text.toCharArray();
        int width = 0;
        for (int i = 0; i < charArray.length; ++i) {
            // Characters below code 255 count one unit; 'ÿ' itself and every character above it
            // count two.
            if (charArray[i] < 'ÿ') {
                ++width;
            }
            else {
                width += 2;
            }
        }
        return width;
    }

    @Override
    public void paint(final Graphics graphics) {
        if (this.isPressed()) {
            this.progressBar.setPosition(this.getDrawX(), this.getDrawY(), 3);
            this.progressBar.paint(graphics);
        }
        this.nameLabel.setPosition(this.getX() + 96, this.getDrawY(), 3);
        this.nameLabel.paint(graphics);
        // The icon sits 64 pixels left of the name, on the name's vertical line.
        this.icon.setPosition(this.nameLabel.getDrawX() - 64, this.nameLabel.getDrawY(), 3);
        this.icon.paint(graphics);
        this.typeLabel.setPosition(this.getX() + 192, this.getDrawY(), 3);
        this.typeLabel.paint(graphics);
        this.costLabel.setPosition(this.getX() + 280, this.getDrawY(), 3);
        this.costLabel.paint(graphics);
    }

    public effect.SkillEntry getSkillData() {
        return this.skillData;
    }
}
