/*
 * Keeps the open dialogs and routes touches to them. press gives the touch to the first dialog
 * that contains the point and remembers it as active. release sends the matching release to that
 * dialog alone, reports whether the point is still inside it, and then forgets it. Finished
 * dialogs are dropped before each press and right after their release.
 */
package aa.b.a.dialog;

import java.util.Enumeration;
import java.util.Vector;

public class DialogList {
	
	private Vector dialogs = new Vector();
	private Dialog active;
	
	public void removeFinished() {
		// Walks backwards so that removing an element does not skip the one after it.
		for (int i = dialogs.size() - 1; i >= 0; --i) {
			Dialog par = (Dialog) dialogs.elementAt(i);
			if (par.isFinished()) dialogs.removeElement(par);
		}
	}
	
	public void add(Dialog p) {
		dialogs.addElement(p);
	}
	
	public boolean press(int x, int y) {
		removeFinished();
		for (Enumeration en = dialogs.elements(); en.hasMoreElements();) {
			Dialog par = (Dialog) en.nextElement();
			if (par.contains(x, y)) {
				par.handlePress(x, y);
				active = par;
				return true;
			}
		}
		return false;
	}
	
	public boolean release(int x, int y) {
		boolean flag = false;
		if (active != null) {
			active.handleRelease(x, y);
			if (active.contains(x, y)) flag = true;
			if (active.isFinished()) {
				dialogs.removeElement(active);
				active = null;
			}
		}
		active = null;
		return flag;
	}
	
	public void pressAll(int x, int y) {
		if (dialogs != null && !dialogs.isEmpty()) {
			for (Enumeration en = dialogs.elements(); en.hasMoreElements();) {
				Dialog dialog = (Dialog) en.nextElement();
				dialog.handlePress(x, y);
			}
		}
	}
	
	public void releaseAll(int x, int y) {
		if (dialogs != null && !dialogs.isEmpty()) {
			for (Enumeration en = dialogs.elements(); en.hasMoreElements();) {
				Dialog dialog = (Dialog) en.nextElement();
				dialog.handleRelease(x, y);
			}
		}
	}
}
