/*
 * Stand-in for the share SDK's content callback (cn.sharesdk.onekeyshare, a vendor SDK that can't
 * be had). OnekeyShare calls it once before the share goes out; changes made to paramsToShare
 * (through set(key, value)) are what is shared.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	/**
	 * platform is null in the stand-in: Android's chooser picks the target app only after the
	 * content is fixed.
	 */
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
