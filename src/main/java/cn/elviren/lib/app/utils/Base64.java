package cn.elviren.lib.app.utils;

/**
 * 标准Base64（不换行）编解码；encodeToString与android.util.Base64同义，flags按其常量。
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}

	public static String encodeToString(byte[] data, int flags) {
		return android.util.Base64.encodeToString(data, flags);
	}
}
