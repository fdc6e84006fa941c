/*
 * Maps a command's action name to its numeric code, its position in a fixed name table.
 */
package app.gm;

public class GmCodes {


	/**
	 * The position is the code; empty names at positions 0 and 7 keep the other positions matching
	 * the handler keys in GameScreen.
	 */
	private static final String[] actionNames = {
		"","提升权限","增加金钱","增加人物经验","增加宝石","地图移动","召唤玩家","","制造物品","增加职业经验",
		"增加声望","制造符文","增加技能经验","制造特殊装备","清空活动列表","强制下线","发送礼包"};

	public static byte findActionCode(String actionName){
		for(byte i=0;i<actionNames.length;i++){
			if(actionNames[i].equals(actionName)){
				return i;
			}
		}
		// Both not found and a match at position 0 give 0, which callers treat as an unknown
		// action.
		return 0;
	}
}
