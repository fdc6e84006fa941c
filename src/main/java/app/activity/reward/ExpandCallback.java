package app.activity.reward;

import app.event.Action;

class ExpandCallback implements Action {
	final ExpandButton owner;
	
	ExpandCallback(ExpandButton owner){
		this.owner = owner;
	}
	
	@Override
	public void perform() {
		// Raises the local limit so RecruitButton admits one more recruit without reloading.
		this.owner.owner.itemData.capacity++;
	}

}
