/*
 * Passes authorization callbacks on to a WechatPlatform. Cancel and error go to the platform's
 * listener with action code 1, and only when a listener is set; completion goes to
 * WechatPlatform.handleAuthorizeComplete.
 */
package cn.sharesdk.wechat.auth;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;

final class WechatAuthorizeListener implements AuthorizeListener {
	final WechatPlatform platform;
	
	WechatAuthorizeListener(WechatPlatform platform) {
		this.platform = platform;
	}

	public final void onCancel() {
		if (platform.listener != null) {
			platform.listener.onCancel(platform, 1);
		}
	}

	/**
	 * The values bundle is ignored; only the platform is passed on.
	 */
	public final void onComplete(Bundle values) {
		WechatPlatform.handleAuthorizeComplete(platform);
	}

	public final void onError(Throwable t) {
		if (platform.listener != null) {
			platform.listener.onError(platform, 1, t);
		}
	}

}
