/*
 * Sends an account activation request as message 4 and handles the one-byte reply. On reply 0 it
 * logs in again with the credentials held by the shared LoginContext, and on reply 1 it shows a
 * failure notice. sendActivation registers the handler and pushes a waiting screen before sending.
 * handle pops that screen and then unregisters itself.
 */
package app.ui.login;

import game.zodiac.GameUtils;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;
import data.stream.DataWriter;
import app.ui.shop.GameUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class AccountActivateHandler implements PacketHandler
{
	private boolean activated;
	final LoginContext context;

	public AccountActivateHandler(LoginContext cxt)
	{
		this.context = cxt;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(4);
	}

	@Override
	public void handle(ByteArrayInputStream in)
	{
		activated = false;
		GameUtil.popScreen();
		try
		{
			DataReader din = new DataReader(in);
			// Reply 0 means the account is now active, so the login is sent again. Any value other
			// than 0 or 1 falls through with no action.
			switch (din.readByte())
			{
			case 0:
				LoginHandler loginHandler = new LoginHandler(context);
				loginHandler.sendLogin(context.screen.getAccount(),
						context.screen.getPassword());
				break;
			case 1:
				GameUtils.showIntro("游戏激活失败！");
			}
			din.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		GameMain.loader.unregisterHandler(getMessageId());
	}

	public void sendActivation()
	{
		try
		{
			GameMain.loader.registerHandler(this);
			GameUtil.pushNamedScreen("账号激活中");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataWriter dout = new DataWriter(bos);
			dout.writeUTF("");
			byte[] data = bos.toByteArray();
			GameMain.loader.sendBytes((byte) 4, data);
			bos.close();
			dout.close();
			this.activated = true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
