/*
 * Stand-in for the share SDK's Yixin share request (cn.sharesdk.yixin.utils, a vendor SDK that
 * can't be had): the content and listener of one share, and the report of its outcome (action 9).
 */
package cn.sharesdk.yixin.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class YixinShareCallback {
	final Platform platform;
	Platform.ShareParams params;
	PlatformActionListener listener;

	public YixinShareCallback(Platform platform) {
		this.platform = platform;
	}

	public void init(Platform.ShareParams params, PlatformActionListener listener) {
		this.params = params;
		this.listener = listener;
	}

	/** The client took the share. */
	void onSent() {
		if (listener != null) {
			listener.onComplete(platform, 9, null);
		}
	}
}
