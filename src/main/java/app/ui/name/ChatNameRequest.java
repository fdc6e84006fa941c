/*
 * Sends the chosen appearance and name to the server as message 10, then acts on the one-byte
 * reply. send registers this handler before writing. handle shows the finish slider on 0, and on 1
 * to 3 shows a message and rebuilds the naming scene. On 4 or 5 it shows a notice and keeps the
 * current view. Whatever the reply, it then unregisters.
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

class ChatNameRequest implements PacketHandler
{
	final ChatInputAction owner;

	ChatNameRequest(ChatInputAction owner)
	{
		this.owner = owner;
	}

	final void send()
	{
		try
		{
			// Registered before sending, so a handler for id 10 is in place when the reply comes.
			GameMain.loader.registerHandler(this);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataWriter writer = new DataWriter(buffer);
			// Field order is the wire format: tertiary, secondary and tier bytes, the name as UTF,
			// then the kind byte.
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
			// A failure after registration sends nothing and leaves this handler registered.
			e.printStackTrace();
		}
	}

	@Override
	public String getMessageId()
	{
		// Same id that sendBytes uses; handle passes it to unregisterHandler.
		return String.valueOf(10);
	}

	@Override
	public void handle(ByteArrayInputStream input)
	{
		try
		{
			DataReader reader = new DataReader(input);
			// Codes 1 to 3 reject the hair, clothing or zodiac id. Codes 4 and 5 reject the name
			// itself (illegal words, duplicate). Any other code does nothing.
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
		// Runs after any reply, including unknown codes and read errors.
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
