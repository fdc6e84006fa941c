/*
 * Draws the caption block inside an InfoPanel: a label image, three separator lines spaced down
 * the panel, and wrapped white text holding the quest name and its objective progress. The text
 * shows only after bindText has run; before that, paint draws only the images. Height is fixed at
 * 120 and width follows the owner's span.
 */
package app.quest;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.data.quest.QuestData;
import app.data.quest.QuestObjective;
import platform.ui.graphics.Graphics;

class CaptionPanel extends BaseView {
    private StyledText text;
    final InfoPanel owner;
    private ImageWidget contextImage;
    private ImageWidget separatorA;
    private ImageWidget separatorB;
    private ImageWidget separatorC;
    
    public CaptionPanel(final InfoPanel owner) {
        super();
        this.owner = owner;
        this.setBounds(this.anchorX, this.anchorY, owner.getSpan(), 120, this.align);
        this.contextImage = new ImageWidget(loadBitmap("word_context.png", 7));
        this.separatorA = new ImageWidget(loadBitmap("line9.png",         5));
        // The separators share one image but each has its own widget, because paint places each
        // one separately.
        this.separatorB = new ImageWidget(loadBitmap("line9.png",         5));
        this.separatorC = new ImageWidget(loadBitmap("line9.png",         5));
    }
    
    /**
     * Builds the quest name, then '$', then each reward as "name count/max" joined by "、". For
     * example A 1/3 and B 0/2 give "Name$A 1/3、B 0/2". Kind 4 gets the name only.
     */
    public void bindText(final QuestData q) {
        final StringBuffer description = new StringBuffer();
        description.append(q.getName());
        if (q.getKind() != 4) {
            description.append('$');
            for (int i = 0; i < q.objectives.size(); ++i) {
                final QuestObjective rewardEntry = (QuestObjective)q.objectives.elementAt(i);
                description.append(new StringBuilder(String.valueOf(rewardEntry.getText())).append(" ").append(rewardEntry.getProgress()).append("/").append(rewardEntry.getTotal()).toString());
                if (i < q.objectives.size() - 1) {
                    description.append("、");
                }
            }
        }
        (this.text = new StyledText(GameUtil.FONT_20, description.toString(), this.separatorA.getSpan() - 32, 19)).setBaseColor(16777215);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        this.contextImage.setPosition(this.getX() + 24, this.getTop() + 8, 17);
        this.contextImage.paint(graphics);
        // The gap between separators is a third of this panel's y, not of its height: for y 300,
        // each line sits 100 below the one above it.
        final int divY = this.getY() / 3;
        this.separatorA.setPosition(this.contextImage.getLeft() + 16, this.contextImage.getBottom() + 4, 36);
        this.separatorA.paint(graphics);
        this.separatorB.setPosition(this.separatorA.getX(), this.separatorA.getTop() + divY, 36);
        this.separatorB.paint(graphics);
        this.separatorC.setPosition(this.separatorB.getX(), divY + this.separatorB.getTop(), 36);
        this.separatorC.paint(graphics);
        if (this.text != null) {
            // The text sits 16 right of the first separator and 10 above the label image's draw y,
            // so its vertical place follows the label image, not the lines.
            this.text.setPosition(this.separatorA.getX() + 16, this.contextImage.getDrawY() - 10, 20);
            this.text.paint(graphics);
        }
    }
}
