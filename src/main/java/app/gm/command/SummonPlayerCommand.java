package app.gm.command;

/**
 * GM command 6: 召唤玩家 [玩家名称].
 */
public class SummonPlayerCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
