/*
 * A toggle button labelled "退出" that leaves the command screen by calling GameMain.switchScene
 * with null when GameScreen activates it.
 */
package app.gm;

import app.game2.GameMain;
import app.ui.widget.button.AbstractToggle;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

class ExitButton extends AbstractToggle{

	final GameScreen owner;

	public ExitButton(GameScreen owner,int x,int y,int width,int height,int anchor) {
		super();
		this.owner = owner;
		setBounds(x,y,width,height,anchor);
	}

	@Override
	public void paint(Graphics g) {
		
            // The selected state gets a different fill, so the user sees which button a press will
            // trigger.
            if (isSelected())
              g.setColor(12632256);
           else
              g.setColor(16777215);
            g.fillRect(getX(),getTop(),getSpan(),getY());
           g.setColor(16711680);
           g.drawRect(getX(),getTop(),getSpan(),getY());
           g.setColor(255);
           g.drawString("退出",getDrawX(),getDrawY()-(GameCanvas.lineHeight>>1),17);
	}

	@Override
	public void activate() {
		// A null scene is passed here, and this is the screen's only exit path.
		GameMain.switchScene(null);
	}
}
