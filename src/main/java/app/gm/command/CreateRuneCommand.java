package app.gm.command;

/**
 * GM command 11: 制造符文 [玩家名称] [符文编号] [数量].
 */
public class CreateRuneCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
