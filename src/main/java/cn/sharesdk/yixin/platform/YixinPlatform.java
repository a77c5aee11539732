/*
 * Connects the Yixin client to the Platform framework as platform id 38. Dev info loading reads
 * AppId and BypassApproval, and falls back to the YixinMoments entries (network id 39) when AppId
 * is empty. Authorization and the authorize check only test that the client is available for the
 * current AppId. Friend, follow, user info, timeline and custom protocol actions report a cancel,
 * and the follower queries return null. Sharing sets up a YixinShareCallback and sends through the
 * shared YixinClient.
 */
package cn.sharesdk.yixin.platform;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.stats.event.ShareEvent;
import cn.sharesdk.framework.utils.SdkLog;
import cn.sharesdk.yixin.utils.YixinClient;
import cn.sharesdk.yixin.utils.YixinClientNotExistException;
import cn.sharesdk.yixin.utils.YixinShareCallback;

import java.util.HashMap;

public class YixinPlatform extends Platform {

	public static final String NAME = YixinPlatform.class.getSimpleName();

	private String appId;
	/**
	 * True only when the dev info value is exactly "true"; null or any other text leaves it false,
	 * so hasShareCallback returns true and doShare sends through the callback alone.
	 */
	private boolean bypassApproval;

	protected YixinPlatform() {
		super(null);
	}

	@Deprecated
	public boolean isValid() {
		// Does the same as isClientValid.
		YixinClient yixinClient = YixinClient.getInstance();
		yixinClient.init(context, appId);
		return yixinClient.isAvailable();
	}

	public boolean isClientValid() {
		// The shared client is re-initialized on every check so it uses the current appId, which
		// stays null until initDevInfo or setNetworkDevinfo has run.
		YixinClient yixinClient = YixinClient.getInstance();
		yixinClient.init(context, appId);
		return yixinClient.isAvailable();
	}

	public String getName() {
		return NAME;
	}

	public int getVersion() {
		return 1;
	}

	protected void initDevInfo(String platformName) {
		appId = getDevinfo("AppId");
		bypassApproval = "true".equals(getDevinfo("BypassApproval"));
		if (appId == null || appId.length() <= 0) {
			// 如果用户不填AppId，就用YixinMoments的AppId代替
			appId = getDevinfo("YixinMoments", "AppId");
			if (appId != null && appId.length() > 0) {
				// The YixinMoments entries are copied under this platform's name, and then both
				// values are re-read so that they come from the copied set.
				copyDevinfo("YixinMoments", NAME);
				appId = getDevinfo("AppId");
				bypassApproval = "true".equals(getDevinfo("BypassApproval"));
				SdkLog.getInstance().d("Try to use the dev info of YixinMoments, this will cause Id and SortId field are always 0.");
			}
		}
	}

	protected void setNetworkDevinfo() {
		appId = getNetworkDevinfo("app_id", "AppId");
		if (appId == null || appId.length() <= 0) {
			// 如果用户不填AppId，就用YixinMoments的AppId代替
			appId = getNetworkDevinfo(39, "app_id", "AppId");
			if (appId != null && appId.length() > 0) {
				// The network dev info uses the same fallback, copying from id 39 to id 38
				// (getPlatformId). Only AppId is re-read here; bypassApproval is left as it was.
				copyNetworkDevinfo(39, 38);
				appId = getNetworkDevinfo("app_id", "AppId");
				SdkLog.getInstance().d("Try to use the dev info of YixinMoments, this will cause Id and SortId field are always 0.");
			}
		}
	}

	public boolean hasShareCallback() {
		return !bypassApproval;
	}

	protected int getPlatformId() {
		return 38;
	}

	protected void doAuthorize(String[] permissions) {
		if (isClientValid()) {
			// No token exchange takes place: an available client counts as authorized, and
			// registration finishes with action 1 and no data.
			afterRegister(1, null);
		} else if (listener != null) {
			listener.onError(this, 1,
					new YixinClientNotExistException());
		}
	}

	protected HashMap<String, Object> filterFriendshipInfo(int size,
			HashMap<String, Object> rawList) {
		return null;
	}

	protected void getFriendList(int actionType,
			int cursor, String userId) {
		if (listener != null) {
			listener.onCancel(this, 2);
		}
	}

	protected void follow(String account) {
		if (listener != null) {
			listener.onCancel(this, 6);
		}
	}

	protected void userInfor(String userId) {
		if (listener != null) {
			listener.onCancel(this, 8);
		}
	}

	protected HashMap<String, Object> getFollowers(int actionType,
			int cursor, String userId) {
		return null;
	}

	protected HashMap<String, Object> getFollowings(int actionType,
			int cursor, String userId) {
		return null;
	}

	protected HashMap<String, Object> getBilaterals(int actionType,
			int cursor, String userId) {
		return null;
	}

	protected void timeline(int timelineType, int actionType, String userId) {
		if (listener != null) {
			listener.onCancel(this, 7);
		}
	}

	protected boolean checkAuthorize(int action, Object extInfo) {
		// The error carries the caller's action code. The value returned comes from a new
		// availability check, which initializes the client again.
		if (!isClientValid()) {
			if (listener != null) listener.onError(this, action, new YixinClientNotExistException());
		}
		return isClientValid();
	}

	protected void doCustomerProtocol(String url, String method, int action,
			HashMap<String, Object> uiParams, HashMap<String, String> headers) {
		if (listener != null) {
			listener.onCancel(this, action);
		}
	}

	protected ShareEvent.ShareContent filterShareContent(ShareParams params,
			HashMap<String, Object> customFlags) {
		ShareEvent.ShareContent content = new ShareEvent.ShareContent();
		String text = params.getText();
		content.text = text;

		String imageUrl = params.getImageUrl();
		String imagePath = params.getImagePath();
		Bitmap imageData = params.getImageData();
		// Only one image source is recorded, in the order URL, then path, then bitmap. For
		// example, an imageUrl of "" together with a set path records the path, because isEmpty
		// treats "" as absent while the path is only checked for null.
		if (!TextUtils.isEmpty(imageUrl)) {
			content.imageUrls.add(imageUrl);
		} else if (imagePath != null) {
			content.imagePaths.add(imagePath);
		} else if (imageData != null) {
			content.imageBitmaps.add(imageData);
		}

		String url = params.getUrl();
		if (url != null) {
			content.urls.add(url);
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("title", params.getTitle());
		map.put("url", url);
		map.put("extInfo", null);
		map.put("content", text);
		// For path or bitmap shares this list is empty; url is also stored as musicFileUrl.
		map.put("image", content.imageUrls);
		map.put("musicFileUrl", url);
		content.filteredData = map;

		return content;
	}

	protected void doShare(ShareParams sp) {
		sp.set("scene", 0);

		// 初始化易信执行类
		YixinClient yixinClient = YixinClient.getInstance();
		yixinClient.init(context, appId);
		YixinShareCallback callback = new YixinShareCallback(this);
		// The callback must hold sp and listener before either send path runs.
		callback.init(sp, listener);

		// The bypass path also passes sp and listener to send, while the other path sends only the
		// callback. In both paths any Throwable is reported with action 9.
		if (bypassApproval) {
			try {
				yixinClient.send(callback, sp, listener);
			} catch (Throwable t) {
				if (listener != null) listener.onError(this, 9, t);
			}
		} else {
			try {
				yixinClient.send(callback);
			} catch (Throwable t) {
				if (listener != null) listener.onError(this, 9, t);
			}
		}
	}

}
