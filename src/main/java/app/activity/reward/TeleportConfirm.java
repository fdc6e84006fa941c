/*
 * Confirmation dialog for teleporting to a friend, centred on the owning window; its title names
 * the friend and the item the teleport costs. onOpened removes the dialog, pushes the menu screen,
 * and registers a TransferResponseHandler. It then sends a 0 byte and the friend's name with code
 * -9, while onClosed only removes the dialog.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;

class TeleportConfirm extends BaseDialogScreen
{
	final TransferButton parent;
	
	public TeleportConfirm(final TransferButton parent)
	{
		this.parent = parent;
		super(parent.owner.owner.getDrawX(), parent.owner.owner.getDrawY(), 3);
	}
	
	@Override
	protected String getTitle()
	{
		final StringBuffer buf = new StringBuffer();
		buf.append("传送至").append("¤c79c6e").append(this.parent.friendItem.getData().info.getName()).append('¤').append("ffffff");
		buf.append("身边，需消耗『").append("¤ba55d8").append("时空水晶").append("¤ffffff").append("』，确定要传送吗？");
		return buf.toString();
	}
	
	@Override
	protected void onOpened()
	{
		GameMain.removeScene(this);
		GameUtil.pushMenuScreen();
		// The handler is registered before the request is sent, so a reply that arrives at once
		// still finds it.
		GameMain.loader.registerHandler(new TransferResponseHandler(this.parent));
		try
		{
			final ByteArrayOutputStream output = new ByteArrayOutputStream();
			final DataWriter writer = new DataWriter(output);
			writer.writeByte(0);
			writer.writeUTF(this.parent.friendItem.getData().info.getName());
			final byte[] data = output.toByteArray();
			output.close();
			writer.close();
			GameMain.loader.sendBytes((byte) -9, data);
		}
		catch (Exception e)
		{
			// A failure while building or sending is only printed; the handler stays registered
			// and the menu screen stays pushed.
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onClosed()
	{
		GameMain.removeScene(this);
	}
}
