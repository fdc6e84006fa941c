package app.gm.command;

/**
 * GM command 16: 发送礼包 [玩家名称] [类型,档位].
 */
public class SendGiftPackCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
