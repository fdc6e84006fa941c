/*
 * The status window: a 348 by 480 scroll panel with a title image, a bottom bar, and a
 * StatusTabsPanel as its footer. update fills the tabs and the bottom label from a character, or
 * clears both when given null.
 */
package app.status;

import app.model.data.Equipment;
import app.shop.select.ScrollPanel;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.game2.GameMain;
import engine.GameCanvas;
import platform.ui.graphics.Image;

public class StatusWindow extends ScrollPanel {

    private StatusTabsPanel detailPanel;

    private Image bottomBar;

    public StatusWindow() {
        super(348, 480);

        super.setImage(loadBitmap("line13.png", 5));
        super.setTopWidget(new ImageWidget(loadBitmap("word_role_state.png", 7)));
        // The tabs get the window's height minus 112.
        this.detailPanel = new StatusTabsPanel(this, getSpan(), getY() - 112);

        // The bottom bar is a 232 by 30 image, with the strip image drawn into it once here.
        bottomBar = GameMain.createBitmap(232, 30);
        bottomBar.getGraphics().drawImage(loadBitmap("strip7.png", 5), 0, 0, 20);

        // The label starts empty until update is given a character.
        super.setLeftWidget(new StyledText(GameCanvas.font, ""), bottomBar);
        super.setFooterWidget(this.detailPanel);
    }

    public void update(Equipment character) {
        if (character != null) {
            this.detailPanel.update(character);

            // The label is the character's name followed by fixed text, drawn with the same base
            // colour used elsewhere for labels.
            StyledText label = new StyledText(GameUtil.FONT_20, character.getName() + "的随从");
            label.setBaseColor(16777215);
            super.setLeftWidget(label, bottomBar);
        } else {
            this.detailPanel.clearPanels();

            super.setLeftWidget(new StyledText(GameCanvas.font, ""), bottomBar);
        }
    }
}
