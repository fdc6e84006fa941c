/*
 * Draws one "growth" row for a SkillList: a fixed word image followed by a line of text. Its size
 * comes from the owning list, so it fills exactly one striped slot like the skill rows.
 */
package game.ui.jobtree;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class GrowthEntry extends BaseView {
    final SkillList owner;
    private ImageWidget growthIcon = new ImageWidget(loadBitmap("word_growth.png", 7));
    private StyledText growthLabel;

    public GrowthEntry(SkillList skillList, String text) {
        super();
        this.owner = skillList;
        this.growthLabel = new StyledText(GameUtil.FONT_18, text);
        this.growthLabel.setBaseColor(0xFFFFFF);
        // The height is one strip image, so this row lines up with the list's alternating
        // background stripes.
        this.setBounds(anchorX, anchorY, skillList.getSpan(), skillList.strip.getHeight(), align);
    }

    @Override
    public void paint(Graphics graphics) {
        this.growthIcon.setPosition(this.getX() + 56, this.getDrawY(), 3);
        this.growthIcon.paint(graphics);
        // The text is placed relative to the icon's left edge, so moving the icon also moves the
        // text.
        this.growthLabel.setPosition(this.growthIcon.getLeft() + 16, this.getDrawY(), 6);
        this.growthLabel.paint(graphics);
    }
}
