/*
 * Stand-in for the share SDK's logger (cn.sharesdk.framework.utils, a vendor SDK that can't be
 * had). Writes to the Android log under the tag "ShareSDK".
 */
package cn.sharesdk.framework.utils;

import android.util.Log;

public class SdkLog {
	private static final SdkLog INSTANCE = new SdkLog();

	private SdkLog() {
	}

	public static SdkLog getInstance() {
		return INSTANCE;
	}

	public int d(String msg) {
		return Log.d("ShareSDK", msg);
	}
}
