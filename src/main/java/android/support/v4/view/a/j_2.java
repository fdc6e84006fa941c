/*
 * Adapts a g_2 to the n_2 interface so m_2 can reach it. Each call goes to the matching g_2
 * method, and any returned a_2 values are unwrapped through their a() before being handed on.
 */
package android.support.v4.view.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class j_2 implements n_2 {
	final i_2 b;
	final g_2 a;

	j_2(i_2 api, g_2 compat) {
		this.b = api;
		this.a = compat;
	}

	public Object a(int virtualViewId) {
		a_2 compatInfo = a.a(virtualViewId);
		return compatInfo == null ? null : compatInfo.a();
	}

	public List a(String text, int virtualViewId)
	{
		List compatInfos = a.a(text,
				virtualViewId);
		// A null list from g_2 passes through as null, not as an empty list.
		if (compatInfos == null)
			return null;
		List bridgeInfos = new ArrayList();
		int infoCount = compatInfos.size();
		for (int i = 0; i < infoCount; i++)
			bridgeInfos.add(((a_2) compatInfos.get(i)).a());

		return bridgeInfos;
	}

	public boolean a(int virtualViewId, int action, Bundle arguments) {
		return a.a(virtualViewId, action, arguments);
	}
}
