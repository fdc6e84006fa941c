package app.gm.command;

/**
 * GM command 8: 制造物品 [玩家名称] [类型,编号,数量,参数,绑定].
 */
public class CreateItemCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
