/*
 * Action that closes the ItemPanel it was made with; ItemPanel gives one to its MessageWindow.
 */
package app.item2;

import game.command.Action;

class PanelCloseListener implements Action {
	
	final ItemPanel panel;
	
	PanelCloseListener(ItemPanel panel) {
		this.panel = panel;
	}

	@Override
	public void execute() {
		this.panel.close();
	}
}
