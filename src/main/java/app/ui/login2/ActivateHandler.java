/*
 * Sends an activation request and processes its reply under message id 4. LoginHandler calls
 * sendActivation when login returns status 5. On success, handle retries login with the account
 * and password held by GameClient; otherwise it shows a failure message or returns to the home
 * panel.
 */
package app.ui.login2;

import app.game2.GameMain;
import app.home.HomePanel;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import data.stream.DataWriter;
import engine.SceneManager;
import game.ui.GameClient;
import game.zodiac.GameUtils;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ActivateHandler implements PacketHandler {

	public ActivateHandler(LoginStart owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(4);
	}

	@Override
	public void handle(ByteArrayInputStream data) {
		activated = false;
		GameUtil.popScreen();
		try {
			DataReader input = new DataReader(data);
			switch (input.readByte()) {
			case 0: // success
				// These credentials come from GameClient, not from the saved account files that
				// AccountLoginHandler reads.
				String account = GameClient.getAccount();
				String password = GameClient.getPassword();
				if(account != null && password != null) {
					LoginHandler loginHandler = new LoginHandler(
							owner, account, password);
					loginHandler.login(account, password);
				} else {
					HomePanel scene = new HomePanel("用户名错误，游戏激活失败");
					SceneManager.switchScene(scene);
				}
				break;
			case 1:
				GameUtils.showIntro("游戏激活失败！");
				break;
			}
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The handler is unregistered on every path, including after an exception.
		GameMain.loader.unregisterHandler(getMessageId());
	}

	public void sendActivation() {
		try {
			// The handler is registered before the request is sent, so a reply that arrives at
			// once already finds it. The screen pushed here is popped again at the start of
			// handle.
			GameMain.loader.registerHandler(this);
			GameUtil.pushNamedScreen("账号激活中");
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			DataWriter out = new DataWriter(buf);
			out.writeUTF("");
			byte[] data = buf.toByteArray();
			GameMain.loader.sendBytes((byte) 4, data);
			buf.close();
			out.close();
			activated = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean activated;

	final LoginStart owner;
}
