/*
 * Scene that hosts the confirmation prompt for taking a player off the block list, built in the
 * constructor from the target row's name and centred on screen. Input is forwarded to the prompt:
 * onDrag presses it only when the point lies inside it, onPress releases it, and hide frees its
 * resources.
 */
package app.activity.reward;

import engine.GameCanvas;
import engine.Scene;
import game.ConfirmDialog;
import platform.ui.graphics.Graphics;

class BlockPlayerDialog extends Scene
{
	final BlockPlayerAction action;
	final FriendItem target;
	private ConfirmDialog confirmBox;
	
	public BlockPlayerDialog(final BlockPlayerAction action, final FriendItem target)
	{
		this.action = action;
		this.target = target;
		final StringBuffer buf = new StringBuffer();
		// The message names the player between ¤-prefixed hex codes, with ffffff after the name;
		// getData() must be non-null here, which BlockPlayerAction checks before it creates this
		// scene.
		buf.append("将屏蔽玩家").append("¤ffcc33" + this.target.getData().info.getName() + '¤' + "ffffff").append("移出你的屏蔽列表").append("，确定这样做吗？");
		this.confirmBox = new BlockPlayerConfirm(this, buf.toString(), GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}
	
	@Override
	public void onDrag(final int x, final int y)
	{
		if (this.confirmBox.contains(x, y))
		{
			this.confirmBox.handlePress(x, y);
		}
	}
	
	@Override
	public void paint(final Graphics g)
	{
		this.confirmBox.paint(g);
	}
	
	@Override
	public void onPress(final int x, final int y)
	{
		this.confirmBox.handleRelease(x, y);
	}
	
	@Override
	public void hide()
	{
		if (this.confirmBox != null)
		{
			this.confirmBox.releaseResources();
		}
	}
}
