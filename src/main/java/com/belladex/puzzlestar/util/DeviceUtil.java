/*
 * Looks up the TelephonyManager system service and returns its device id.
 */
package com.belladex.puzzlestar.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceUtil {

	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
