/*
 * Passes every message with id 18 unchanged to the owner's handleTradeInvite, which reads the
 * stream itself.
 */
package app.entity;

import java.io.ByteArrayInputStream;

import net.valroza.PacketHandler;

public class ForwardHandler implements PacketHandler
{
	final SceneController owner;

	public ForwardHandler(SceneController owner)
	{
		this.owner = owner;
	}

    @Override
    public String getMessageId() {
        return String.valueOf(18);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        owner.handleTradeInvite(bis);
    }
}
