/*
 * Scene showing a centred 680x480 framed panel. The panel holds an online-count label, a scrolling
 * list of one PlayerRowView per player in score order, and a scroll indicator. Touch callbacks are
 * forwarded to the list, and a drag outside the panel removes the scene.
 */
package ysj.room;

import java.util.Vector;

import app.shop.select.FramedPanel;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.game2.GameMain;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;
import app.ui.layout.VerticalScrollList;
import app.game.ProgressBar;

class PlayerListScreen extends Scene {
	final PlayerListDialog owner;
	private FramedPanel canvas;
	private VerticalScrollList playerList;
	private StyledText onlineLabel;
	private ProgressBar scrollBar;

	public PlayerListScreen(PlayerListDialog owner, int count, Vector player) {
		super();
		canvas = new FramedPanel(680, 480);
		this.owner = owner;
		canvas.setPosition(GameCanvas.screenWidth >> 1,
				GameCanvas.screenHeight >> 1, 3);
		// The list sits 48 below the panel top and is 64 narrower and shorter than the panel, with
		// 4 pixels between rows.
		playerList = new VerticalScrollList(canvas.getDrawX(),
				canvas.getTop() + 48, canvas.getSpan() - 64,
				canvas.getY() - 64, 17);
		playerList.setGap(4);
		// The label shows the count passed from the response, which equals the number of decoded
		// records.
		onlineLabel = new StyledText(GameUtil.FONT_24, "\u5f53\u524d\u5728\u7ebf\u4eba\u6570\uff1a" + count);
		onlineLabel.setTextColor(0xffffff);
		Vector vector = owner.sortPlayers(player);
		for (int j = 0; j < vector.size(); j++)
			playerList.addChild(new PlayerRowView(this, (PlayerInfo) vector
					.elementAt(j)));
		scrollBar = new ProgressBar(playerList.getY() - 24);
	}

	@Override
	public void onDrag(int i, int j) {
		// A drag outside the panel closes the scene, and the list never receives that touch.
		if (!canvas.containsTouch(i, j)) {
			GameMain.removeScene(this);
			return;
		} else {
			playerList.handlePress(i, j);
			return;
		}
	}

	@Override
	public void paint(Graphics g) {
		canvas.paint(g);
		// The label is repositioned on each paint so that it follows the panel's current position.
		onlineLabel.setPosition(canvas.getDrawX(), canvas.getTop() + 16,
				17);
		onlineLabel.paint(g);
		playerList.paint(g);

		// The indicator is drawn only when the list has rows, since updateBar reads the first
		// child's top.
		if (!playerList.isEmpty()) {
			scrollBar.setPosition(playerList.getLeft() + 16,
					playerList.getDrawY(), 3);
			scrollBar.updateBar(playerList.getTop(), playerList.getFirstChild()
					.getTop(), playerList.getContentHeight(),
					playerList.getY(), playerList.getScrollOffset());
			scrollBar.paint(g);
		}

	}

	@Override
	public void onPress(int i, int j) {
		playerList.handleRelease(i, j);
	}

	@Override
	public void onRelease(int i, int j) {
		playerList.handleDrag(i, j);

		// The indicator's timer starts only when the list reports that it is being touched.
		if (playerList.isTouched())
			scrollBar.startTimer();
	}
}
