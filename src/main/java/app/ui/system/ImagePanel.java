/*
 * Shows one bitmap loaded by name, with bounds equal to the image's width and height.
 */
package app.ui.system;

import app.base.gui.widget.MenuWidget;
import platform.ui.graphics.Graphics;

public class ImagePanel extends MenuWidget {

    public ImagePanel(String name,String title,int x,int y,int anchor) {
        this.image=this.loadBitmap(name, 20);
        this.setBounds(x,y, this.image.getWidth(), this.image.getHeight(), anchor);
    }

    @Override
    public void paint(Graphics g) {
        // The image is drawn with anchor 3, not with the anchor passed to the constructor.
        g.drawImage(image, this.getDrawX(), this.getDrawY() , 3);
    }

    @Override
    public void onDestroy() {

    }
}
