/*
 * Stand-in for the share SDK's Yixin client bridge under its shortened name (cn.sharesdk.yixin
 * .utils, a vendor SDK that can't be had). Works through YixinClient: a() the instance,
 * a(Context,String) init, b() client available, c() ends a check, a(m...) send.
 */
package cn.sharesdk.yixin.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class h {
	private static final h INSTANCE = new h();

	private h() {
	}

	public static h a() {
		return INSTANCE;
	}

	public void a(Context context, String appId) {
		YixinClient.getInstance().init(context, appId);
	}

	public boolean b() {
		return YixinClient.getInstance().isAvailable();
	}

	public void c() {
		YixinClient.getInstance().release();
	}

	public void a(m request) throws YixinClientNotExistException {
		YixinClient.getInstance().send(request.callback);
	}

	public void a(m request, Platform.ShareParams params, PlatformActionListener listener)
			throws YixinClientNotExistException {
		YixinClient.getInstance().send(request.callback, params, listener);
	}
}
