/*
 * Builds the restore dialog: a scroll panel holds a title, the cancel and confirm buttons, the
 * HP/MP status panel as footer and the money panel at the side. The load methods fill the stats
 * and the required gold from a DataReader. The buttons and the response handler read the
 * package-private fields back when they run.
 */
package game.ui.restore;

import app.entity.Creature;
import app.entity.SceneController;
import app.shop.select.ScrollPanel;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import data.stream.DataReader;
import java.io.IOException;
import platform.ui.graphics.Graphics;

public class RestorePanel	extends BaseView {
	private ScrollPanel panel;
	private ImageWidget titleLabel;
	StatusPanel statPanel;
	private MoneyPanel moneyPanel;
	/**
	 * Stays 0 until loadRequiredGold succeeds; if a later read fails, the previous value is kept.
	 */
	int requiredGold;
	Creature parentScreen;
	SceneController owner;

	public RestorePanel(SceneController freeze, Creature action) {
		panel = new ScrollPanel(loadBitmap("rect13.png", 5), 360);
		titleLabel = new ImageWidget(loadBitmap("word_askrestore.png", 7));
		panel.setTopWidget(titleLabel);
		panel.addItem(new CancelButton(this));
		panel.addItem(new ConfirmButton(this));
		statPanel = new StatusPanel();
		panel.setFooterWidget(statPanel);
		moneyPanel = new MoneyPanel();
		panel.setSideWidget(moneyPanel);
		parentScreen = action;
		owner = freeze;
	}

	/**
	 * Touch input goes only to the scroll panel, which holds the buttons.
	 */
	@Override
	public void handlePress(int x, int y) {
		panel.handlePress(x, y);
	}

	public void loadHpStats(DataReader buffer) {
		statPanel.loadHpStats(buffer);
	}

	@Override
	public void paint(Graphics g) {
		// The panel is recentred on each paint, so on a 480 by 320 screen it sits at 240, 160.
		panel.setPosition(engine.GameCanvas.screenWidth >> 1, engine.GameCanvas.screenHeight >> 1, 3);
		panel.paint(g);
	}

	@Override
	public void handleRelease(int x, int y) {
		panel.handleRelease(x, y);
	}

	public void loadMpStats(DataReader buffer) {
		statPanel.loadMpStats(buffer);
	}

	public void loadRequiredGold(DataReader buffer) {
		try {
			requiredGold = buffer.readInt();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getRestoreTotal() {
		return statPanel.getTotal();
	}

	public void setMoney(int m) {
		moneyPanel.setMoney(m);
	}

	@Override
	protected void onDestroy() {
		panel.releaseResources();
	}
}
