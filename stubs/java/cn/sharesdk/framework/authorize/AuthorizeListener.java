/*
 * Stand-in for the share SDK's authorization callback (cn.sharesdk.framework.authorize, a vendor
 * SDK that can't be had).
 */
package cn.sharesdk.framework.authorize;

import android.os.Bundle;

public interface AuthorizeListener {
	void onComplete(Bundle values);

	void onError(Throwable t);

	void onCancel();
}
