/*
 * Row that shows the sacrifice success chance: a divider image with a title badge and a percent
 * text. The panel sizes itself to that row, starts at 100% and is drawn centred on its own
 * position. setSuccessRate replaces the text.
 */
package app.sacrifice.forge;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import game.ui.hud.ItemIcon;
import platform.ui.graphics.Graphics;

class SuccessRatePanel extends BaseView {
    private ItemIcon successLine;
    private PercentDigitText successText;
    final SacrificeWindow owner;

    public SuccessRatePanel(SacrificeWindow window) {
        super();
        // Built like the need row in SacrificeNeedPanel, so the two rows line up in
        // SacrificeWindow.
        this.successLine = new ItemIcon(loadBitmap("line7.png", 5), 56);
        this.successText = new PercentDigitText();
        this.owner = window;
        // Starts at the same 100% that SacrificeWindow.reset restores.
        this.successText.setText(String.valueOf("100%"));
        this.successLine.setBadge(new ImageWidget(loadBitmap("word_title_success_probability.png", 7)));
        this.successLine.setSubBadge(successText);
        this.setBounds(anchorX, anchorY, this.successLine.getSpan(), this.successLine.getY(), this.align);
    }

    public void setSuccessRate(int rate) {
        // Shown with a percent sign, so 75 becomes "75%".
        this.successText.setText(rate + "%");
    }

    @Override
    public void paint(Graphics g) {
        this.successLine.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.successLine.paint(g);
    }
}
