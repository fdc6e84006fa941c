package app.gm.command;

/**
 * GM command 15: 强制下线 [玩家名称].
 */
public class KickPlayerCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
