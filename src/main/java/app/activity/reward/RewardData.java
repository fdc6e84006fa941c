/*
 * Holds the online reward list for a RewardPanel. Building it registers RewardDataHandler and
 * sends the list request; the reply fills items and sets loaded.
 */
package app.activity.reward;

import java.util.Vector;
import app.game2.GameMain;

public class RewardData {
	final RewardPanel owner;
	public boolean loaded;
	public Vector items;
	public long time;

	public RewardData(final RewardPanel owner)
	{
		this.owner = owner;
		this.items = new Vector();
		try
		{
			GameMain.loader.registerHandler(new RewardDataHandler(this));
			GameMain.loader.sendBytePair((byte) -11, (byte) 2);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}
