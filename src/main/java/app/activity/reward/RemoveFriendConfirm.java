/*
 * Answers of the remove-friend prompt. On confirm, it writes the friend's name as a UTF string and
 * passes it to GameMain.loader.sendBytes with code -95. It then removes the friend from the
 * loader's friends, from the displayed rows and from the friend cache, and clears the selection.
 */
package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataWriter;
import game.ConfirmDialog;
import java.io.ByteArrayOutputStream;

class RemoveFriendConfirm extends ConfirmDialog
{
	final RemoveFriendDialog parent;
	
	RemoveFriendConfirm(final RemoveFriendDialog parent, final String message, final int x, final int y, final int anchor)
	{
		super(message, x, y, anchor);
		this.parent = parent;
	}
	
	@Override
	public void onConfirm()
	{
		// Both confirm and cancel pass the hosting scene to GameMain.removeScene.
		GameMain.removeScene(this.parent);
		try
		{
			final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			final DataWriter writer = new DataWriter(byteOutput);
			writer.writeUTF(this.parent.friend.getData().info.getName());
			final byte[] data = byteOutput.toByteArray();
			writer.close();
			byteOutput.close();
			// A failure while building or sending is only printed, and the local removal still
			// goes ahead.
			GameMain.loader.sendBytes((byte) -95, data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// These steps call getData() after the row has left the list, so the item's data must stay
		// bound until the end.
		this.parent.action.owner.loader.friends.remove(this.parent.friend.getData());
		this.parent.action.owner.list.removeChild(this.parent.friend);
		this.parent.action.owner.list.clearSelection();
		this.parent.action.owner.friendCache.removeFriend(this.parent.friend.getData().info);
	}
	
	@Override
	public void onCancel()
	{
		GameMain.removeScene(this.parent);
	}
}
