package cn.elviren.lib.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import cn.elviren.lib.app.http.HttpLibParameters;

import java.util.regex.Pattern;

/**
 * 常用工具：SharedPreferences读写、网络与调试状态、表单编码、手机号校验。
 */
public class Utils {

	/** 11位手机号，以1开头，第二位3-9 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** 未保存时返回false */
	public static boolean getBooleanValue(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	/** 未保存时返回null */
	public static String getStringValue(Context context, String key) {
		return getPreferences(context).getString(key, null);
	}

	public static void saveBooleanValue(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void saveStringValue(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static void removeValue(Context context, String key) {
		getPreferences(context).edit().remove(key).commit();
	}

	/** 应用是否为debuggable构建 */
	public static boolean isApkDebugable(Context context) {
		try {
			ApplicationInfo info = context.getApplicationInfo();
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
			return false;
		}
	}

	/** 当前是否有可用的网络连接 */
	public static boolean isConnectInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 表单参数编码为"k=v&..."，无参数时为"" */
	public static String encodeParameters(HttpLibParameters params) {
		return params == null ? "" : params.toString();
	}

	/** 手机号码格式校验 */
	public static boolean checkMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
