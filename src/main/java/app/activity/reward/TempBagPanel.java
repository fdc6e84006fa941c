/*
 * One-line white reminder "请及时处理“临时背包”中的物品！" (deal with the items in the temporary bag promptly),
 * built from three text pieces so that the quoted name can use its own font.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

class TempBagPanel extends BaseView {
    final BackpackWindow owner;
    private StyledText label = new StyledText(GameUtil.FONT_16, "请及时处理");
    private StyledText title;
    private StyledText suffix;

    public TempBagPanel(BackpackWindow backpackWindow) {
        super();
        this.owner = backpackWindow;
        this.label.setBaseColor(16777215);
        // The quoted name uses the font returned by Font.getFont(0, 1, 18), while the other two
        // pieces use FONT_16.
        this.title = new StyledText(Font.getFont(0, 1, 18), "“临时背包”");
        this.title.setBaseColor(16777215);
        this.suffix = new StyledText(GameUtil.FONT_16, "中的物品！");
        this.suffix.setBaseColor(16777215);
        // Width is the sum of the three spans, so changing any text resizes the panel; height
        // comes from the first label's getY().
        setBounds(this.anchorX, this.anchorY, this.label.getSpan() + this.title.getSpan() + this.suffix.getSpan(), this.label.getY(), this.align);
    }

    @Override
    public void paint(Graphics dc) {
        this.label.setPosition(getX(), getDrawY(), 6);
        this.label.paint(dc);
        // Each piece is placed at the previous piece's getLeft() and draw y, which chains the
        // three into one line.
        this.title.setPosition(this.label.getLeft(), this.label.getDrawY(), 6);
        this.title.paint(dc);
        this.suffix.setPosition(this.title.getLeft(), this.title.getDrawY(), 6);
        this.suffix.paint(dc);
    }
}
