/*
 * Handles the server's reply on message 240 to leaving the arena queue. It reads one result byte:
 * 0 shows a notice that the match is left and rewards are settled, then resets the team status
 * bar. Any other value shows a notice that the player is not in the queue.
 */
package app.duel;

import java.io.ByteArrayInputStream;

import app.ui.shop.GameUtil;
import app.team.TeamScreen;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class ArenaExitHandler implements PacketHandler {
    final TeamQuitDialog owner;
    ArenaExitHandler(TeamQuitDialog owner) {this.owner = owner;}
    @Override
    public String getMessageId(){
    	return String.valueOf(240);
    }
    
	@Override
	public void handle(ByteArrayInputStream data){
		try {
			DataReader dr = new DataReader(data);
			// Only the first byte is read, and anything after it in the packet is ignored.
			byte result = dr.readByte();
			switch (result) {
			case 0:
				GameUtil.showMessage("您已退出比赛，比赛奖励已结算，请注意查收！",0);
				TeamScreen.statusBar.reset();
				break;
			default:
				GameUtil.showMessage("您没有在竞技赛队列中",2);
				break;
			}
			dr.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs even when reading throws, so the handler for message 240 is removed after every
		// packet.
		GameMain.loader.unregisterHandler(getMessageId());
	}

}
