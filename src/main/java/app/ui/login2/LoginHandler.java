/*
 * Sends the account name and password under message id 1 and acts on the status byte the server
 * returns. While the account waits in the queue (status 1) it stays registered, so later replies
 * with the same id reach it. On success it moves to role selection, and status 5 is passed to
 * ActivateHandler. Other statuses show a message, and some also reset the login view. It shares
 * the owner's waiting dialog, creating it on the first queue reply and removing it on success.
 */
package app.ui.login2;

import app.game2.GameMain;
import game.WaitingDialog;
import app.storage.DataStore;
import app.ui.role.RoleSelectScreen;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import data.stream.DataWriter;
import game.zodiac.GameUtils;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class LoginHandler implements PacketHandler {
		
	public LoginHandler(LoginStart owner, String accountName,
			String accountPassword) {
		this.owner = owner;
		stateOk = 0;
		stateQueue = 1;
		stateNameTaken = 2;
		stateNoAccount = 3;
		stateWrongPassword = 4;
		stateActivate = 5;
		this.accountName = accountName;
		this.accountPassword = accountPassword;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(1);
	}

	@Override
	public void handle(ByteArrayInputStream data) {
		loggedIn = false;
		// Pops the screen pushed by login; this runs for every reply, including each queue update.
		GameUtil.popScreen();
		try {
			DataReader input = new DataReader(data);
			byte state = input.readByte();
			System.out.println("state:" + state);
			switch (state) {
			case 0: // logged in
				if (owner.dialog != null) {
					GameMain.removeScene(owner.dialog);
					owner.dialog = null;
				}
				// Math.min keeps substring in range for names shorter than four characters, so
				// "ab" yields "ab". A null name throws here and is caught below, which leaves the
				// handler registered.
				String testSub = accountName.substring(0,
						Math.min(4, accountName.length()));
				if (!testSub.equals("gs01") && DataStore.fileExists("account")) {
					DataStore.readUTF("account", "", 1);
					DataStore.readUTF("account", "", 2);
				}
				new RoleSelectScreen(owner.game).setListener(owner.game.getLoginView());
				GameMain.loader.unregisterHandler(getMessageId());
				break;
			case 1: // waiting queue
				try {
					GameUtil.showMessage("进入等待队列！", 0);
					// The dialog is created once and reused on later queue replies, and case 0
					// removes it and clears the field.
					if (owner.dialog == null) {
						owner.dialog = new WaitingDialog();
					}
					GameMain.switchScene(owner.dialog);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Codes 2–5 unregister before acting, 0 after it. Codes 1 and 6 keep the handler here.
			case 2:
				GameMain.loader.unregisterHandler(getMessageId());
				GameUtils.showIntro("用户名重复！");
				owner.game.resetLogin();
				break;
			case 3:
				GameMain.loader.unregisterHandler(getMessageId());
				GameUtils.showIntro("账户不存在！");
				owner.game.resetLogin();
				break;
			case 4:
				GameMain.loader.unregisterHandler(getMessageId());
				GameUtils.showIntro("密码错误！");
				owner.game.resetLogin();
				break;
			case 5:
				GameMain.loader.unregisterHandler(getMessageId());
				new ActivateHandler(owner).sendActivation();
				break;
			case 6: // closed account
				GameUtil.showMessage("您的账号已冻结，请联系客服",1);
				break;
			}
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void login(String accountName, String accountPassword) {
		// Registration comes first so the reply with id 1 is routed here. The waiting screen is
		// pushed only after a successful send, and handle pops it.
		GameMain.loader.registerHandler(this);
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			DataWriter out = new DataWriter(buf);
			out.writeUTF(accountName);
			out.writeUTF(accountPassword);
			byte[] data = buf.toByteArray();
			buf.close();
			out.close();
			GameMain.loader.sendBytes((byte) 1, data);
			loggedIn = true;
			GameUtil.pushNamedScreen("登录游戏");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean loggedIn;
	private final byte stateOk;
	private final byte stateQueue;
	private final byte stateNameTaken;
	private final byte stateNoAccount;
	private final byte stateWrongPassword;
	private final byte stateActivate;
	private String accountName;
	private String accountPassword;

	final LoginStart owner;
}
