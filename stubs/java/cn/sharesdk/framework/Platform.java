/*
 * Stand-in for the share SDK's platform base class (cn.sharesdk.framework, a vendor SDK that can't
 * be had). The platform files in the tree (yixin, wechat) extend it: it holds the context, the
 * listener and the developer info (AppId and the like) per platform, and declares what a platform
 * implements. Nothing here fills the developer info (there is no ShareSDK.xml and no SDK server),
 * so the lookups find what copyDevinfo/copyNetworkDevinfo put there, else null.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class Platform {
	/** Developer info by platform name, then key. */
	private static final HashMap<String, HashMap<String, String>> devInfo = new HashMap<String, HashMap<String, String>>();
	/** Developer info from the SDK server by platform id, then key. */
	private static final HashMap<Integer, HashMap<String, String>> networkDevInfo = new HashMap<Integer, HashMap<String, String>>();

	protected Context context;
	/** Public because the WeChat authorize listener, outside this package, reports through it. */
	public PlatformActionListener listener;

	/**
	 * A null context falls back to the one recorded by ShareSDK.initSDK.
	 */
	protected Platform(Context context) {
		this.context = context != null ? context : ShareSDK.getContext();
	}

	protected abstract boolean checkAuthorize(int action, Object extra);

	protected abstract void doAuthorize(String[] permissions);

	protected abstract HashMap<String, Object> filterFriendshipInfo(int action, HashMap<String, Object> data);

	protected abstract void doCustomerProtocol(String url, String method, int action,
			HashMap<String, Object> values, HashMap<String, String> files);

	protected abstract void doShare(ShareParams params);

	/**
	 * Returns the platform's record of what it shares. The two builds of the SDK in the tree name
	 * that record's class differently (ShareEvent.ShareContent and f$a), so the base type is Object.
	 */
	protected abstract Object filterShareContent(ShareParams params, HashMap<String, Object> extra);

	protected abstract HashMap<String, Object> getBilaterals(int count, int page, String account);

	protected abstract HashMap<String, Object> getFollowers(int count, int page, String account);

	protected abstract HashMap<String, Object> getFollowings(int count, int page, String account);

	protected abstract void getFriendList(int count, int page, String account);

	protected abstract void follow(String account);

	protected abstract void timeline(int count, int page, String account);

	protected abstract void userInfor(String account);

	protected abstract int getPlatformId();

	public abstract String getName();

	public abstract int getVersion();

	public abstract boolean hasShareCallback();

	protected abstract void initDevInfo(String name);

	public abstract boolean isClientValid();

	@Deprecated
	public abstract boolean isValid();

	protected abstract void setNetworkDevinfo();

	/** The developer info value for key of this platform. */
	protected String getDevinfo(String key) {
		return getDevinfo(getName(), key);
	}

	/** The developer info value for key of the platform with that name. */
	protected String getDevinfo(String name, String key) {
		synchronized (devInfo) {
			HashMap<String, String> info = devInfo.get(name);
			return info == null ? null : info.get(key);
		}
	}

	/** Copies all developer info of platform from to platform to. */
	protected void copyDevinfo(String from, String to) {
		synchronized (devInfo) {
			HashMap<String, String> info = devInfo.get(from);
			if (info != null) {
				devInfo.put(to, new HashMap<String, String>(info));
			}
		}
	}

	/**
	 * The server's value for key of this platform; the server may also send it under the local
	 * name (localKey).
	 */
	protected String getNetworkDevinfo(String key, String localKey) {
		return getNetworkDevinfo(getPlatformId(), key, localKey);
	}

	protected String getNetworkDevinfo(int platformId, String key, String localKey) {
		synchronized (networkDevInfo) {
			HashMap<String, String> info = networkDevInfo.get(platformId);
			if (info == null) {
				return null;
			}
			String value = info.get(key);
			return value != null ? value : info.get(localKey);
		}
	}

	/** Copies all server developer info of platform id from to platform id to. */
	protected void copyNetworkDevinfo(int from, int to) {
		synchronized (networkDevInfo) {
			HashMap<String, String> info = networkDevInfo.get(from);
			if (info != null) {
				networkDevInfo.put(to, new HashMap<String, String>(info));
			}
		}
	}

	/**
	 * Called by a platform once an action's registration (authorization) is done: the action
	 * completes, with extra as the result when it is a map.
	 */
	@SuppressWarnings("unchecked")
	protected void afterRegister(int action, Object extra) {
		if (listener != null) {
			listener.onComplete(this, action, extra instanceof HashMap ? (HashMap<String, Object>) extra : null);
		}
	}

	/**
	 * The content of one share, by key: "title", "text", "url", "imagePath", "imageUrl",
	 * "imageData" (a Bitmap) and any other the platform reads.
	 */
	public static class ShareParams {
		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public ShareParams() {
		}

		public void set(String key, Object value) {
			params.put(key, value);
		}

		private String getString(String key) {
			Object value = params.get(key);
			return value == null ? null : String.valueOf(value);
		}

		public String getTitle() {
			return getString("title");
		}

		public String getText() {
			return getString("text");
		}

		public String getUrl() {
			return getString("url");
		}

		public String getImagePath() {
			return getString("imagePath");
		}

		public String getImageUrl() {
			return getString("imageUrl");
		}

		public Bitmap getImageData() {
			Object value = params.get("imageData");
			return value instanceof Bitmap ? (Bitmap) value : null;
		}
	}
}
