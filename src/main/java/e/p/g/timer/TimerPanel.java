/*
 * Draws a stage's list of Listener timers in rows on every paint and removes the finished ones
 * from that list. The list must hold only Listener objects, or the cast throws.
 */
package e.p.g.timer;

import app.model.StageInfo;
import app.ui.listener.Interactive;
import app.ui.layout.BaseView;
import java.util.Enumeration;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class TimerPanel extends BaseView implements Interactive {
	
	private StageInfo stage;

	public TimerPanel(StageInfo stage, int anchorX, int anchorY, int width, int height, int alignMode) {
		this.setBounds(anchorX, anchorY, width, height, alignMode);
		this.stage = stage;
	}

	@Override
	public void paint(Graphics g) {
		Enumeration itemTimerEnum = stage.getItems().elements();
		Vector finished = new Vector();
		int verticalIndex = 0;
		int horizontalOffset = 0;

		while (itemTimerEnum.hasMoreElements()) {
			Listener itemTimer = (Listener) itemTimerEnum.nextElement();
			// Each timer is placed at the running horizontal offset, on rows 20 pixels apart.
			itemTimer.setPosition(getX() + horizontalOffset, getTop() + verticalIndex * 20, 20);
			itemTimer.paint(g);
			// The wrap is checked after placing, so with a span of 100 and timers 30 wide, the
			// offsets run 0, 35, 70 and 105, and the fourth timer still lands on the first row
			// before the next one starts row two.
			if (horizontalOffset < this.getSpan()) {
				horizontalOffset += itemTimer.getSpan() + 5;
			} else {
				++verticalIndex;
				horizontalOffset = 0;
			}

			// Finished timers are released during painting and removed from the stage item list
			// after it, so removing one does not skip the next.
			if (itemTimer.isFinished()) {
				itemTimer.releaseResources();
				finished.addElement(itemTimer);
			}
		}
		for (int i = 0; i < finished.size(); i++) {
			// removeElement removes the first equal entry, so each finished timer is taken out
			// once.
			stage.getItems().removeElement(finished.elementAt(i));
		}
	}

}
