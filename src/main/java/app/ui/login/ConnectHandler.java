/*
 * Handles the server's answer to the connect that LoginContext starts (message 0). Reply 0 turns
 * off compact button layout and sends the login, reply 1 shows an overflow message, and a read
 * failure switches back to the home panel.
 */
package app.ui.login;

import app.home.HomePanel;
import app.game2.GameMain;
import engine.SceneManager;
import net.valroza.PacketHandler;
import data.stream.DataReader;
import ui.ButtonPanel;
import app.ui.shop.GameUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ConnectHandler implements PacketHandler
{
	final LoginContext context;

	public ConnectHandler(LoginContext cxt)
	{
		context = cxt;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(0);
	}

	@Override
	public void handle(ByteArrayInputStream in)
	{
		GameUtil.popScreen();
		DataReader dis = new DataReader(in);
		try
		{
			switch (dis.readByte())
			{
			case 0:
				ButtonPanel.compact = false;
				LoginHandler loginHandler = new LoginHandler(context);
				loginHandler.sendLogin(context.screen.getAccount(),
						context.screen.getPassword());
				break;
			case 1:
				GameUtil.showMessage("连接溢出", 1);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			SceneManager.switchScene(new HomePanel("连接溢出"));
		}
		// The handler is unregistered after every reply, so each new connect needs a fresh handler
		// registered.
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
