/*
 * Stand-in for the share SDK's Yixin client bridge (cn.sharesdk.yixin.utils, a vendor SDK that
 * can't be had). The client counts as available when the Yixin app (package im.yixin) is
 * installed; a share hands the text and link to that app with ACTION_SEND.
 */
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class YixinClient {
	static final String CLIENT_PACKAGE = "im.yixin";

	private static final YixinClient INSTANCE = new YixinClient();

	private Context context;
	private String appId;

	private YixinClient() {
	}

	public static YixinClient getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	public boolean isAvailable() {
		if (context == null) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(CLIENT_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Lets go of the context once a check is done. */
	void release() {
		context = null;
	}

	/** Sends the request's content; its listener hears of the outcome. */
	public void send(YixinShareCallback callback) throws YixinClientNotExistException {
		startClient(callback.params);
		callback.onSent();
	}

	/** Sends params without the request's report; listener hears of the outcome. */
	public void send(YixinShareCallback callback, Platform.ShareParams params, PlatformActionListener listener)
			throws YixinClientNotExistException {
		startClient(params);
		if (listener != null) {
			listener.onComplete(callback.platform, 9, null);
		}
	}

	private void startClient(Platform.ShareParams params) throws YixinClientNotExistException {
		if (!isAvailable()) {
			throw new YixinClientNotExistException();
		}
		String text = params.getText();
		String url = params.getUrl();
		if (url != null && (text == null || !text.contains(url))) {
			text = text == null ? url : text + " " + url;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(CLIENT_PACKAGE);
		intent.setType("text/plain");
		if (params.getTitle() != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra("appId", appId);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
