/*
 * Handles the reply to the abandon request sent by GiveUpConfirm. It pops the screen pushed before
 * sending and reads one status byte. On success it closes the panel and drops the quest's cached
 * record; on failure it shows a message. It then unregisters itself.
 */
package app.quest;

import app.entity.SceneController;
import app.game2.GameMain;
import app.status.record.RecordCache;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class GiveUpHandler
implements PacketHandler {
    final GiveUpAction action;

    GiveUpHandler(GiveUpAction giveUpAction) {
        this.action = giveUpAction;
    }

    @Override
    public String getMessageId() {
        return String.valueOf((int)150);
    }

    @Override
    public void handle(ByteArrayInputStream byteArrayInputStream) {
        // Popped before parsing, so the pushed screen goes away even if reading the reply fails.
        GameUtil.popScreen();
        try {
            switch (new DataReader(byteArrayInputStream).readByte()) {
                // Status 0 means success. refresh removes the TransferPanel scene, the quest's
                // entry is removed from RecordCache under its key, and actor ids are re-sent.
                case 0: {
                    this.action.panel.refresh();
                    RecordCache.remove(this.action.task.getKey());
                    SceneController.sendAllActorIds();
                    break;
                }
                // Any non-zero status only shows a message, and the panel stays open.
                default: {
                    GameUtil.showMessage("\u5220\u9664\u4efb\u52a1\u5931\u8d25", 1);
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // This runs after the try block whether parsing succeeded or not, so each registration
        // handles at most one reply.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
