package app.gm.command;

/**
 * GM command 9: 增加职业经验 [玩家名称] [经验].
 */
public class AddJobExperienceCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
