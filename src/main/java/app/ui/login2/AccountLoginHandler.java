/*
 * Handles the server's first reply after connecting. On status 0 it loads saved credentials and
 * passes them to a new LoginHandler, which sends the login request. On status 1 it shows a
 * message. LoginStart registers it before connecting, and it unregisters itself once the reply has
 * been processed.
 */
package app.ui.login2;

import app.game2.GameMain;
import app.home.HomePanel;
import app.storage.DataStore;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import engine.SceneManager;
import net.valroza.PacketHandler;
import ui.ButtonPanel;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class AccountLoginHandler implements PacketHandler {
	
	public AccountLoginHandler(LoginStart owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(0);
	}

	@Override
	public void handle(ByteArrayInputStream data) {
		GameUtil.popScreen();
		DataReader input = new DataReader(data);
		try {
			// Any status other than 0 or 1 falls through and does nothing except the unregister
			// below.
			switch (input.readByte()) {
			case 1:
				GameUtil.showMessage("连接溢出", 1);
				break;
			case 0:
				ButtonPanel.compact = false;
				String accountName = null;
				String accountPassword = null;
				// The "accountNormal" store takes precedence over "account"; in both, field 1
				// holds the name and field 2 the password.
				if(DataStore.fileExists("accountNormal")) {
					accountName = DataStore.readUTF("accountNormal", "", 1);
					accountPassword = DataStore.readUTF("accountNormal", "", 2);
					LoginHandler loginHandler = new LoginHandler(
							owner, accountName, accountPassword);
					loginHandler.login(accountName, accountPassword);
				} else if(DataStore.fileExists("account")) {
					accountName = DataStore.readUTF("account", "", 1);
					accountPassword = DataStore.readUTF("account", "", 2);
					LoginHandler loginHandler = new LoginHandler(
							owner, accountName, accountPassword);
					loginHandler.login(accountName, accountPassword);
				} else {
					GameUtil.showMessage("账号密码错误，请重新登录", 1);
				}
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
			HomePanel scene = new HomePanel("连接溢出");
			SceneManager.switchScene(scene);
		}

		GameMain.loader.unregisterHandler(getMessageId());
	}

	final LoginStart owner;
}
