package app.gm.command;

/**
 * GM command 5: 地图移动 [地图编号,行坐标,列坐标].
 */
public class MoveToMapCommand implements CommandHandler {
	public void execute(String params) {
		// The request this command sends to the server is unknown, so nothing is sent.
	}
}
