/*
 * A toggle button labelled "指令" that, when activated, opens a text input dialog whose listener
 * sends the typed line back to the owning GameScreen. GameScreen sets and clears its selected
 * state and calls activate.
 */
package app.gm;

import app.ui.widget.button.AbstractToggle;
import dialog.InputDialog;
import engine.GameCanvas;
import moveber.game.R;
import platform.ui.graphics.Graphics;

class CommandButton extends AbstractToggle{

	 final GameScreen owner;

     public CommandButton(GameScreen owner,int x,int y,int width,int height,int anchor){
         super();
         this.owner = owner;
         setBounds(x,y,width,height,anchor);
     }


		/**
		 * 绘制
		 */
	@Override
	public void paint(Graphics g) {
		 // The fill colour shows the selected state, which GameScreen sets while a touch is over
		 // the button and clears on the next onPress.
		 if(isSelected()){
		    g.setColor(12632256);
		 }else{
			g.setColor(16777215);
		 }
		 g.fillRect(getX(),getTop(),getSpan(),getY());
		 g.setColor(16711680);
		 g.drawRect(getX(),getTop(),getSpan(),getY());
		 g.setColor(255);
		 // Raising the label by half a line height keeps the text centred vertically on the draw
		 // point.
		 g.drawString("指令",getDrawX(),getDrawY()-(GameCanvas.lineHeight>>1),17);
	}

	@Override
	public void activate() {
		// The listener keeps this button, so it can reach the screen through owner.owner once the
		// dialog is submitted.
		new InputDialog("输入指令内容",R.layout.chatinput,R.id.chatEditText,35,new CommandInputListener(this));
	}
}
