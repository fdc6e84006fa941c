/*
 * Sends the account and password as message 1 and acts on the server's one-byte verdict. Success
 * removes any queue dialog, saves the credentials, sends a pending merge that belongs to this
 * account, and opens role selection. The queue reply shows a waiting dialog and keeps the handler
 * registered for the later verdict. Name, account and password errors show a notice and reset the
 * login. The activation reply hands over to AccountActivateHandler, which logs in again with a new
 * LoginHandler on success.
 */
package app.ui.login;

import game.WaitingDialog;
import app.ui.role.RoleSelectScreen;
import game.zodiac.GameUtils;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import app.recordstore.RecordStore;
import app.storage.DataStore;
import data.stream.DataReader;
import data.stream.DataWriter;
import app.ui.shop.GameUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class LoginHandler implements PacketHandler
{
	private boolean loggedIn;
	final LoginContext context;
	private final byte codeOk;
	private final byte codeQueue;
	private final byte codeDuplicateName;
	private final byte codeNoAccount;
	private final byte codeWrongPassword;
	private final byte codeNeedsActivation;

	public LoginHandler(LoginContext loginContext)
	{
		// These values match reply codes 0 to 5 in handle; reply 6, the frozen-account case, has
		// no field.
		this.codeOk = 0;
		this.codeQueue = 1;
		this.codeDuplicateName = 2;
		this.codeNoAccount = 3;
		this.codeWrongPassword = 4;
		this.codeNeedsActivation = 5;

		this.context = loginContext;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(1);
	}

	@Override
	public void handle(ByteArrayInputStream in)
	{
		loggedIn = false;
		// This pops the screen that sendLogin pushed, so every verdict, the queue one included,
		// removes it.
		GameUtil.popScreen();
		try
		{
			DataReader reader = new DataReader(in);
			switch (reader.readByte())
			{
			case 0:
				if (this.context.dialog != null)
				{
					GameMain.removeScene(this.context.dialog);
					this.context.dialog = null;
				}
				DataStore.writeUTF("accountNormal", context.screen.getAccount(), 1);
				DataStore.writeUTF("accountNormal", context.screen.getPassword(), 2);
				if (DataStore.fileExists("accountMerger"))
				{
					// a stored merge request is sent only for the account that just logged in
					boolean merge = false;
					String account = null, password = null;
					try
					{
						account = DataStore.readUTF("accountMerger", "", 1);
						password = DataStore.readUTF("accountMerger", "", 2);
						String mergePlayer = DataStore.readUTF("accountMerger", "", 3);
						DataStore.readUTF("accountMerger", "", 4);
						// Slot 3 names the account the merge belongs to. If reading fails, merge
						// stays false and the record is left stored.
						if (context.screen.getAccount().equals(mergePlayer))
							merge = true;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					if (merge)
					{
						AccountMergeSender sender = new AccountMergeSender(context);
						sender.sendMerge(account, password);
						// Deleting the record after sending stops the same merge from being sent
						// at the next login.
						RecordStore.delete("accountMerger");
					}
				}
				// Math.min keeps substring in range for accounts shorter than four characters; for
				// example, "ab" is compared whole.
				if ((!context.screen.getAccount()
						.substring(0, Math.min(4, context.screen.getAccount().length())).equals("gs01"))
						&& (DataStore.fileExists("account")))
				{
					DataStore.readUTF("account", "", 1);
					DataStore.readUTF("account", "", 2);
				}
				RoleSelectScreen roleSelectScreen = new RoleSelectScreen(context.game);
				roleSelectScreen.setListener(context.game.getLoginView());
				GameMain.loader.unregisterHandler(getMessageId());
				break;
			// The handler stays registered so the next verdict for this login still reaches it.
			// The waiting dialog is created once and reused across repeated queue replies.
			case 1:
				try
				{
					GameUtil.showMessage("进入等待队列！", 0);
					if (context.dialog == null)
						context.dialog = new WaitingDialog();
					GameMain.switchScene(context.dialog);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case 2:
				GameMain.loader.unregisterHandler(getMessageId());
				GameUtils.showIntro("用户名重复！");
				this.context.game.resetLogin();
				break;
			case 3:
				GameMain.loader.unregisterHandler(getMessageId());
				GameUtils.showIntro("账户不存在！");
				this.context.game.resetLogin();
				break;
			case 4:
				GameMain.loader.unregisterHandler(getMessageId());
				GameUtils.showIntro("密码错误！");
				this.context.game.resetLogin();
				break;
			case 5:
				GameMain.loader.unregisterHandler(getMessageId());
				// This handler is unregistered first because a successful activation sends the
				// login through a new LoginHandler.
				AccountActivateHandler activateHandler = new AccountActivateHandler(context);
				activateHandler.sendActivation();
				break;
			case 6:
				// A frozen account only gets a message; the handler stays registered and the login
				// is not reset.
				GameUtil.showMessage("您的账号已冻结，请联系客服", 1);
			}
			reader.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void sendLogin(String account, String password)
	{
		// Registering before sending makes sure the verdict is dispatched here. The named screen
		// pushed after sending is popped when handle runs.
		GameMain.loader.registerHandler(this);
		try
		{
			ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(memoryStream);
			writer.writeUTF(account);
			writer.writeUTF(password);
			byte[] data = memoryStream.toByteArray();
			memoryStream.close();
			writer.close();
			GameMain.loader.sendBytes((byte) 1, data);
			loggedIn = true;
			GameUtil.pushNamedScreen("登录游戏");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
