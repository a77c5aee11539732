/*
 * Adapts the Yixin client to the share framework's Platform contract. Authorization and the client
 * check call h.a() with the context and appId, and report success only when b() returns true.
 * Sharing sets the scene, hands the parameters and listener to an m handler, then sends through
 * one of two h calls. Social operations report onCancel with fixed action codes, and follower
 * queries return null. appId is loaded by initDevInfo or setNetworkDevinfo, each of which can
 * borrow and copy another entry's dev info when its own is empty.
 */
package cn.sharesdk.yixin.b;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.b.b.f$a;
import cn.sharesdk.framework.utils.d;
import cn.sharesdk.yixin.utils.YixinClientNotExistException;
import cn.sharesdk.yixin.utils.h;
import cn.sharesdk.yixin.utils.m;

import java.util.HashMap;

public class a extends Platform {
	protected a(){
		super(null);
	}
	
	/**
	 * Holds the simple class name "a", which getName returns and initDevInfo uses as the copy
	 * target.
	 */
	public static final String a = a.class.getSimpleName();
	
	private boolean bypassApproval;
	private String appId;

	@Override
	protected boolean checkAuthorize(int action, Object customizedPage) {
		// The error goes out only when a listener is set, and the return value calls isClientValid
		// a second time rather than reusing the first result.
		if(!isClientValid() && listener != null){
			listener.onError(this, action, new YixinClientNotExistException());
		}
		return isClientValid();
	}
	
	@Override
	protected void doAuthorize(String[] permissions) {
		if(isClientValid()){
			// A valid client is enough to complete authorization, and the requested permissions
			// are ignored.
			afterRegister(1, null);
		}else{
			if(listener != null) { 
				listener.onError(this, 1, new YixinClientNotExistException());
			}
		}
	}
	
	@Override
	protected HashMap<String, Object> filterFriendshipInfo(int action, HashMap<String, Object> data) {
		return null;
	}

	@Override
	protected void doCustomerProtocol(String url, String method, int action,
			HashMap<String, Object> values, HashMap<String, String> files) {
		// Custom protocol calls are never sent, and the listener gets onCancel with the caller's
		// own action value.
		if(listener != null) { 
			listener.onCancel(this, action);
		}
	}

	@Override
	protected void doShare(ShareParams paramsToShare) {
		// Overwrites any scene the caller set before the handler reads the parameters.
		paramsToShare.set("scene", 1);
		h yixinApi = h.a();
		// Registers the context and the current appId again on every share, so an appId loaded
		// after startup is used.
		yixinApi.a(context,appId);
		m yixinMessageHandler = new m(this);
		// The handler is given the parameters and listener before either send path runs, so both
		// paths see the same prepared state.
		yixinMessageHandler.a(paramsToShare, listener);
		// bypassApproval is the BypassApproval dev setting. When it is true, the three-argument call is
		// used and hasShareCallback returns false. Either path reports failures as action 9.
		if (bypassApproval) {
			try {
				yixinApi.a(yixinMessageHandler, paramsToShare, listener);
			} catch(Throwable t) {
				if(listener != null) { 
					listener.onError(this, 9, t);
				}
			}
		} else {
			try {
				yixinApi.a(yixinMessageHandler);
			} catch(Throwable t) {
				if(listener != null) { 
					listener.onError(this, 9, t);
				}
			}
		}
	}

	@Override
	protected f$a filterShareContent(ShareParams params,
			HashMap<String, Object> reqMap) {
		// Only one image source is recorded, in priority order: a non-empty URL, then a non-null
		// path, then a bitmap. For example, imageUrl "" with imagePath "/x.jpg" stores the path in
		// e, and the bitmap is ignored.
		f$a content = new f$a();
		String text = params.getText();
		content.b = text;
		String imageUrl = params.getImageUrl();
		String imagePath = params.getImagePath();
		Bitmap bitmap = params.getImageData();
		if(!TextUtils.isEmpty(imageUrl)) {
			content.d.add(imageUrl);
		} else if(imagePath != null){
			content.e.add(imagePath);
		} else if(bitmap != null) {
			content.f.add(bitmap);
		}
		
		HashMap<String, Object> shareData = new HashMap<String, Object>();
		final String url = params.getUrl();
		// The url goes into c only when it is non-null, but shareData below stores it even when it
		// is null.
		if (url != null) {
			content.c.add(url);
		}
		
		
		shareData.put("title", params.getTitle());
		shareData.put("url", url);
		shareData.put("extInfo", null);
		shareData.put("content", text);
		// Stores the list object d itself, so it holds the image URL only when one was chosen
		// above and is empty for a path or bitmap.
		shareData.put("image", content.d);
		shareData.put("musicFileUrl", url);
		
		content.g = shareData;
		
		return content;
	}

