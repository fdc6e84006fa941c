/*
 * An AccessibilityNodeProvider that forwards all three framework callbacks to an n_2 bridge such
 * as j_2.
 */
package android.support.v4.view.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class m_2 extends AccessibilityNodeProvider {
	final n_2 a;

	m_2(n_2 bridge) {
		this.a = bridge;
	}

	public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
		// The bridge returns Object, so this cast throws ClassCastException if it yields anything
		// but an AccessibilityNodeInfo.
		return (AccessibilityNodeInfo) a
				.a(virtualViewId);
	}

	public List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
		return a.a(text, virtualViewId);
	}

	public boolean performAction(int virtualViewId, int action, Bundle arguments) {
		return a.a(virtualViewId, action, arguments);
	}
}
