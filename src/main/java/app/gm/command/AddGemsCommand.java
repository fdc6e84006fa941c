package app.gm.command;

/**
 * GM command 4: 增加宝石 [玩家名称] [宝石].
 */
public class AddGemsCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
