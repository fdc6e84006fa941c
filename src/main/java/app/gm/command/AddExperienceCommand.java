package app.gm.command;

/**
 * GM command 3: 增加人物经验 [玩家名称] [经验].
 */
public class AddExperienceCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
