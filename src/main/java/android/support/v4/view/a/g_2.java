/*
 * Wraps an object b that the default constructor gets from a(this), where a is a static picked
 * once by SDK level; the lookup and action methods here return null or false unless a subclass
 * overrides them.
 */
package android.support.v4.view.a;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

public class g_2 {
	private static final h_2 a;
	private final Object b;

	static {
		if (Build.VERSION.SDK_INT >= 16) {
			a = new i_2();
		} else {
			a = new k_2();
		}
	}

	public g_2() {
		b = a.a(this);
	}

	public g_2(Object b) {
		this.b = b;
	}

	public a_2 a(int virtualViewId) {
		return null;
	}

	public List a(String text, int virtualViewId) {
		return null;
	}

	public Object a() {
		return b;
	}

	public boolean a(int virtualViewId, int action, Bundle arguments) {
		return false;
	}
}
