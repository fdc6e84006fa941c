package app.activity.reward;

import app.data.hero.HeroData;
import game.chat.ChatMessage;
import app.team.TeamScreen;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import app.entity.SceneController;
import data.stream.DataReader;
import data.stream.DataWriter;
import app.game3.GameScreen;

/**
 * Handles the reply to command 45. RecruitButton registers it for a free recruit and
 * RecruitConfirmButton after confirmation.
 */
class RecruitResponse implements PacketHandler {
	final RecruitButton owner;
	private HeroData unit;
	
	public RecruitResponse(RecruitButton owner, HeroData unit){
		this.owner = owner;
		this.unit = unit;
	}
	
	/**
	 *	处理招募佣兵的消息 
	 */
	@Override
	public String getMessageId() {
		// This must match the 45 sent with the recruit command.
		return String.valueOf((byte)45);
	}

	@Override
	public void handle(ByteArrayInputStream message) {
		// This undoes the pushMenuScreen done before sending, and it runs for every reply type.
		GameUtil.popScreen();
		
		try {
			DataReader in  = new DataReader(message);
			byte type = in.readByte();
			
			if (type == 0) {
				this.owner.owner.closeDialog();
			}
			showResult(type, unit, this.owner.owner.itemData.star < this.owner.owner.itemData.grade);
			
			//关闭输入流
			in.close();			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//通知加载器处理完毕
		GameMain.loader.unregisterHandler(getMessageId());
	}

	/**
	 * Shows the outcome of a recruit reply. On success a new unit (isNew) joins the world's troop
	 * and is announced to the server with 0x99; otherwise the existing unit is renamed.
	 */
	static void showResult(byte type, HeroData unit, boolean isNew) {
		// Type values outside 0 to 4 show nothing.
		switch(type){
		case 0://成功收编
			ChatMessage msg = new ChatMessage(64, "", "¤ffffff佣兵¤ffcc33" + unit.getName() + "¤ffffff受到你强大气场的影响，决定追随你。");
			TeamScreen.chatPanel.addMessage(msg);
			SceneController.minimap.addEntry("mer.png", unit.getName(), 6, 0, 0);
			
			//将新的英雄加入到英雄列表
			if(isNew){
				GameScreen.world.addChild(unit.getId(), unit.getName(), unit.getSpriteX(), unit.getSpriteY());
				// The same child setters as the team record load (RecordLoadHandler): level, then the
				// four stats in order.
				GameScreen.world.setChildPriority(unit.getId(), unit.getLevel());	
				GameScreen.world.setChildSpeed(unit.getId(), unit.getAtk());
				GameScreen.world.setChildBaseSpeed(unit.getId(), unit.getDef());
				GameScreen.world.setChildAltSpeed(unit.getId(), unit.getSpd());
				GameScreen.world.setChildSpeedAlt(unit.getId(), unit.getLuck());
				
				try{
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					DataWriter out = new DataWriter(bos);
					out.writeInt(unit.getId());
					
					byte[] body = bos.toByteArray();
					bos.close();
					out.close();
					
					// (byte)0x99 is -103 as a signed byte.
					GameMain.loader.sendBytes((byte)0x99, body);
				} catch (Exception e){
					e.printStackTrace();
				}
			} else {
				GameScreen.world.setChildName(unit.getId(), unit.getName());
			}
							
			break;
		case 1://收编失败
			GameUtil.showMessage("佣兵创建失败", 1);
			break;
		case 2://货币不足
			SoundEffects.playSound((byte)0, 1);
			GameUtil.showMessage("您的宝石不足，充值就能获得宝石哟！", 2);
			break;
		case 3://金钱不足
			SoundEffects.playSound((byte)0, 1);				
			GameUtil.showMessage("您的金钱不足！", 2);
			break;
		case 4://已经满员
			GameUtil.showMessage("佣兵队列已满，不能再收编佣兵了！", 2);
			break;
		}
	}
}
