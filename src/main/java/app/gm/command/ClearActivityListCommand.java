package app.gm.command;

/**
 * GM command 14: 清空活动列表 [数字].
 */
public class ClearActivityListCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
