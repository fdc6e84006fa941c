/*
 * Requests the account's role templates on message 15 and builds one randomised RoleData per role
 * type for a QueuePanel. The reply holds a count-prefixed list of RoleRecord entries followed by a
 * count-prefixed list of type bytes. Each generated entry takes a random level, a rank derived
 * from it, a random type and the stats of a randomly chosen record.
 */
package app.ui.role;

import app.game2.GameMain;
import app.ui.login2.QueuePanel;
import app.ui.login2.RoleData;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import game.ui.GameClient;
import game.zodiac.GameUtils;
import game.zodiac.Zodiacs;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 玩家所有角色列表回复
 */
public class RoleListResponseHandler implements PacketHandler{
	private GameClient game;
    private boolean requesting;
    final RequestRoleListAction owner;
    public RoleListResponseHandler(RequestRoleListAction roleListAction, GameClient game) {
    	this.owner = roleListAction;
    	this.game = game;
    }

	@Override
	public String getMessageId() {
		return String.valueOf(15);
	}

	@Override
	public void handle(ByteArrayInputStream is) {
		requesting = false;
		GameUtil.popScreen();
        DataReader dis = new DataReader(is);
        // Parse or index failures are caught below; the current view is then left in place and the
        // handler is still unregistered.
        RoleRecord[] roles = null;
        try{
        	roles = new RoleRecord[dis.readByte()];//读取roles长度
        	for (int i = 0; i < roles.length; i++) {//读取role相关信息
				roles[i] = new RoleRecord(this,dis);
			}
			//读取roletype值
			byte[] typeAry = new byte[dis.readByte()];
			for(int i=0; i<typeAry.length;i++){
				typeAry[i] = dis.readByte();
			}
			
			// One generated entry per type byte; with no type bytes the panel gets an empty array.
			RoleData[]  roleDatas = new RoleData[typeAry.length];
			
			for(int j=0;j<roleDatas.length;j++){
				roleDatas[j] = new RoleData();
			}
			int index = 0;
			while (index < roleDatas.length){
				// Drawn anew for each entry, so two entries may copy the same record.
				int randomRoleIndex = GameUtils.randomBetween(0, roles.length-1);
				roleDatas[index].setRoleId(1);
				int level = GameUtils.randomBetween(1, 8);
				// The rank comes from Zodiacs.randomInGroup for the level just drawn, so the two
				// stay tied.
				int rank = Zodiacs.randomInGroup(level);
				roleDatas[index].setLevel(level);
				roleDatas[index].setRank(rank);
				roleDatas[index].setProfession(typeAry[GameUtils.randomBetween(0, typeAry.length-1)]);
				// Record fields are copied one-to-one, in this order, into the setters listed
				// here.
				roleDatas[index].setConstellation(roles[randomRoleIndex].type);
				roleDatas[index].setStrength(roles[randomRoleIndex].attack);
				roleDatas[index].setPhysique(roles[randomRoleIndex].defense);
				roleDatas[index].setIntellect(roles[randomRoleIndex].agility);
				roleDatas[index].setWisdom(roles[randomRoleIndex].magic);
				roleDatas[index].setAgility(roles[randomRoleIndex].luck);
				roleDatas[index].setLuck(roles[randomRoleIndex].spirit);
				roleDatas[index].setPower(roles[randomRoleIndex].experience);
				index++;
			}
			// The old login view is disposed only after the whole reply has parsed.
			if(game.getLoginView()!=null){
				game.getLoginView().dispose();
			}
			new QueuePanel(game,roleDatas).setListener(null);
        }catch(Exception e){
        	e.printStackTrace();
        }
        GameMain.loader.unregisterHandler(this.getMessageId());
	}
	
    /**请求角色数据*/
    public void requestRoles() {
    	// requesting is set before the send and cleared on send failure or when the reply arrives.
    	requesting = true;
    	GameUtil.pushNamedScreen("账号激活中");
        try {
        	GameMain.loader.registerHandler(this); 
            GameMain.loader.sendByte((byte)15);
        } catch (IOException e){
            e.printStackTrace();
            requesting = false;
            GameUtil.popScreen();
            GameMain.loader.unregisterHandler(this.getMessageId());
        }
    }
}
