/*
 * Keeps an amount between minAmount and maxAmount, both at least 1, and links it to the thumb's
 * position on the track. A press goes to the first match among the plus button, minus button,
 * thumb and track, in that order. Dragging the thumb moves it by the finger's delta, clamps it to
 * the track, and recomputes the amount from its position. While the thumb is not held, paint
 * places it from the amount instead, so value and position follow each other both ways. The
 * buttons act only when released over the button that was pressed.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

// AmountPicker — горизонтальный слайдер количества с кнопками −/+ по краям.
//
// Layout: [−button] [track w/ thumb] [+button]. Thumb перетаскивается по трэку, центрируется на клике.
public class AmountPicker extends BaseView {
   /**
    * Last x seen while the thumb is held. Each drag step moves the thumb by the distance from this
    * x and then updates it.
    */
   private int dragStartX;
   private AbstractToggle minusButton;
   int maxAmount;
   int minAmount;
   int amount;
   private ImageWidget track;
   private AbstractToggle plusButton;
   private AmountWheel thumb;

   public AmountPicker(int min, int max) {
      // Defaults that hold until the setters below clamp min and max to at least 1.
      this.minAmount = 1;
      this.maxAmount = 99;
      this.amount = this.minAmount;
      this.setMinAmount(min);
      this.setMaxAmount(max);
      this.minusButton = new AmountMinusButton(this);
      this.plusButton = new AmountPlusButton(this);
      Image background = this.loadBitmap("amount_bg.png", 5);
      // The track widget is 36 px narrower than its background image.
      this.track = new ImageWidget(background, background.getWidth() - 36, background.getHeight());
      this.thumb = new AmountWheel(this);
      this.amount = min;
      short leftGap = 40;
      short rightGap = 40;
      int width = leftGap + this.minusButton.getSpan() + this.track.getSpan() + rightGap;
      this.setBounds(this.anchorX, this.anchorY, width + this.plusButton.getSpan(), this.minusButton.getY(),
            this.align);
   }

   @Override
   public void handlePress(int x, int y) {
      if (this.plusButton.containsTouch(x, y)) {
         this.plusButton.setSelected(true);
      } else if (this.minusButton.containsTouch(x, y)) {
         this.minusButton.setSelected(true);
      } else if (this.thumb.containsTouch(x, y)) {
         this.thumb.setSelected(true);
         this.dragStartX = x;
      } else if (this.track.containsTouch(x, y)) {
         int max;
         // A track press centres the thumb on the finger, sets the amount from that spot, and then
         // holds the thumb, so a following drag continues from there.
         if ((max = this.maxAmount) > 0) {
            this.thumb.setCenterX(x);
            // The inverse of paint's mapping, rounded, then clamped to [minAmount, max]: offset 0
            // gives 1 and the full span gives max, so a 300 px track with max 99 maps 150 to 50.
            this.amount = ((this.thumb.getDrawX() - this.track.getX()) * Math.max(1, max - 1) + (this.track.getSpan() >> 1)) / this.track.getSpan() + 1;
            if (this.amount < this.minAmount) {
               this.amount = this.minAmount;
            } else if (this.amount > max) {
               this.amount = max;
            }

            this.thumb.setSelected(true);
            this.dragStartX = x;
            this.onDrag();
         }
      }

   }

   @Override
   public void paint(Graphics graphics) {
      this.minusButton.setPosition(this.getX(), this.getDrawY(), 6);
      this.minusButton.paint(graphics);
      this.plusButton.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.plusButton.paint(graphics);
      this.track.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.track.paint(graphics);
      // Пока thumb не тащат, он стоит по текущему amount.
      if (!this.thumb.isSelected()) {
         // The multiply and divide by 100 cancel out in integer math. For example, a 300 px track
         // with amount 50 and max 99 gives 300*100*49/98/100 = 150 px past the track start.
         this.thumb.setPosition(this.track.getX()
               + this.track.getSpan() * 100 * (this.amount - 1) / Math.max(1, this.maxAmount - 1) / 100,
               this.track.getDrawY() + 1, 3);
      }

      this.thumb.paint(graphics);
   }

   @Override
   public void handleRelease(int x, int y) {
      if (this.plusButton.isSelected() && this.plusButton.containsTouch(x, y)) {
         this.plusButton.activate();
      } else if (this.minusButton.isSelected() && this.minusButton.containsTouch(x, y)) {
         this.minusButton.activate();
      }

      // All three are cleared on every release, so a released thumb goes back to following the
      // amount on the next paint.
      this.plusButton.setSelected(false);
      this.minusButton.setSelected(false);
      this.thumb.setSelected(false);
   }

   @Override
   public void handleDrag(int x, int y) {
      int thumbX;
      if (this.thumb.isSelected()) {
         // Moves by the delta since the last drag event, then clamps between the track's getX and
         // getLeft.
         thumbX = this.thumb.getDrawX();
         thumbX += x - this.dragStartX;
         if (thumbX < this.track.getX()) {
            thumbX = this.track.getX();
         } else if (thumbX > this.track.getLeft()) {
            thumbX = this.track.getLeft();
         }

         this.thumb.setPosition(thumbX, this.thumb.getDrawY(), 3);
         this.dragStartX = x;
         int max;
         if ((max = this.maxAmount) > 0) {
            // Same mapping as a track press. For example, a thumb 75 px into a 300 px track with
            // max 99 gives (75*98+150)/300+1 = 26, which is then clamped to [minAmount, max].
            this.amount = ((this.thumb.getDrawX() - this.track.getX()) * Math.max(1, max - 1) + (this.track.getSpan() >> 1)) / this.track.getSpan() + 1;
            if (this.amount < this.minAmount) {
               this.amount = this.minAmount;
            } else if (this.amount > max) {
               this.amount = max;
            }

            this.onMove();
         }
      }

   }

   public void setMinAmount(int min) {
      // The floor of 1 also keeps paint's divisor, max-1, guarded by Math.max(1, ...).
      this.minAmount = Math.max(1, min);
   }

   public void setMaxAmount(int max) {
      this.maxAmount = Math.max(1, max);
   }

   /**
    * Clamps the value into [minAmount, maxAmount]. For example, 0 becomes the min and 500 becomes
    * the max.
    */
   public void setAmount(int value) {
      if (value < this.minAmount) {
         this.amount = this.minAmount;
      } else if (value > this.maxAmount) {
         this.amount = this.maxAmount;
      } else {
         this.amount = value;
      }

   }

   /**
    * Adds delta and caps the result at maxAmount. For example, amount 95 with max 99 plus 10 gives
    * 99.
    */
   public void addAmount(int delta) {
      this.amount = Math.min(this.maxAmount, this.amount + delta);
   }

   @Override
   protected void onDestroy() {
      if (this.minusButton != null) {
         this.minusButton.releaseResources();
      }

      if (this.plusButton != null) {
         this.plusButton.releaseResources();
      }

      if (this.track != null) {
         this.track.releaseResources();
      }

      if (this.thumb != null) {
         this.thumb.releaseResources();
      }

   }

   public int getAmount() {
      return this.amount;
   }

   /**
    * Hooks for subclasses. onDrag fires after a track click and onMove after each thumb drag step.
    * onValueChange is called by the plus and minus buttons; onRelease is not called from this
    * class.
    */
   public void onMove() {
   }

   public void onDrag() {
   }

   public void onRelease() {
   }

   public void onValueChange() {
   }
}
