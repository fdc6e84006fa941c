/*
 * Loads the player's roles into the selection screen. requestRoleData shows a waiting screen,
 * registers for message 13 and sends the request. handle parses each role into a Troop plus a
 * SpriteInfo, stores them on the game, fills two RoleData slots and replaces the screen's cards
 * with action or create panels. The handler unregisters itself after each reply, including one
 * that fails to parse.
 */
package app.ui.role;

import app.game2.GameMain;
import app.entity.Troop;
import app.home.profile.RoleCard;
import app.home.profile.RoleData;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import game.zodiac.SpriteInfo;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 角色选择界面的角色列表回复
 */
public class RoleListLoadHandler implements PacketHandler{
    private boolean busy;
    RoleSelectScreen screen;
    /**
     * owner supplies the game, the layout origin and the card list; screen becomes the listener
     * handed to create panels.
     */
    final RoleSelectScreen owner;
    public RoleListLoadHandler(RoleSelectScreen roleSelectScreen, RoleSelectScreen screen) {
    	this.owner = roleSelectScreen;
    	this.screen = screen;
    }

	@Override
	public String getMessageId() {
		return String.valueOf(13);
	}

	@Override
	public void handle(ByteArrayInputStream is) {
		 busy = false;
		 GameUtil.popScreen();
		 DataReader dis = new DataReader(is);

		 try {
			// A negative count throws when the array is allocated; the exception is caught below
			// before any game or screen state is changed.
			int roleCount = dis.readByte();
			Troop[] troops = new Troop[roleCount];
			// The two arrays stay index-aligned: troops[i] and infos[i] describe the same role.
			SpriteInfo[] infos = new SpriteInfo[troops.length];
			System.out.println("长度："+troops.length);
			
			for (int i = 0; i <troops.length; i++) {
				String name = dis.readUTF();
				System.out.println("名字："+name);
				byte profession = dis.readByte();
				System.out.println("职业："+profession);
				byte level = dis.readByte();
				System.out.println("等级："+level);
				byte vipLevel = dis.readByte();
				System.out.println("vip权限："+vipLevel);
				int currentExp = dis.readInt();
				System.out.println("经验："+currentExp);
				int nextExp = dis.readInt();
				System.out.println("下级经验："+nextExp);
				int reputation = dis.readInt();
				System.out.println("声望："+reputation);
				int pk = dis.readInt();
				System.out.println("pk值："+pk);
				
				String title = dis.readUTF();
				System.out.println("爵位名字："+title);
				int fame = dis.readInt();
				System.out.println("活跃度："+fame);
				int loginNum = dis.readInt();
				System.out.println("登录次数："+loginNum);
				
				//读取扩展属性
				byte[] buffer = dis.readShortBytes();
				// The extended attributes arrive as one block read by its own reader, so the outer
				// stream moves past the whole block whatever its content.
				ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
				DataReader extendedDataIn = new DataReader(bais);			
				
				byte constellation = extendedDataIn.readByte();//星座
				System.out.println("星座："+constellation);
				byte length = extendedDataIn.readByte();
				System.out.println("称号数量："+length);
				// Title entries are read only to step over them.
				for(int j=0;j<length;j++){
					byte b = extendedDataIn.readByte();
					System.out.println("称号："+b);
				}
				byte type = extendedDataIn.readByte();
				System.out.println("职业："+type);
				byte skin = extendedDataIn.readByte();
				System.out.println("种族："+skin);
				int body = extendedDataIn.readInt();
				System.out.println("身体："+body);
				int hair = extendedDataIn.readInt();
				System.out.println("头发："+hair);
				int clothes = extendedDataIn.readInt();
				System.out.println("衣服："+clothes);
				
				troops[i] = new Troop(hair,clothes,(byte)5,body);
				troops[i].name = name;
				troops[i].level = level;
				troops[i].constellation = constellation;
				troops[i].job = profession;
				troops[i].unitLevel = loginNum;
				troops[i].pkValue = pk;
				troops[i].vipLevel = vipLevel;
				
				// SpriteInfo carries the values Troop is not given here: reputation, pk, title,
				// fame, and current and next experience.
				infos[i] = new SpriteInfo();
				infos[i].startX = reputation;
				infos[i].startY = pk;
				infos[i].label = title;
				infos[i].rows = fame;
				infos[i].columns = currentExp;
				infos[i].frames = nextExp;
			}
			owner.game.setTroops(troops);
			// Exactly two slots are built whatever the count, so extra roles get no card and
			// absent ones stay default RoleData.
			RoleData[] roleDatas = new RoleData[2];
			for(int i=0;i<roleDatas.length;i++){
				roleDatas[i] = new RoleData();
			}
			int roleLength = troops.length;
			if(roleLength>2){
				roleLength = 2;
			}
			for(int i=0;i<roleLength;i++){
				Troop troop = troops[i];
				SpriteInfo info = infos[i];
				roleDatas[i].setRank(troop.rank);//军衔
				roleDatas[i].setStatus(troop.status);//标识
				roleDatas[i].setVipLevel(troop.vipLevel);//vip
				roleDatas[i].setName(troop.name);//名字
				roleDatas[i].setLevel(troop.level);//等级
				// Points are the experience still needed, e.g. next 500 minus current 320 gives
				// 180.
				roleDatas[i].setPoints(info.frames-info.columns);
				roleDatas[i].setStatus(troop.job);//职业
				roleDatas[i].setTier(troop.constellation);//星座
				roleDatas[i].setTitle(info.label);
				roleDatas[i].setExp(info.startX);
				roleDatas[i].setPower(info.startY);
				roleDatas[i].setFame(info.rows);
				roleDatas[i].setPortrait(troop);
			}
			// The full arrays, not only the two shown, are handed to the game's role list.
			owner.game.getRoleList().setRoles(troops, infos);
			RoleCard[] newItems = new RoleCard[roleDatas.length];
			for(int i=0;i<roleDatas.length;i++){
				// A slot with positive getPrimary() gets an action panel, otherwise a create
				// panel; both receive the 1-based slot number.
				if(roleDatas[i].getPrimary()>0){
					//角色界面：有角色的情况
					newItems[i] = new RoleActionPanel(owner.scrollX,owner.listTop,roleDatas[i],i+1, owner.game);
				}else{
					//角色界面：没角色的情况，显示创建角色
					newItems[i] = new CreateRolePanel(owner.scrollX,owner.listTop,i+1, screen, owner.game, roleDatas, i);
				}
			}
			// setItems moves the new cards to the old cards' positions and offsets, so the layout
			// is kept.
			owner.setItems(newItems);
		 } catch (Exception e){
			 e.printStackTrace();
		 }
		 GameMain.loader.unregisterHandler(this.getMessageId());
	}
	
    /**请求角色数据*/
    public void requestRoleData() {
        try {
        	GameUtil.pushNamedScreen("加载人物数据");
        	// Registering before sending lets an immediate reply find its handler; on failure the
        	// registration and the waiting screen are undone.
        	GameMain.loader.registerHandler(this); 
            GameMain.loader.sendByte((byte)13);
            busy = true;
        } catch (IOException e){
            e.printStackTrace();
            GameMain.loader.unregisterHandler(this.getMessageId());
            GameUtil.popScreen();
        }
    }
}
