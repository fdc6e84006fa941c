/*
 * A clickable bar button whose behaviour and two images come from an ActionFunction chosen by a
 * type code. paint advances a bobbing animation, moves the background panel and the button to the
 * base position plus the current offset, then draws the panel and both images relative to it. The
 * owning bar sets the base position before painting and calls onActivate on release; onDestroy
 * hands the images back to the cache.
 */
package app.action;

import app.duel.ClickableWidget;
import app.duel.WidgetBackground;
import app.entity.SceneController;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Graphics;

public class ActionButton extends ClickableWidget
{
	private int drawX;
	private int drawY;
	private int drawLayer;
	private ActionFunction action;
	/**
	 * Vertical offsets added to drawY, rising then falling over nine entries.
	 */
	private byte[] bobOffsets = new byte[]{0, 1, 2, 3, 4, 4, 3, 2, 1};
	private byte frameIndex;
	private int frameDelay;
	private byte frameStep;
	private byte frameTimer;
	SceneController world;
	int cityId;

	/**定义动作*/
	public ActionButton(SceneController world, int id, int type, int x, int y, int layer, int orderId)
	{
		super(x, y, layer);
		action = createAction(type);
		activeImage = action.getIcon();
		idleImage = action.getImage();
		// Staggers the animation: the third button added (orderId 2) waits 6 painted frames before
		// it starts bobbing.
		frameDelay = orderId * 3;
		cityId = id ;
		this.world = world ;

	}

	@Override
	public void paint(Graphics g) {
		// wait frameDelay frames, then bob up and down every third frame
		if (frameTimer < frameDelay) {
			++frameTimer;
		}
		else {
			// frameStep resets each time it reaches a multiple of 3, so frameIndex advances on
			// every third paint after the delay and wraps to 0 after the last offset.
			if ((frameStep % 3) == 0) {
				frameStep = 0;
				if (frameIndex < bobOffsets.length - 1) {
					frameIndex++;
				}
				else {
					frameIndex = 0;
				}
			}
			frameStep++;
		}
		panel.setPosition(drawX, drawY + bobOffsets[frameIndex], drawLayer);
		setPosition(drawX, drawY + bobOffsets[frameIndex], drawLayer);
		panel.paint(g);
		if (activeImage != null) {
			g.drawImage(activeImage, panel.getDrawX() - 2, panel.getTop() + 46, 3);
		}
		if (idleImage != null) {
			g.drawImage(idleImage, panel.getDrawX(), panel.getTop() + 78, 3);
		}
	}

	public void setBasePosition(int x, int y, int layer) {
		this.drawX = x;
		this.drawY = y;
		this.drawLayer = layer;
	}

	@Override
	public void onActivate() {
		action.activate();
	}

	public WidgetBackground getGroup() {
		return panel;
	}

	/**
	 * Type codes other than the nine listed yield null; CityPanel only passes codes that have a
	 * case here.
	 */
	public ActionFunction createAction(int type) {
		ActionFunction action = null;
		switch (type) {
		case 14:
			action = new BuildAction(this);
			break;
		case 1:
			action = new SkillAction(this);
			break;
		case 13:
			action = new ShopAction(this);
			break;
		case 2:
			action = new StudyAction(this);
			break;
		case 3:
			action = new TradeAction(this);
			break;
		case 6:
			action = new HealAction(this);
			break;
		case 11:
			action = new DefendAction(this);
			break;
		case 12:
			action = new AttackAction(this);
			break;
		case 10:
			action = new TrainAction(this);
			break;
		}
		return action;
	}

	@Override
	public void onDestroy() {
		// action is null only when createAction found no case for the type.
		if (action != null) {
			action.releaseImages();
		}
		panel.releaseResources();
	}

	
	/**封装数据返回给服务端*/
	public byte[] encodeInt(int nr)
	{
		// Writes one int through DataWriter into a fresh array; HealAction, SkillAction and
		// TradeAction send the result as their payload.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataWriter writer = new DataWriter(bytes);
		try {
			writer.writeInt(nr);
		}
		catch (Exception e) {
		}
		return bytes.toByteArray();
	}

	
}
