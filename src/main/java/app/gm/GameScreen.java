/*
 * Shows the command help text in a scrolling list over a backdrop, with a command button and an
 * exit button along its bottom edge. A command line typed into the dialog returns through
 * executeCommand, which splits off the action name, turns it into a numeric code with GmCodes, and
 * runs the CommandHandler stored under that code. The touch callbacks share state through the
 * buttons' selected flags: onDrag marks a button, and onPress activates it only if it is still
 * marked and still under the touch.
 */
package app.gm;

import java.util.Hashtable;

import app.gm.command.CommandHandler;
import app.gm.command.RaisePermissionCommand;
import app.gm.command.AddReputationCommand;
import app.gm.command.CreateRuneCommand;
import app.gm.command.AddSkillExperienceCommand;
import app.gm.command.CreateSpecialEquipmentCommand;
import app.gm.command.ClearActivityListCommand;
import app.gm.command.KickPlayerCommand;
import app.gm.command.SendGiftPackCommand;
import app.gm.command.AddMoneyCommand;
import app.gm.command.AddExperienceCommand;
import app.gm.command.AddGemsCommand;
import app.gm.command.MoveToMapCommand;
import app.gm.command.SummonPlayerCommand;
import app.gm.command.CreateItemCommand;
import app.gm.command.AddJobExperienceCommand;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class GameScreen extends Scene {
  /**
   * One list row per entry; the " " entries give blank rows between sections. The numbers in the
   * help match the handler keys, and number 7 appears in neither.
   */
  public String[] helpText ={

     "** 注意：[ ]内为输入的内容，正常输入命令时不需输入[ ]"," ", "1、提升权限",
     "权限等级：大于20", "说明：设置一名玩家的权限等级","格式：提升权限 [玩家名称] [权限等级]", " ", "2、增加金钱",
     "权限等级：大于10", "说明：增加一名玩家的金币","格式：增加金钱 [玩家名称] [金钱]", " ",
     "3、增加人物经验",
     "权限等级：大于10", "说明：增加一名玩家的经验","格式：增加人物经验 [玩家名称] [经验]", " ", "4、增加宝石",
      "权限等级：大于10", "说明：增加一名玩家的经验","格式：增加宝石 [玩家名称] [宝石]", " ", "5、地图移动",
       "权限等级：大于10", "说明：移动到指定地图的指定地点","格式：地图移动 [地图编号,行坐标,列坐标]"," ",
        "6、召唤玩家",
        "权限等级：大于10", "说明：将一名玩家召唤到你身边","格式：召唤玩家 [玩家名称]"," ",
        "8、制造物品", "权限等级：大于10", "说明：制造一件物品交予某玩家","格式：制造物品 [玩家名称] [类型,编号,数量,参数,绑定]"," ",
        "9、增加职业经验","权限等级：大于10","说明：增加一名玩家当前职业的经验","格式：增加职业经验 [玩家名称] [经验]"," ",
        "10、增加声望", "权限等级：大于10","说明：增加一名玩家的声望","格式：增加声望 [玩家名称] [声望]"," ",
        "11、制造符文", "权限等级：大于10", "说明：制造一个符文交予玩家","格式：制造符文 [玩家名称] [符文编号] [数量]"," ",
         "12、增加技能经验","权限等级：大于10","说明：增加一名玩家当前职业的指定技能经验","格式：增加职业经验 [玩家名称] [技能编号] [经验]",
         "07凝神一击　08剑刃之舞　　　09风之幻影",
         "10蓄势待发　11鲜血壁垒　12狂暴",
         "13移位　　　14护卫　　　15防御",
         "16破幻　　　17破魔　　　18爆炎",
         "19风刃　　　20冰晶　　　21陨石",
         "22毒魔法　　23昏睡　　　24石化",
         "25混乱　　　26恢复　　　27祈祷",
         "28能量吸收　29结界　30窃魔",
         "31攻击　　　32多重箭　　33力斩",
         "34爆裂斩　　　36魔力吸收　37镜",
         "44复活　　　45全军突击　46乱箭齐射"," ",
          "13、制造特殊装备", "权限等级：大于10", "说明：制造一件特殊装备交予玩家","格式：制造特殊装备 [玩家名称] [特殊装备编号]"," ",
          "14、清空活动列表", "权限等级：大于10", "说明：清空活动列表内容","格式：清空活动列表 [数字]"," ",
          "15、强制下线", "权限等级：大于10", "说明：将一名玩家踢下线","格式：强制下线 [玩家名称]"," ",
          "16、发送礼包", "权限等级：大于10", "说明：发送礼包","格式：发送礼包 [玩家名称] [类型(1登录礼包2新手礼包3公会礼包4五一充值礼包),五一充值礼包类型(1-7档)]"

         };

	/**
	 * The backdrop is 480 by 320 and placed at the screen centre, and every other widget is laid
	 * out from its bounds, so it has to exist before the constructor runs.
	 */
	private BackgroundPanel background= new BackgroundPanel(this,GameCanvas.screenWidth>>1,GameCanvas.screenHeight>>1,480,320,3);
	private AbstractToggle commandButton;
	private AbstractToggle exitButton;
	private VerticalScrollList menu;
	private Hashtable commandHandlers;

	public GameScreen(){
		// Each button takes half the backdrop's span and a height of 32, sits on the backdrop's
		// bottom edge, and uses a different anchor so the two lie side by side.
		commandButton = new CommandButton(this,background.getX(),background.getBottom(),background.getSpan()>>1,32,36);
		exitButton = new ExitButton(this,background.getLeft(),background.getBottom(),background.getSpan()>>1,32,40);
		// The list is inset from the backdrop, 8 below its top and 48 smaller in both size
		// arguments, which leaves room for the buttons.
		menu = new VerticalScrollList(background.getDrawX(),background.getTop()+8,background.getSpan()-48,background.getY()-48,17);
		// Each help line is wrapped to the list's width and drawn in the same base colour.
		for(int i=0;i<helpText.length;i++){
			StyledText line = new StyledText(GameCanvas.font,helpText[i],menu.getSpan());
                        line.setBaseColor(16777215);
			menu.addChild(line);
		}
		// The keys are the decimal strings of GmCodes indices, because executeCommand looks
		// handlers up with String.valueOf of the byte code.
		commandHandlers = new Hashtable();
		commandHandlers.put("1", new RaisePermissionCommand());
		commandHandlers.put("2", new AddMoneyCommand());
		commandHandlers.put("3", new AddExperienceCommand());
		commandHandlers.put("4", new AddGemsCommand());
		commandHandlers.put("5", new MoveToMapCommand());
		commandHandlers.put("6", new SummonPlayerCommand());
		commandHandlers.put("8", new CreateItemCommand());
		commandHandlers.put("9", new AddJobExperienceCommand());
		commandHandlers.put("10", new AddReputationCommand());
		commandHandlers.put("11", new CreateRuneCommand());
		commandHandlers.put("12", new AddSkillExperienceCommand());
		commandHandlers.put("13", new CreateSpecialEquipmentCommand());
		commandHandlers.put("14", new ClearActivityListCommand());
		commandHandlers.put("15", new KickPlayerCommand());
		commandHandlers.put("16", new SendGiftPackCommand());
	}

	@Override
	public void onPress(int x,int y){
		// A button fires only when onDrag selected it earlier and this point is still inside it,
		// so sliding off the button cancels the action.
		if(commandButton.isSelected() && commandButton.containsTouch(x,y)){
			commandButton.activate();
		}else if(exitButton.isSelected() && exitButton.containsTouch(x,y)){
			exitButton.activate();
		}
		// Both flags are cleared on every press, whether or not a button fired, so the next
		// gesture begins with nothing selected.
		commandButton.setSelected(false);
		exitButton.setSelected(false);
	    menu.handleRelease(x,y);
	}

	@Override
	public void onDrag(int x, int y) {
		  // The list takes priority, so a point inside it never highlights a button.
		  if(menu.containsTouch(x,y)){
			menu.handlePress(x,y);
		}else if(commandButton.containsTouch(x,y)){
			commandButton.setSelected(true);
		}else if(exitButton.containsTouch(x,y)){
			exitButton.setSelected(true);
		}
	}

	@Override
	public void onRelease(int x,int y){
		menu.handleDrag(x,y);
	}

    public void executeCommand(String command){
    	// Empty and null input is ignored before any parsing.
    	if(command==null||command.equals("")){
			return;
		}
    	// the action name and its parameters are separated by the first space
    	int space = command.indexOf(' ');
    	// A line without a space has no parameters and is dropped without running anything.
    	if(space<0){
    		return;
    	}
    	String action = command.substring(0,space);
    	String params = command.substring(space+1);
    	// For example, "增加金钱 abc 100" gives action "增加金钱" and params "abc 100"; findActionCode
    	// returns 2, and the AddMoneyCommand under "2" receives "abc 100". An unknown name returns
    	// 0, and no handler is stored under "0", so nothing runs.
    	CommandHandler commandHandler = (CommandHandler) commandHandlers.get(String.valueOf(GmCodes.findActionCode(action)));
    	if(commandHandler!=null){
    		commandHandler.execute(params);
    	}
    }

	@Override
	public void paint(Graphics g) {
		  // Drawing order sets the layering: backdrop first, then the list, then the buttons on
		  // top.
		  background.paint(g);
		  menu.paint(g);
		  commandButton.paint(g);
		  exitButton.paint(g);
	}
}
