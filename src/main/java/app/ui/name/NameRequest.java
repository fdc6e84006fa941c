/*
 * Sends the chosen appearance and name from the alert-dialog path to the server as message 10,
 * then acts on the one-byte reply. send registers this handler before writing. handle moves to the
 * finish slider on 0, and on 1 to 3 shows a message and rebuilds the naming scene. On 4 or 5 it
 * shows a notice only, then unregisters in every case.
 */
package app.ui.name;

import app.game2.GameMain;
import app.ui.finish.PageSlider;
import app.ui.shop.GameUtil;
import game.zodiac.GameUtils;
import net.valroza.PacketHandler;
import data.stream.DataReader;
import data.stream.DataWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

class NameRequest implements PacketHandler
{
	final NameInputDialog owner;

	NameRequest(NameInputDialog owner)
	{
		this.owner = owner;
	}

	final void send()
	{
		try
		{
			// Registering first means a handler for id 10 already exists when the reply arrives.
			GameMain.loader.registerHandler(this);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(buffer);
			// Wire order: tertiary, secondary and tier bytes, UTF name, kind byte.
			writer.writeByte(this.owner.panel.getTertiary());
			writer.writeByte(this.owner.panel.getSecondary());
			writer.writeByte(this.owner.panel.getTier());
			writer.writeUTF(this.owner.panel.getName());
			writer.writeByte(this.owner.panel.getKind());

			byte[] bytes = buffer.toByteArray();
			buffer.close();
			buffer.close();
			GameMain.loader.sendBytes((byte)10, bytes);
		}
		catch (Exception e)
		{
			// Failure after registration leaves the handler registered with nothing sent.
			e.printStackTrace();
		}
	}

	@Override
	public String getMessageId()
	{
		// Matches the id given to sendBytes; it is also the key that handle unregisters.
		return String.valueOf(10);
	}

	@Override
	public void handle(ByteArrayInputStream input)
	{
		try
		{
			DataReader reader = new DataReader(input);
			// Reply codes: 0 accepted; 1 to 3 reject hair, clothing or zodiac ids and rebuild the
			// naming scene; 4 illegal words and 5 duplicate keep the current view; any other value
			// does nothing.
			switch (reader.readByte())
			{
			case 0:
				(new PageSlider(this.owner.game, this.owner.panel)).setListener(this.owner.game.getLoginView());
				break;
			case 1:
				GameUtil.showMessage("头发编号错误！", 1);
				(new RoleScene(this.owner.game, this.owner.panel)).setListener(this.owner.game.getLoginView());
				break;
			case 2:
				GameUtil.showMessage("衣服编号错误！", 1);
				(new RoleScene(this.owner.game, this.owner.panel)).setListener(this.owner.game.getLoginView());
				break;
			case 3:
				GameUtil.showMessage("星座编号错误！", 1);
				(new RoleScene(this.owner.game, this.owner.panel)).setListener(this.owner.game.getLoginView());
				break;
			case 4:
				GameUtils.showIntro("名称含有非法词汇！");
				break;
			case 5:
				GameUtils.showIntro("用户名重复，请重新输入！");
				break;
			}
			reader.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reached after every reply, even when reading fails or the code is unknown.
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
