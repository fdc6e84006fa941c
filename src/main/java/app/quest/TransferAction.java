/*
 * Button that builds the transfer choice menu for a quest. Activating it replaces the panel's
 * transferBox with a new PageMenu. The first page is the deliverer entry, followed by one page per
 * objective unless the quest kind is 4. Each page is a TransferTask carrying the quest key and a
 * small payload that picks the destination.
 */
package app.quest;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import app.data.quest.QuestData;
import app.data.quest.QuestObjective;
import platform.ui.graphics.Image;

class TransferAction
extends WordFrameButton {
    final TransferPanel panel;
    private QuestData task;

    public TransferAction(TransferPanel transferPanel, QuestData quest) {
        this.panel = transferPanel;
        this.task = quest;
    }

    @Override
    public Image createLightImage() {
        return this.loadBitmap("word_transfer.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        // No menu is built without a quest, though the sound has already played.
        if (this.task == null) return;
        // Any open menu is replaced. TransferPanel.paint draws it below this button while
        // transferBox is non-null.
        this.panel.transferBox = new PageMenu(this.panel);
        // The deliverer page always comes first, with a one-byte payload of 0.
        this.panel.transferBox.addPage(new TransferTask(this.panel, "\u4ea4\u4ed8\u4eba\uff1a" + this.task.getDelivererName(), this.task.getKey(), new byte[1]));
        // Kind 4 quests get only the deliverer page.
        if (this.task.getKind() == 4) return;
        byte index = 0;
        while (true) {
            if (index >= this.task.objectives.size()) return;
            // Kind 3 payloads are two bytes, 1 and the index; other kinds use the index plus one.
            // The second objective (index 1) therefore gets {1, 1} for kind 3 and {2} otherwise.
            byte[] target = this.task.getKind() == 3 ? new byte[]{1, index} : new byte[]{(byte)(index + 1)};
            QuestObjective objective = (QuestObjective)this.task.objectives.elementAt(index);
            this.panel.transferBox.addPage(new TransferTask(this.panel, objective.getText(), this.task.getKey(), target));
            ++index;
        }
    }
}
