/*
 * Handles the reply on message 212 to the request that SwornBrotherMenuAction sends. It reads one
 * result byte and, for codes 1 to 9, adds a matching notice to the team chat panel, passing 64 and
 * an empty string first. The byte fields work as case labels because they are final and
 * initialised with constant expressions.
 */
package app.duel;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.team.TeamScreen;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;

public class PkMenuResultHandler implements PacketHandler {
	final SwornBrotherMenuAction owner;
	public PkMenuResultHandler(SwornBrotherMenuAction owner) {
		this.owner = owner;
	}

	/**
	 * The case labels use these names, so changing a value here changes which code each notice
	 * answers. resultNone has no case and adds no message.
	 */
	public final byte resultNone = 0;// 没有状态错误

	public final byte targetMissing = 1;// 对方不存在

	public final byte pkDisabled = 2;// 对方PK功能未开启

	public final byte notInBody = 3;// 对象不在身边

	public final byte notIdle = 4;// 对象不在空闲状态

	public final byte teamMember = 5;// 队员不能PK

	public final byte protectedTarget = 6;//对象在保护时间内

	public final byte lowRank = 7;//对象爵位等级不够

	public final byte guardNearby = 8;//这附近守卫森严，还是出城再说吧！

	public final byte knightRankRequired = 9;//骑士爵位以上才能开启此功能

	@Override
	public String getMessageId() {
		return String.valueOf(212);
	}

	@Override
	public void handle(ByteArrayInputStream data) {
		DataReader dr = new DataReader(data);
		try {
			byte result = dr.readByte();
			// Codes outside 1 to 9, such as 0 or 10, match no case and add nothing, but still
			// reach the unregister call.
			switch (result) {
			case targetMissing:
				TeamScreen.chatPanel.addMessage(64, "", "对方不存在。");
				break;
			case pkDisabled:
				TeamScreen.chatPanel.addMessage(64, "", "对方PK功能未开启。");
				break;
			case notInBody:
				TeamScreen.chatPanel.addMessage(64, "", "对象不在身边。");
				break;
			case notIdle:
				TeamScreen.chatPanel.addMessage(64, "", "对象不在空闲状态。");
				break;
			case teamMember:
				TeamScreen.chatPanel.addMessage(64, "", "队员不能PK！");
				break;
			case protectedTarget:
				TeamScreen.chatPanel.addMessage(64, "", "对象在保护时间内！");
				break;
			case lowRank:
				TeamScreen.chatPanel.addMessage(64, "", "对象爵位等级不够！");
				break;
			case guardNearby:
				TeamScreen.chatPanel.addMessage(64, "", "这附近守卫森严，还是出城再说吧！");
				break;
			case knightRankRequired:
				TeamScreen.chatPanel.addMessage(64, "", "骑士爵位以上才能开启此功能！");
				break;
			}
			// Unregisters after each result, but not when reading the byte throws.
			GameMain.loader.unregisterHandler(this.getMessageId());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