	@Override
	protected HashMap<String, Object> getBilaterals(int count, int page,
			String account) {
		return null;
	}

	@Override
	protected HashMap<String, Object> getFollowers(int count, int page,
			String account) {
		return null;
	}

	@Override
	protected HashMap<String, Object> getFollowings(int count, int page,
			String account) {
		return null;
	}

	@Override
	protected void getFriendList(int count, int page, String account) {
		if(listener != null) { 
			listener.onCancel(this, 2);
		}
	}

	@Override
	protected void follow(String account) {
		if(listener != null) { 
			listener.onCancel(this, 6);
		}
	}
	
	@Override
	protected void timeline(int count, int page, String account) {
		if(listener != null) { 
			listener.onCancel(this, 7);
		}
	}
	
	@Override
	protected void userInfor(String account) {
		if(listener != null) { 
			listener.onCancel(this, 8);
		}
	}
	
	@Override
	protected int getPlatformId() {
		// The same value is the copy target in setNetworkDevinfo.
		return 39; 
	}

	@Override
	public String getName() {
		return a;
	}

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public boolean hasShareCallback() {
		// Sharing reports a callback only on the two-argument send path, when bypassApproval is
		// false.
		return !bypassApproval;
	}

	/**
	 * With no AppId of its own, this falls back to the "Yixin" dev info and copies it here so that
	 * the re-reads below find it. If that is empty too, appId stays empty and bypassApproval keeps
	 * its first value.
	 */
	@Override
	protected void initDevInfo(String platform) {
		appId = getDevinfo("AppId");
		// Only the exact string "true" enables this, so "TRUE" or a missing value gives false.
		bypassApproval = "true".equals(getDevinfo("BypassApproval"));
		if (appId == null || appId.length() <= 0) {
			appId = getDevinfo("Yixin", "AppId");
			if (appId == null || appId.length() <= 0) {
				return;
			}
			copyDevinfo("Yixin", a);
			// appId and BypassApproval are read again after the copy, so both now come from the
			// copied entry.
			appId = getDevinfo("AppId");
			bypassApproval = "true".equals(getDevinfo("BypassApproval"));
			d.a().d("Try to use the dev info of Yixin, this will cause Id and SortId field are always 0.");
		}
	}

	@Override
	public boolean isClientValid() {
		h yixinApi = h.a();
		yixinApi.a(context, appId);
		// c() is called only on the success path, before true is returned.
		if(yixinApi.b()) {
			yixinApi.c();
			return true;
		}
		return false; 
	}

	@Override @Deprecated
	public boolean isValid() {
		// Repeats isClientValid step for step.
		h yixinApi = h.a();
		yixinApi.a(context, appId);
		if(yixinApi.b()) {
			yixinApi.c();
			return true;
		}
		return false; 
	}

	@Override
	protected void setNetworkDevinfo() {
		// Works like initDevInfo, but with the network dev info: it falls back to entry 38, copies
		// it into 39 and reads it again. It leaves bypassApproval unchanged.
		appId = getNetworkDevinfo("app_id", "AppId");
		if (appId == null || appId.length() <= 0) {
			appId = getNetworkDevinfo(38, "app_id", "AppId");
			if (appId == null || appId.length() <= 0) {
				return;
			}
			copyNetworkDevinfo(38, 39);
			appId = getNetworkDevinfo("app_id", "AppId");
			d.a().d("Try to use the dev info of Yixin, this will cause Id and SortId field are always 0.");
		}
	}
	
}
