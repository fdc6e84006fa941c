/*
 * Builds a wrapped label from a PropertyGroupEffect's description. When the effect has a kind, a
 * lock icon is painted over the space reserved at the start of the text.
 */
package app.status;

import app.item.effect.PropertyGroupEffect;
import app.ui.layout.BaseView;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class LockableLabel extends BaseView
{
   final MessageWindow owner;
   private StyledText label;
   private Image lockIcon;

   public LockableLabel(MessageWindow owner, PropertyGroupEffect entry, int maxWidth)
   {
      this.owner = owner;
      // a leading full-width space leaves room for the lock icon
      label = new StyledText(owner.panelStyle,
            entry.hasKind() ? "\u3000" + entry.describe() : entry.describe(), maxWidth, 2);
      if (entry.hasKind())
      {
         lockIcon = loadBitmap("lock.png", 5);
      }
      // The view takes its size from the text's getSpan() and getY(), so the layout follows the
      // wrapped label.
      setBounds(anchorX, anchorY, label.getSpan(), label.getY(), align);
   }

   @Override
   public void paint(Graphics graphics)
   {
      label.setPosition(getX(), getTop(), 20);
      label.paint(graphics);
      if (lockIcon != null)
      {
         // The icon is drawn at the label's getX(), half a panel-font height below its top; with a
         // 20-pixel font that is 10 pixels down.
         graphics.drawImage(lockIcon, getX(), getTop() + (owner.panelStyle.getHeight() >> 1), 6);
      }
   }
}
