package app.gm.command;

/**
 * GM command 2: 增加金钱 [玩家名称] [金钱].
 */
public class AddMoneyCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
