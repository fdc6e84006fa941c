/*
 * Scroll panel for the inlay screen: a close button, the header on top, the item's name label at
 * the side and the gem list below, 48 narrower than the panel and 240 high.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import app.model.item.Item;
import java.util.Vector;

class InlayWindow extends ScrollPanel {
   final InlayScreen owner;

   public InlayWindow(InlayScreen owner, Item item, Vector candidates) {
      super(368);
      this.owner = owner;
      super.addItem(new InlayWindowCloseButton(this));
      super.setTopWidget(new InlayHeader(this));
      super.setSideWidget(new InlayTitleLabel(this, item));
      super.setFooterWidget(new GemListPanel(this, item, candidates, this.getSpan() - 48, 240));
   }
}
