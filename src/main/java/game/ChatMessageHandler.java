package game;

import data.stream.DataReader;
import app.model.AttributeNames;
import game.chat.ChatMessage;
import game.chat.RichTextLabel;
import app.team.TeamScreen;
import app.ui.shop.GameUtil;
import app.game2.GameMain;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

/**
 * Handles message 202. The formatted line goes to the message bar and team chat, and to the
 * current view only when one exists.
 */
class ChatMessageHandler implements PacketHandler
{
	final PacketRegistry registry;

	ChatMessageHandler(PacketRegistry packetregistry)
	{
		registry = packetregistry;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(202);
	}

	@Override
	public void handle(ByteArrayInputStream bytearrayinputstream)
	{
		DataReader dr;
		try
		{
			dr = new DataReader(bytearrayinputstream);
			
			// Packet field order is fixed: string, colour byte, string, string, int. Reading in
			// another order misparses everything after.
			String senderName = dr.readUTF();
			byte quality = dr.readByte();
			String text = dr.readUTF();
			String textColor = dr.readUTF();
			int count = dr.readInt();
			StringBuffer stringbuffer = new StringBuffer();
			stringbuffer.append((new StringBuilder(String.valueOf('\244'))).append(AttributeNames.getColorCode(quality))
					.toString());
			stringbuffer.append(senderName);
			stringbuffer.append((new StringBuilder(String.valueOf('\244'))).append(textColor).toString());
			stringbuffer.append((new StringBuilder("\uff1a")).append(text).toString());
			stringbuffer.append("¤E3170D");
			// The count is appended as " [n]" only when it is above 1.
			if (count > 1)
				stringbuffer.append((new StringBuilder(" [")).append(count).append("]").toString());
			
			GameMain.messageBar.showMegaphone(stringbuffer.toString());
			TeamScreen.chatPanel.addNotice(stringbuffer.toString());
			
			if(GameUtil.defaultHandler.getSecondaryBox() != null)
			{
				ChatMessage chatmessage = new ChatMessage(256, senderName, stringbuffer.toString());
				GameUtil.defaultHandler.getSecondaryBox().addTypedMessage(chatmessage.getKind(), RichTextLabel.UPPER_OPEN+"", chatmessage.getBody(), chatmessage.getSegments(), chatmessage.getExtras());
			}
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
