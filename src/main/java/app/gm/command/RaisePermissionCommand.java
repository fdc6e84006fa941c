package app.gm.command;

/**
 * GM command 1: 提升权限 [玩家名称] [权限等级].
 */
public class RaisePermissionCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
