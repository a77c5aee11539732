package com.belladex.puzzlestar.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class AppVersionUtil {

	public static String getDeviceId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
