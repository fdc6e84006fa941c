/*
 * Scene wrapping the yes/no prompt that ConfirmButton opens for a paid recruit. The constructor
 * builds the colored message from the panel loader's cost and the unit, then places a
 * PanelRecruitConfirmButton at the panel window's draw position. Paint and touch calls are all
 * forwarded to that prompt, and hide releases it.
 */
package app.activity.reward;

import game.ConfirmDialog;
import app.data.hero.HeroData;
import platform.ui.graphics.Graphics;
import engine.Scene;

/**
 * 召募对话框
 */
class PanelRecruitConfirmDialog extends Scene {
	final ConfirmButton owner;
	
	private ConfirmDialog dialog;
	
	public PanelRecruitConfirmDialog(ConfirmButton owner, HeroData unit){
		this.owner = owner;
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("¤ffffff");
		buffer.append("花费『");
  		// Premium units are priced in gems (宝石), others in gold (金币): an ordinary unit costing 500
  		// reads 花费『500金币』 in the gold color.
  		if(unit.isPremium()){
      		buffer.append("¤6666cc");
      		buffer.append(this.owner.owner.loader.cost);
      		buffer.append("宝石");
  		} else {
  			buffer.append("¤ffd700");
  			buffer.append(this.owner.owner.loader.cost);
      		buffer.append("金币");
  		}   		
  		buffer.append("¤ffffff");
  		buffer.append("』雇佣『");
  		
  		//不同性质的佣兵设置不同颜色
  		if(unit.isPremium()){
  			// Only premium units get the (首领) tag in front of their name.
  			buffer.append("¤A020F0");
  			buffer.append("(首领)");
  		} else {
  			buffer.append("¤FAFFF0");
  		}
  		buffer.append(unit.getName());
  		buffer.append("¤ffffff");
  		
  		buffer.append("』，确定这样做吗？");
		
		// This needs the panel's window to exist, which holds because ConfirmButton only lives
		// inside that window.
		this.dialog = new PanelRecruitConfirmButton(this, buffer.toString(), this.owner.owner.window.getDrawX(), this.owner.owner.window.getDrawY(), 3);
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
