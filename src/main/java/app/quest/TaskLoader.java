package app.quest;

import app.game2.GameMain;
import data.stream.DataWriter;
import app.data.quest.QuestData;
import java.io.ByteArrayOutputStream;

/**
 * Requests one quest's details. ready becomes true after TaskLoadHandler has parsed them and
 * handed them to the panel, or when sending the request fails.
 */
class TaskLoader {
    public boolean ready;
    final TransferPanel panel;
    QuestData task;

    public TaskLoader(TransferPanel transferPanel, String questId) {
        this.panel = transferPanel;
        this.task = new QuestData();
        this.task.setKey(questId);
        try {
            GameMain.loader.registerHandler(new TaskLoadHandler(this));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
            // Mode byte 2, then the quest id; the reply arrives under message id 137.
            dataWriter.writeByte(2);
            dataWriter.writeUTF(questId);
            byte[] data = byteArrayOutputStream.toByteArray();
            GameMain.loader.sendBytes((byte)-119, data);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            this.ready = true;
        }
    }
}
