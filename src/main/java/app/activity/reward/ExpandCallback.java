/*
 * Shop callback raising the dialog's itemData.capacity by one, letting one more recruit pass.
 */
package app.activity.reward;

import game.command.Action;

class ExpandCallback implements Action {
	final ExpandButton owner;
	
	ExpandCallback(ExpandButton owner){
		this.owner = owner;
	}
	
	@Override
	public void execute() {
		this.owner.owner.itemData.capacity++;
	}

}
