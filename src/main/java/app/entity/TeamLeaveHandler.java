/*
 * Handles server message 81, which removes a member from a party; a leading status byte selects
 * the case. Status 0 carries a leader id, a member id and a kick flag. It may post a chat message,
 * removes the member from the leader's party, and lays out the local role's views once the role no
 * longer has a party. Statuses 1 and 2 show fixed messages, and other values do nothing.
 */
package app.entity;

import app.game3.GameScreen;
import app.team.TeamScreen;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

public class TeamLeaveHandler
implements PacketHandler {
    final SceneController owner;

    public TeamLeaveHandler(SceneController sceneController) {
        this.owner = sceneController;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(81);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        DataReader dataReader = new DataReader(stream);
        try {
            switch (dataReader.readByte()) {
                case 0: {
                    int leaderId = dataReader.readInt();
                    int memberId = dataReader.readInt();
                    byte kickFlag = dataReader.readByte();
                    // The message shows only when the flag is 1, the local world's party is led by
                    // leaderId, and the local id is the removed member but not the leader.
                    if (kickFlag == 1 && GameScreen.world.party != null && GameScreen.world.party.getLeaderId() == leaderId && GameScreen.world.id == memberId && GameScreen.world.id != leaderId) {
                        TeamScreen.chatPanel.addMessage(64, "", "\u4f60\u88ab\u79fb\u51fa\u961f\u4f0d\uff01");
                    }
                    // Removal goes through the leader actor's party and is skipped when that actor
                    // or its party is missing.
                    if (this.owner.getActor(String.valueOf(leaderId)) != null && this.owner.getActor(String.valueOf(leaderId)).party != null) {
                        this.owner.getActor(String.valueOf(leaderId)).party.removeMember(leaderId, memberId, this.owner.role, this.owner.roleManager, false, this.owner.chatBox);
                    }
                    // If the local role still has a party nothing more is done; otherwise its
                    // children are laid out and the chat scroll is reset.
                    if (this.owner.role.party != null) break;
                    this.owner.role.layoutChildren();
                    TeamScreen.chatPanel.resetScroll();
                    break;
                }
                case 1: {
                    GameUtil.showMessage("\u9000\u51fa\u961f\u4f0d\u5931\u8d25\uff01", 1);
                    break;
                }
                case 2: {
                    GameUtil.showMessage("\u4e0d\u662f\u961f\u957f\u6ca1\u6709\u8e22\u4eba\u6743\u9650\uff01", 1);
                    break;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
