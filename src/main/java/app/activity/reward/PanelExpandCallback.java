package app.activity.reward;

import app.event.Action;

class PanelExpandCallback implements Action {
	final PanelExpandButton owner;
	
	PanelExpandCallback(PanelExpandButton owner){
		this.owner = owner;
	}
	
	@Override
	public void perform() {
		// Raises the local limit so ConfirmButton admits one more recruit without reloading.
		this.owner.owner.loader.capacity++;
	}

}
