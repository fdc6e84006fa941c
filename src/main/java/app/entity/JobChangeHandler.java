/*
 * Handles server message 163: it reads one UTF string and plays an event whose text joins the
 * owner's role name, a fixed piece of text and that string.
 */
package app.entity;

import app.game.GameResetter;
import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;

public class JobChangeHandler
implements PacketHandler {
    final SceneController owner;

    public JobChangeHandler(SceneController sceneController) {
        this.owner = sceneController;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(163);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        GameMain.closeAsset("\u63a5\u6536\u5230\u8f6c\u804c");
        DataReader dataReader = new DataReader(stream);
        // An IOException from a short or malformed payload is swallowed, so no event plays.
        try {
            String jobName = dataReader.readUTF();
            GameResetter.playEvent(new StringBuilder(String.valueOf(this.owner.role.name)).append("\u8f6c\u804c").append(jobName).toString(), 0, true);
        }
        catch (IOException e) {
        }
    }
}
