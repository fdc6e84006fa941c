/*
 * Scene holding the prompt that RecruitButton opens for a paid recruit. It builds the colored
 * cost-and-name message from the dialog's itemData cost and the unit, places a
 * RecruitConfirmButton at the dialog list's draw position, and forwards paint and touch calls to
 * it.
 */
package app.activity.reward;

import game.ConfirmDialog;
import app.data.hero.HeroData;
import platform.ui.graphics.Graphics;
import engine.Scene;

/**
 * 召募对话框
 */
class RecruitConfirmDialog extends Scene {
	final RecruitButton owner;
	
	private ConfirmDialog dialog;
	
	public RecruitConfirmDialog(RecruitButton owner, HeroData unit){
		this.owner = owner;
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("¤ffffff");
		buffer.append("花费『");
  		// Gems (宝石) for premium units, gold (金币) otherwise; a premium unit costing 30 reads
  		// 花费『30宝石』.
  		if(unit.isPremium()){
      		buffer.append("¤6666cc");
      		buffer.append(this.owner.owner.itemData.cost);
      		buffer.append("宝石");
  		} else {
  			buffer.append("¤ffd700");
  			buffer.append(this.owner.owner.itemData.cost);
      		buffer.append("金币");
  		}   		
  		buffer.append("¤ffffff");
  		buffer.append("』雇佣『");
  		
  		//不同性质的佣兵设置不同颜色
  		if(unit.isPremium()){
  			// Only premium units get the (首领) prefix before the name.
  			buffer.append("¤A020F0");
  			buffer.append("(首领)");
  		} else {
  			buffer.append("¤FAFFF0");
  		}
  		buffer.append(unit.getName());
  		buffer.append("¤ffffff");
  		
  		buffer.append("』，确定这样做吗？");
  		
		// The owner chain runs from the RecruitButton to its ItemListDialog, whose list supplies
		// the prompt's position.
		this.dialog = new RecruitConfirmButton(this, buffer.toString(), this.owner.owner.list.getDrawX(), this.owner.owner.list.getDrawY(), 3);
	}
	
	@Override
	public void onDrag(int x, int y) {
		if(this.dialog.containsTouch(x, y)){
			this.dialog.handlePress(x, y);
		}
	}
	
	@Override
	public void paint(Graphics g) {
		this.dialog.paint(g);
	}
	
	@Override
	public void onPress(int x, int y) {
		this.dialog.handleRelease(x, y);
	}
	
	@Override
	public void onRelease(int x, int y) {
		this.dialog.handleDrag(x, y);
	}
	
	@Override
	public void hide(){		
		if(this.dialog != null){
			this.dialog.releaseResources();
		}
	}

}
