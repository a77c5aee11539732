/*
 * Stand-in for the share SDK's entry class (cn.sharesdk.framework, a vendor SDK that can't be
 * had). It only records the application context; platforms made without one fall back to it.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	private static Context context;

	private ShareSDK() {
	}

	/**
	 * Records the application context of the caller. Calling it again replaces the context.
	 */
	public static void initSDK(Context context) {
		ShareSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	static Context getContext() {
		return context;
	}
}
