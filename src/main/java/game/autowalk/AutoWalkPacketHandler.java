/*
 * Decodes the server's replies to auto walk requests for one AutoWalkButton. The first byte
 * selects the group, and a group byte of 1 stops auto walk. A group byte of 0 is followed by a
 * sub-code: 0 starts auto walk with a time limit, 1 stops it and opens VipDialog with a chat
 * notice, 2 stops it, and 3 stops it with a different notice. Other codes are ignored.
 */
package game.autowalk;

import app.game.GameResetter;
import app.game2.GameMain;
import app.team.TeamScreen;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;

public class AutoWalkPacketHandler implements PacketHandler {
    final AutoWalkButton owner;

    public AutoWalkPacketHandler(AutoWalkButton owner) {
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        // 146 is the unsigned value of the (byte) -110 that AutoWalkButton sends.
        return String.valueOf(146);
    }

    @Override
    public void handle(ByteArrayInputStream b) {
        DataReader is = new DataReader(b);
        try {
            switch (is.readByte()) {
                case 0:
                    byte msgId = is.readByte();
                    System.out.println("index" + msgId);
                    switch (msgId) {
                        case 0: //激活
                            // The long is in milliseconds and is stored as whole seconds. For
                            // example, 1,800,000 becomes 1800, which AutoWalkButton draws as a
                            // 180-degree sector.
                            GameResetter.timeLimit = (int) (is.readLong() / 1000);
                            owner.currentIcon = owner.autoWalkOffIcon;
                            AutoWalkManager.setAutoWalkActive(true);
                            // Both flags are set, so AutoWalkManager starts walking and the banner
                            // appears on the next frame.
                            AutoWalkManager.setAutoWalkReady(true);
                            break;
                        case 1: //结束
                            owner.stopAutoWalk();
                            GameMain.switchScene(new VipDialog(owner));
                            TeamScreen.chatPanel.addMessage(64, "", "自动挂机结束！");
                            break;
                        case 2:
                            owner.stopAutoWalk();
                            break;
                        case 3:
                            owner.stopAutoWalk();
                            TeamScreen.chatPanel.addMessage(64, "", "当前非空闲状态！");
                            break;
                        default:
                            break;
                    }
                    break;
                case 1:
                    owner.stopAutoWalk();
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
