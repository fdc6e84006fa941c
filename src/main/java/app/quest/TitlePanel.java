/*
 * Draws a header row 28 tall inside an InfoPanel: a label image at the left, a line image along
 * the bottom, and the quest's description in white beside the line. The text shows only after
 * bindTitle has run, and each paint places every part from this panel's current bounds.
 */
package app.quest;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.data.quest.QuestData;
import platform.ui.graphics.Graphics;

class TitlePanel extends BaseView {
    private StyledText text;
    final InfoPanel owner;
    private ImageWidget consignImage;
    private ImageWidget lineImage;
    
    public TitlePanel(final InfoPanel owner) {
        super();
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, owner.getSpan(), 28, this.align);
        this.consignImage = new ImageWidget(loadBitmap("word_consign.png", 7));
        this.lineImage =     new ImageWidget(loadBitmap("line5.png",        5));
    }
    
    public void bindTitle(final QuestData questData) {
        (this.text = new StyledText(GameUtil.FONT_20, questData.getDescription())).setBaseColor(16777215);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        // The label and the text share the label's draw y, so they stay aligned vertically.
        this.consignImage.setPosition(this.getX() + 24, this.getDrawY(), 3);
        this.consignImage.paint(graphics);
        this.lineImage.setPosition(this.consignImage.getLeft() + 16, this.getBottom(), 36);
        this.lineImage.paint(graphics);
        if (this.text != null) {
            this.text.setPosition(this.lineImage.getX() + 16, this.consignImage.getDrawY(), 6);
            this.text.paint(graphics);
        }
    }
}
