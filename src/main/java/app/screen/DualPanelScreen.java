/*
 * Scene for the settings view. Its constructor builds a GameSettingsScreen, which fills in panel,
 * topImage and bottomImage on this object. Painting goes to that controller, most touch goes to
 * both the MainPanel owner and the panel, and hide releases the controller.
 */
package app.screen;

import app.shop.select.ScrollPanel;
import app.ui.system.MainPanel;
import engine.Scene;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class DualPanelScreen extends Scene {

	MainPanel owner;

	private GameSettingsScreen controller;

	ScrollPanel panel;

	Image topImage;

	Image bottomImage;

	public DualPanelScreen(MainPanel owner) {
		this.owner = owner;
		// The panel is assigned only inside this constructor call, so input must not arrive before
		// it.
		controller = new GameSettingsScreen(this);
	}

	@Override
	public void update() {		
	}

	@Override
	public void onDragAt(int pointer, int x, int y) {
		owner.handlePress(x, y);
		panel.handlePress(x, y);
	}

	@Override
	public void paint(Graphics g) {
		controller.paint(g);
	}

	@Override
	public void onPressAt(int pointer, int x, int y) {
		owner.handleRelease(x, y);
		panel.handleRelease(x, y);
	}

	@Override
	public void show() {
		
	}

	@Override
	public void onReleaseAt(int pointer, int x, int y) {
		// Only the owner gets this event; the panel is not called.
		owner.handleDrag(x, y);
	}

	@Override
	public void hide() {
		controller.releaseResources();
	}
}
