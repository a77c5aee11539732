/*
 * Stand-in for the share SDK's one-click share (cn.sharesdk.onekeyshare, a vendor SDK that can't
 * be had). The method names are the SDK's own shortened ones, as MainActivity calls them; what
 * each takes is read from MainActivity's call. a(Context) shows the share: the content goes
 * through the ShareContentCustomizeCallback, then its text and link go to Android's ACTION_SEND
 * chooser, started from that Context.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;
import java.util.Map;

public class OnekeyShare {
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
	private ShareContentCustomizeCallback customizeCallback;
	// Switches of the SDK's own dialog; the chooser has nothing to switch, so they are only kept.
	private boolean switchA, switchB, switchC;

	public OnekeyShare() {
	}

	public void a() {
		switchA = true;
	}

	public void b() {
		switchB = true;
	}

	public void c() {
		switchC = true;
	}

	/** The dialog theme. */
	public void a(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	/** The title; it also names the chooser. */
	public void a(String title) {
		params.put("title", title);
	}

	/** The link. */
	public void b(String url) {
		params.put("url", url);
	}

	/** The text. */
	public void c(String text) {
		params.put("text", text);
	}

	/** The local path of the image. */
	public void d(String imagePath) {
		params.put("imagePath", imagePath);
	}

	/** A further label (MainActivity passes the app's name); kept for the content callback. */
	public void e(String label) {
		params.put("label", label);
	}

	/** A further note (MainActivity passes a download note); kept for the content callback. */
	public void f(String note) {
		params.put("note", note);
	}

	public void a(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	/**
	 * Shows the share. The link is added to the text unless the text has it already; the image
	 * stays with the content callback, the chooser gets text only.
	 */
	public void a(Context context) {
		Platform.ShareParams shareParams = new Platform.ShareParams();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			shareParams.set(entry.getKey(), entry.getValue());
		}
		if (customizeCallback != null) {
			customizeCallback.onShare(null, shareParams);
		}

		String text = shareParams.getText();
		String url = shareParams.getUrl();
		if (url != null && (text == null || !text.contains(url))) {
			text = text == null ? url : text + " " + url;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (shareParams.getTitle() != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle());
		}
		send.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(send, shareParams.getTitle());
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
