/*
 * Stand-in for the share SDK's WeChat platform (cn.sharesdk.wechat.auth, a vendor SDK that can't
 * be had), as far as WechatAuthorizeListener reaches it. The WeChat platform itself is not part of
 * the stand-in, so the class stays abstract.
 */
package cn.sharesdk.wechat.auth;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public abstract class WechatPlatform extends Platform {

	protected WechatPlatform(Context context) {
		super(context);
	}

	/**
	 * Authorization went through: the authorize action (1) completes.
	 */
	static void handleAuthorizeComplete(WechatPlatform platform) {
		platform.afterRegister(1, null);
	}
}
