/*
 * Handles server message 80, which adds a member to a party. A non-zero leader id means success:
 * the leader gets a PartyManager and a Badge if it has none, and the member is added to that party
 * and shares the same party object. The member's movement is stopped and its controller cleared,
 * and the local role's child views are rebuilt if it is in a party. A zero leader id is followed
 * by an error code byte.
 */
package app.entity;

import app.entity.badge.Badge;
import ad.party.PartyManager;
import app.game.GameResetter;
import app.game3.GameScreen;
import app.team.TeamScreen;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

public class TeamJoinHandler
implements PacketHandler {
    final SceneController owner;

    public TeamJoinHandler(SceneController sceneController) {
        this.owner = sceneController;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(80);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        DataReader dataReader = new DataReader(stream);
        try {
            int leaderId = dataReader.readInt();
            // On success the payload is the leader id and then the member id, both ints; they are
            // used as string keys for getActor.
            if (leaderId != 0) {
                int memberId = dataReader.readInt();
                String leaderKey = String.valueOf(leaderId);
                String memberKey = String.valueOf(memberId);
                this.owner.getActor(String.valueOf(leaderKey));
                this.owner.getActor(String.valueOf(memberKey));
                // A leader without a party gets one seeded with itself through actorsById.
                if (this.owner.getActor(String.valueOf(leaderId)).party == null) {
                    PartyManager p = new PartyManager();
                    p.addMemberById(leaderId, this.owner.actorsById);
                    this.owner.getActor(leaderKey).setParty(p);
                    this.owner.getActor(leaderKey).setBadge(new Badge());
                }
                // A chat message naming the new member is posted only when the local role key is
                // already one of the leader's members and the local world id is not the joining
                // member. The loop stops at the first match.
                int i = 0;
                while (i < this.owner.getActor(leaderKey).party.getMemberCount()) {
                    if (this.owner.roleKey.equals(this.owner.getActor(leaderKey).party.getMemberId(i))) {
                        if (GameScreen.world.id != memberId) {
                            TeamScreen.chatPanel.addMessage(64, "", "\u00a4FFFFFF" + this.owner.getActor(memberKey).name + " \u00a4FFCC33\u52a0\u5165\u961f\u4f0d\uff01");
                        }
                        break;
                    }
                    ++i;
                }
                // If getActor returns null for the member, the resulting exception is printed by
                // the catch below and the remaining steps are skipped.
                this.owner.getActor(leaderKey).party.addMemberById(memberId, this.owner.actorsById);
                this.owner.getActor(memberKey).setParty(this.owner.getActor(String.valueOf(leaderId)).party);
                this.owner.getActor(memberKey).stopMoving();
                this.owner.getActor(memberKey).setController((MoveController)null);
                // While the local role is in a party, its child views are removed and refilled
                // from the roster, and the chat scroll is reset.
                if (this.owner.role.party != null) {
                    this.owner.role.removeAllChildren();
                    this.owner.role.pushRosterToView();
                    TeamScreen.chatPanel.resetScroll();
                }
            } else {
                // The failure payload is one byte. The player is reset for every code; codes 1 to
                // 7 each also post a different fixed chat message.
                byte errorCode = dataReader.readByte();
                GameResetter.resetPlayer();
                switch (errorCode) {
                    case 1: {
                        TeamScreen.chatPanel.addMessage(64, "", "\u961f\u957f\u4e0d\u5b58\u5728\uff01");
                        break;
                    }
                    case 2: {
                        TeamScreen.chatPanel.addMessage(64, "", "\u76ee\u6807\u4e0d\u5728\u4f60\u7684\u9762\u524d\uff01");
                        break;
                    }
                    case 3: {
                        TeamScreen.chatPanel.addMessage(64, "", "\u4f60\u5df2\u7ecf\u662f\u961f\u5458\u4e86\uff01");
                        break;
                    }
                    case 4: {
                        TeamScreen.chatPanel.addMessage(64, "", "\u961f\u4f0d\u5df2\u6ee1\uff01");
                        break;
                    }
                    case 5: {
                        TeamScreen.chatPanel.addMessage(64, "", "\u5bf9\u65b9\u5173\u95ed\u7ec4\u961f\uff01");
                        break;
                    }
                    case 6: {
                        TeamScreen.chatPanel.addMessage(64, "", "\u5f53\u524d\u4e0d\u80fd\u7ec4\u961f\uff01");
                        break;
                    }
                    case 7: {
                        TeamScreen.chatPanel.addMessage(64, "", "\u5bf9\u65b9\u6b63\u5728\u53c2\u52a0\u7ade\u6280\u8d5b\uff0c\u65e0\u6cd5\u52a0\u5165\u961f\u4f0d\uff01");
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
