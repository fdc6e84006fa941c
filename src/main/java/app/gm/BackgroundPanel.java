/*
 * Draws the command screen's backdrop as one filled rectangle; it takes no input and keeps its
 * owning screen only as a field.
 */
package app.gm;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class BackgroundPanel extends BaseView{

	final GameScreen owner;

        public BackgroundPanel(GameScreen owner,int x,int y,int width,int height,int anchor){
        	super();
        	this.owner = owner;
        	setBounds(x,y,width,height,anchor);
        }

        @Override
        public void paint(Graphics g) {
	    g.setColor(0);
	    // The position comes from getX and getTop, and the two size arguments from getSpan and
	    // getY, so the panel covers the area that its bounds set.
	    g.fillRect(getX(),getTop(),getSpan(),getY());
     }
}
