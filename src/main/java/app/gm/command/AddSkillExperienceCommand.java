package app.gm.command;

/**
 * GM command 12: 增加技能经验 [玩家名称] [技能编号] [经验].
 */
public class AddSkillExperienceCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
