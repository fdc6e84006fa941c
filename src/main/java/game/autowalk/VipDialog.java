/*
 * A popup scene that AutoWalkPacketHandler opens when the server ends auto walk. It holds a framed
 * panel, a two-sentence message, a separator and three buttons, VipDayButton, VipMonthButton and
 * CancelButton, and each button removes the scene through closeDialog. Layout is recomputed in
 * every paint, so positions follow screen size changes, and hide releases every drawable.
 */
package game.autowalk;

import app.game2.GameMain;
import app.shop.select.FramedPanel;
import app.ui.layout.ColorBlock;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

/**
 * 挂机结束后的VIP购买弹窗
 */
class VipDialog extends Scene {
    final AutoWalkButton owner;
    private final int buttonWidth;
    private FramedPanel panel;
    private AbstractToggle[] buttons;
    private ColorBlock separator;
    private StyledText messageLabel;

    public VipDialog(AutoWalkButton owner) {
        this.owner = owner;
        buttonWidth = 96;
        panel = new FramedPanel(168);
        this.buttons = new AbstractToggle[3];
        this.buttons[0] = new VipDayButton(this);
        this.buttons[1] = new VipMonthButton(this);
        this.buttons[2] = new CancelButton(this);


        // The two sentences are joined by '$' into one string for a single StyledText.
        StringBuffer sb = new StringBuffer();
        sb.append("您不是VIP，无法开启此功能。");
        sb.append('$');
        sb.append("是否购买VIP？");

        // The label is 14/16 of the panel span wide, and paint insets it by 1/16, which leaves
        // equal margins on both sides.
        this.messageLabel = new StyledText(GameUtil.FONT_22, sb.toString(), panel.getSpan() * 14 / 16, 4);
        this.messageLabel.setBaseColor(0xFFFFFF);
        // The separator's height is the label's y plus 24.
        this.separator = new ColorBlock(panel.getSpan(), this.messageLabel.getY() + 24, 0xE5000000);
    }

    /**
     * 关闭弹框
     */
    final void closeDialog() {
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        // A drag selects only the first button under the pointer and leaves any earlier selections
        // set.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].contains(x, y)) {
                buttons[i].setSelected(true);
                return;
            }

        }
    }

    @Override
    public void onPress(int x, int y) {
        // Every button under the press is activated, and then each button's selection is cleared
        // whether it was hit or not.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].contains(x, y)) {
                buttons[i].activate();
            }
            buttons[i].setSelected(false);
        }
    }

    /**
     * 面板顶部与按钮顶部之间的中点Y
     */
    public int buttonY() {
        // >> binds after -, so this adds half the gap. A panel top of 100 and a button top of 220
        // give 160.
        return panel.getTop() + (buttons[0].getTop() - panel.getTop() >> 1);
    }

    /**
     * 绘制该场景
     */
    @Override
    public void paint(Graphics g) {
        panel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        panel.paint(g);
        for (int i = 0; i < buttons.length; i++) {
            // The buttons sit side by side around the panel's draw x. With getDrawX at 240 and a
            // width of 96, their x values are 144, 240 and 336.
            this.buttons[i].setPosition(panel.getDrawX() - (buttons.length * buttonWidth >> 1) + (buttonWidth / 2) + i * buttonWidth, panel.getBottom() - 8, 33);
            buttons[i].paint(g);
        }
        // The separator is placed after the buttons, because buttonY reads the first button's top
        // as set just above.
        this.separator.setPosition(panel.getDrawX(), buttonY(), 3);
        this.separator.paint(g);
        this.messageLabel.setPosition(panel.getX() + (panel.getSpan() >> 4), buttonY() + 8, 6);
        this.messageLabel.paint(g);
    }

    /**
     * 释放该场景的资源
     */
    @Override
    public void hide() {
        if (panel != null) {
            panel.releaseResources();
        }
        if (this.separator != null) {
            this.separator.releaseResources();
        }
        if (this.messageLabel != null) {
            this.messageLabel.releaseResources();
        }
        if (this.buttons != null) {
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].releaseResources();
            }
        }
    }
}
