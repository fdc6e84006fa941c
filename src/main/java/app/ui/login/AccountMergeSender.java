/*
 * Sends an account name and password to the server as a merge request. The handler side ignores
 * replies, and sendMerge does not register it.
 */
package app.ui.login;

import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class AccountMergeSender implements PacketHandler
{
	final LoginContext context;

	public AccountMergeSender(LoginContext context)
	{
		this.context = context;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(246);
	}

	@Override
	public void handle(ByteArrayInputStream in)
	{
	}

	public void sendMerge(String account, String password)
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataWriter dout = new DataWriter(bos);
			dout.writeUTF(account);
			dout.writeUTF(password);
			byte[] data = bos.toByteArray();
			bos.close();
			dout.close();
			// The id byte -10 is 246 cast to a byte, which matches getMessageId.
			GameMain.loader.sendBytes((byte) -10, data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
