/*
 * Stand-in for the share SDK's platform callback (cn.sharesdk.framework, a vendor SDK that can't
 * be had). The int is the action (1 authorize, 2 friend list, 6 follow, 7 timeline, 8 user info,
 * 9 share).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
