/*
 * Draws a framed panel holding paged text; the frame and the text area are both laid out from the
 * constructor's rectangle, and paint draws the frame before the text.
 */
package ad.follow;

import platform.ui.graphics.Graphics;
import ui.PagedText;
import app.ui.tiles.DefaultFrame;
import app.ui.layout.BaseView;

public class DialogPanel extends BaseView {
   protected DefaultFrame frame;
   protected String title;
   protected PagedText textArea;

   public DialogPanel(String title, int x, int y, int width, int height, int style) {
      this.setBounds(x, y, width, height, style);
      this.frame = new DefaultFrame(x, y, width, height, style);
      this.title = title;
      this.textArea = new PagedText(title, this.frame.getX() + 8, this.frame.getTop() + 20, this.frame.getSpan() - 16, this.frame.getY() - 40);
   }

   @Override
   public void paint(Graphics g) {
      this.frame.paint(g);
      // Text is drawn after the frame so it sits on top, in color 0xFFFFFF.
      this.paintText(g, 16777215);
   }

   protected void paintText(Graphics g, int color) {
      this.textArea.draw(g, color, 1);
   }
}
