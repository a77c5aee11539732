/*
 * Stand-in for the share SDK's logger under its shortened name (cn.sharesdk.framework.utils, a
 * vendor SDK that can't be had): a() is the instance, d(String) a debug line, as in SdkLog.
 */
package cn.sharesdk.framework.utils;

import android.util.Log;

public class d {
	private static final d INSTANCE = new d();

	private d() {
	}

	public static d a() {
		return INSTANCE;
	}

	public int d(String msg) {
		return Log.d("ShareSDK", msg);
	}
}
