package app.gm.command;

/**
 * GM command 10: 增加声望 [玩家名称] [声望].
 */
public class AddReputationCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
