/*
 * Handles the reply to the PK request that DuelScreen sends. It reads one result byte and posts a
 * matching message to the chat panel on channel 64 with an empty sender, then unregisters itself.
 * The public byte fields name the result codes 0 to 9 and are set once in the constructor.
 */
package app.duel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import app.game2.GameMain;
import app.team.TeamScreen;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class PkResultHandler implements PacketHandler {
    public PkResultHandler(DuelScreen context) {
        this.owner = context;
        this.resultNone = 0;
        this.targetMissing = 1;
        this.pkDisabled = 2;
        this.notInBody = 3;
        this.notIdle = 4;
        this.teamMember = 5;
        this.protectedTarget = 6;
        this.lowRank = 7;
        this.guardNearby = 8;
        this.knightRankRequired = 9;
    }

    @Override
    public String getMessageId() {
        // 212 is the unsigned value of the byte -44 that DuelScreen sends with the PK request.
        return String.valueOf(212);
    }

    @Override
    public void handle(ByteArrayInputStream in) {
        DataReader reader = new DataReader(in);
        try {
            byte resultCode = reader.readByte();
            // Code 1 means no such player, 2 the other side has PK off, 3 not nearby, 4 not idle,
            // 5 team members cannot PK, 6 protection time, 7 rank too low, 8 a heavily guarded
            // area, and 9 a knight rank is needed. Code 0 and any other code post nothing.
            switch (resultCode) {
                case 1:
                    TeamScreen.chatPanel.addMessage(64, "", "对方不存在。");
                    break;
                case 2:
                    TeamScreen.chatPanel.addMessage(64, "", "对方PK功能未开启。");
                    break;
                case 3:
                    TeamScreen.chatPanel.addMessage(64, "", "对象不在身边。");
                    break;
                case 4:
                    TeamScreen.chatPanel.addMessage(64, "", "对象不在空闲状态。");
                    break;
                case 5:
                    TeamScreen.chatPanel.addMessage(64, "", "队员不能PK！");
                    break;
                case 6:
                    TeamScreen.chatPanel.addMessage(64, "", "对象在保护时间内！");
                    break;
                case 7:
                    TeamScreen.chatPanel.addMessage(64, "", "对象爵位等级不够！");
                    break;
                case 8:
                    TeamScreen.chatPanel.addMessage(64, "", "这附近守卫森严，还是出城再说吧！");
                    break;
                case 9:
                    TeamScreen.chatPanel.addMessage(64, "", "骑士爵位以上才能开启此功能！");
                    break;
                default:
                    break;
            }

            // This call sits inside the try, so if reading the byte throws, it is skipped and the
            // handler stays registered.
            GameMain.loader.unregisterHandler(this.getMessageId());
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    final DuelScreen owner;
    /**
     * Each constant equals the code of the matching case in handle, e.g. teamMember is 5.
     */
    public final byte resultNone;
    public final byte targetMissing;
    public final byte pkDisabled;
    public final byte notInBody;
    public final byte notIdle;
    public final byte teamMember;
    public final byte protectedTarget;
    public final byte lowRank;
    public final byte guardNearby;
    public final byte knightRankRequired;
}
