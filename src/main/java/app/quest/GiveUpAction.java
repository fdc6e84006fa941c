/*
 * Button on the quest panel that starts abandoning the bound quest. Activating it plays a sound
 * and opens a GiveUpDialog showing the quest's name. Later steps reach the panel and quest through
 * this button's fields.
 */
package app.quest;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import app.data.quest.QuestData;
import platform.ui.graphics.Image;

class GiveUpAction
extends WordFrameButton {
    final TransferPanel panel;
    QuestData task;

    public GiveUpAction(TransferPanel transferPanel, QuestData quest) {
        this.panel = transferPanel;
        this.task = quest;
    }

    @Override
    public Image createLightImage() {
        return this.loadBitmap("word_giveup.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        // The dialog keeps this button as its parent. GiveUpConfirm and GiveUpHandler read panel
        // and task from it.
        GameMain.switchScene(new GiveUpDialog(this, this.task.getName()));
    }
}
