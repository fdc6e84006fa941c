/*
 * Shop callback adding one to the panel loader's byte capacity; 127 wraps to -128.
 */
package app.activity.reward;

import game.command.Action;

class PanelExpandCallback implements Action {
	final PanelExpandButton owner;
	
	PanelExpandCallback(PanelExpandButton owner){
		this.owner = owner;
	}
	
	@Override
	public void execute() {
		this.owner.owner.loader.capacity++;
	}

}
