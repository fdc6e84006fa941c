/*
 * Bridge contract between m_2 and j_2; it uses Object for nodes and leaves the cast to m_2.
 */
package android.support.v4.view.a;

import android.os.Bundle;

import java.util.List;

interface n_2 {
	abstract Object a(int virtualViewId);

	abstract List a(String s, int virtualViewId);

	abstract boolean a(int virtualViewId, int action,
			Bundle arguments);
}
