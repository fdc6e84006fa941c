/*
 * Draws a scroll indicator: a black track with a white thumb whose length follows the visible
 * share of some content and whose position follows the scroll position. getY() serves as the track
 * length in every calculation, and getSpan() serves as its thickness. updateBar, or updateStep
 * with setOffset, sizes the thumb. startTimer shows the bar, and paint hides it again
 * durationSeconds later.
 */
package app.game;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class ProgressBar extends BaseView {
   private int offset;
   private int fillWidth;
   private long startTime;
   private boolean active;
   private byte durationSeconds = 1;

   public ProgressBar(int height) {
      this(0, 0, height, 20);
   }

   public ProgressBar(int x, int y, int height, int width) {
      this.setBounds(x, y, 3, height, width);
   }

   @Override
   public void paint(Graphics g) {
      if (this.startTime != 0L && this.active) {
         g.setColor(0);
         g.fillRect(this.getX(), this.getTop(), this.getSpan(), this.getY());
         g.setColor(16777215);
         g.fillRect(this.getX(), this.getTop() + this.offset, this.getSpan(), this.fillWidth);
         // the bar hides itself after durationSeconds
         if (this.startTime != 0L && System.currentTimeMillis() - this.startTime > (long)(this.durationSeconds * 1000)) {
            this.startTime = 0L;
            return;
         }
      }

   }

   public void updateBar(int viewStart, int contentStart, int contentSize, int viewSize, int position) {
      if (contentSize <= viewSize) {
         this.active = false;
      } else {
         this.active = true;
      }

      // Example: with the view at 0, content pulled down to 30, content size 200 and view size
      // 100, the total is 230, so the thumb shrinks while the content is dragged past its start.
      if (contentStart > viewStart) {
         this.updateStep(viewSize, contentStart - viewStart + contentSize);
      } else if (contentStart + contentSize < viewStart + viewSize) {
         this.updateStep(viewSize, viewStart + viewSize - (contentStart + contentSize) + contentSize);
         // When the content is dragged past its end, the thumb is pinned to the far end of the
         // track.
         this.offset = this.getY() - this.fillWidth;
      } else {
         // setOffset runs before updateStep, so its clamp uses the thumb length from the previous
         // update.
         this.setOffset(contentSize, position);
         this.updateStep(viewSize, contentSize);
      }

   }

   public void updateStep(int visible, int total) {
      if (total != 0) {
         if (total <= visible) {
            this.active = false;
         } else {
            this.active = true;
            // Example: track 100, visible 50 and total 200 give 100*50*100/200/100 = 25. The int
            // product getY()*visible*100 must stay below 2^31.
            this.fillWidth = this.getY() * visible * 100 / total / 100;
            if (this.fillWidth < 1) {
               this.fillWidth = 1;
               return;
            }
         }
      }

   }

   public void setOffset(int total, int position) {
      if (total != 0) {
         // Example: track 100, position 150 and total 200 give 75, which is then clamped to at
         // most 100 minus the thumb length.
         this.offset = this.getY() * position * 100 / total / 100;
         if (this.offset < 0) {
            this.offset = 0;
         } else if (this.offset > this.getY() - this.fillWidth) {
            this.offset = this.getY() - this.fillWidth;
            return;
         }
      }

   }

   public void startTimer() {
      // When the bar is inactive the timer is not started, so nothing is shown.
      if (this.active) {
         this.startTime = System.currentTimeMillis();
      }

   }

   public void resetBar() {
      this.offset = 0;
      this.fillWidth = 0;
   }
}
