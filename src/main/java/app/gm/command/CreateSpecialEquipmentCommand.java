package app.gm.command;

/**
 * GM command 13: 制造特殊装备 [玩家名称] [特殊装备编号].
 */
public class CreateSpecialEquipmentCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
