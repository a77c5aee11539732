/*
 * Stand-in for the share SDK's Yixin share request under its shortened name (cn.sharesdk.yixin
 * .utils, a vendor SDK that can't be had): the same as YixinShareCallback; a(params, listener) is
 * init.
 */
package cn.sharesdk.yixin.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class m {
	final YixinShareCallback callback;

	public m(Platform platform) {
		callback = new YixinShareCallback(platform);
	}

	public void a(Platform.ShareParams params, PlatformActionListener listener) {
		callback.init(params, listener);
	}
}
