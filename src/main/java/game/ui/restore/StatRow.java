/*
 * Draws one stat line of the restore dialog. The top line holds a title and a max note; below it
 * come the current label, a value, an arrow, a second value, a change group and a result group.
 * Three of the setters also keep a short field, but only restoreAmount is read back, through
 * getRestoreAmount, which StatusPanel sums. Every position is recomputed in each paint call, so no
 * layout is needed before the first frame.
 */
package game.ui.restore;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class StatRow extends BaseView {
    private StyledText titleLabel;
    private StyledText maxLabel;

    private StyledText currentLabel;

    private StyledText valueLabel;
    private ImageWidget arrowIcon;
    private StyledText afterLabel;

    private StyledText restoreLabel;
    private StyledText changeLabel;

    private StyledText costLabel;
    private StyledText resultLabel;

    private Image stripImage;

    private short baseValue;
    private short bonus;
    private short restoreAmount;

    public StatRow() {
        titleLabel = new StyledText(GameUtil.FONT_24_STYLE3, "");
        titleLabel.setBaseColor(0xffffff);

        maxLabel = new StyledText(GameUtil.FONT_24_STYLE3, "(Max 0)");
        maxLabel.setBaseColor(0xffffff);

        currentLabel = new StyledText(GameUtil.FONT_24_STYLE3, "0");
        currentLabel.setBaseColor(0xffffff);

        valueLabel = new StyledText(GameUtil.FONT_24_STYLE3, "0");
        valueLabel.setBaseColor(0xffffff);

        arrowIcon = new ImageWidget(loadBitmap("arrow.png", 5));

        afterLabel = new StyledText(GameUtil.FONT_24_STYLE3, "0");
        afterLabel.setBaseColor(0xffffff);

        restoreLabel = new StyledText(GameUtil.FONT_24_STYLE3, "恢复");
        restoreLabel.setBaseColor(0xffffff);

        changeLabel = new StyledText(GameUtil.FONT_24_STYLE3, "0");
        changeLabel.setBaseColor(0xffffff);

        costLabel = new StyledText(GameUtil.FONT_24_STYLE3, "费用");
        costLabel.setBaseColor(0xffffff);

        resultLabel = new StyledText(GameUtil.FONT_24_STYLE3, "0");
        resultLabel.setBaseColor(0xffffff);

        stripImage = loadBitmap("strip8.png", 5);
        setBounds(anchorX, anchorY, 560, 70, align);
    }

    public void setTitle(String str) {
        titleLabel.setText(str);
    }

    public void setCurrentText(String str) {
        currentLabel.setText(str);
    }

    @Override
    public void paint(Graphics g) {
        titleLabel.setPosition(getX(), getTop(), 20);
        maxLabel.setPosition(titleLabel.getLeft() + 10, titleLabel.getDrawY(), 6);

        // The second line hangs off the row's bottom edge, 30 to the right of the title's X. Every
        // later widget on that line shares currentLabel's draw Y.
        currentLabel.setPosition(titleLabel.getX() + 30, getBottom(), 36);

        // The strip is drawn before any label is painted, so the labels appear on top of it.
        g.drawImage(stripImage, getDrawX(), currentLabel.getDrawY(), 3);
        valueLabel.setPosition(currentLabel.getLeft() + 12, currentLabel.getDrawY(), 6);
        arrowIcon.setPosition(valueLabel.getLeft() + 12, currentLabel.getDrawY(), 6);
        afterLabel.setPosition(arrowIcon.getLeft() + 12, currentLabel.getDrawY(), 6);

        // Fixed offsets of 250 and 400 from the row's X start the change and result groups. Those
        // columns therefore stay put within the 560-wide row however long the earlier values are.
        restoreLabel.setPosition(getX() + 250, currentLabel.getDrawY(), 6);
        changeLabel.setPosition(restoreLabel.getLeft() + 10, currentLabel.getDrawY(), 6);

        costLabel.setPosition(getX() + 400, currentLabel.getDrawY(), 6);
        resultLabel.setPosition(costLabel.getLeft() + 10, currentLabel.getDrawY(), 6);

        titleLabel.paint(g);
        maxLabel.paint(g);
        currentLabel.paint(g);
        valueLabel.paint(g);
        arrowIcon.paint(g);
        afterLabel.paint(g);
        restoreLabel.paint(g);
        changeLabel.paint(g);
        costLabel.paint(g);
        resultLabel.paint(g);
    }

    public void setMaxText(int val) {
        maxLabel.setText("(Max " + val + ")");
    }

    public void setBaseValue(int val) {
        baseValue = (short) val;
        valueLabel.setText(val + "");
    }

    public void setBonus(int val) {
        bonus = (short) val;
        afterLabel.setText(val + "");
    }

    public void setChange(int val) {
        changeLabel.setText("" + val);
    }

    public void setResult(int val) {
        // The short cast wraps large values: 40000 is stored as -25536, while the label still
        // shows 40000 because it is built from the int.
        restoreAmount = (short) val;
        resultLabel.setText("" + val);
    }

    public int getRestoreAmount() {
        return restoreAmount;
    }
}
