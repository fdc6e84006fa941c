/*
 * Handles message 202, a broadcast chat line. It builds one coloured string from the sender name,
 * the sender colour, the text colour and the text. It shows that string on the megaphone bar and
 * as a team-chat notice, and also adds it to the secondary box when one exists.
 */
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

class ChatMessageHandler implements PacketHandler
{
	final PacketRegistry registry;

	ChatMessageHandler(PacketRegistry packetRegistry)
	{
		registry = packetRegistry;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(202);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		DataReader dr;
		try
		{
			dr = new DataReader(stream);
			
			String senderName = dr.readUTF();
			byte quality = dr.readByte();
			String text = dr.readUTF();
			String textColor = dr.readUTF();
			int count = dr.readInt();
			StringBuffer line = new StringBuffer();
			// '\244' is the character ¤. It precedes each colour code, here the one derived from
			// the sender's quality byte.
			line.append((new StringBuilder(String.valueOf('\244'))).append(AttributeNames.getColorCode(quality))
					.toString());
			line.append(senderName);
			line.append((new StringBuilder(String.valueOf('\244'))).append(textColor).toString());
			line.append((new StringBuilder("\uff1a")).append(text).toString());
			line.append("¤E3170D");
			// A repeat count appears only above 1; for example, 3 appends " [3]".
			if (count > 1)
				line.append((new StringBuilder(" [")).append(count).append("]").toString());
			
			GameMain.messageBar.showMegaphone(line.toString());
			TeamScreen.chatPanel.addNotice(line.toString());
			
			if(GameUtil.defaultHandler.getSecondaryBox() != null)
			{
				// The secondary box gets kind 256 together with the full formatted line, not just
				// the raw text.
				ChatMessage msg = new ChatMessage(256, senderName, line.toString());
				GameUtil.defaultHandler.getSecondaryBox().addTypedMessage(msg.getKind(), RichTextLabel.UPPER_OPEN+"", msg.getBody(), msg.getSegments(), msg.getExtras());
			}
			dr.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
