/*
 * Base for the app's SOAP-style requests: subclasses fill a TreeMap of fields and call
 * postParameters. It copies them in key order into HttpLibParameters, appends session credentials
 * when a user is stored, and posts the serialized string to the given endpoint. notifyReceiver
 * lets subclasses broadcast a fixed action to any registered receiver.
 */
package com.belladex.puzzlestar.http;

import android.content.Context;
import android.content.Intent;

import cn.elviren.lib.app.http.AbstractHttpRequest;
import cn.elviren.lib.app.http.HttpEventListener;
import cn.elviren.lib.app.http.HttpLibParameters;

import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeMap;

public abstract class SoapRequest<T extends Serializable> extends
		AbstractHttpRequest<T> {

	public SoapRequest(Context context, Class<T> clazz,
			HttpEventListener<T> listener) {
		super(context, clazz, listener);
	}

	protected final void postParameters(String path, TreeMap<String, String> map) {

		HttpLibParameters parameters = new HttpLibParameters();
		// TreeMap iterates keys in sorted order, so fields go out alphabetically; for example
		// ternum, account, pwd are added as account, pwd, ternum.
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();

			parameters.add(key, map.get(key));
		}

		// Session credentials are attached to every call except the ones made before login
		if (SessionManager.getUserInfo(context)!=null&&!path.contains("GetNewAppInfo") && !path.contains("LoginByAccount")
				&& !path.contains("RegisterAccount")&& !path.contains("ForgetPassword")) {
			// Credentials are appended after all map fields, so they always come last. The path
			// test is a substring match, so any path containing one of the four names also skips
			// them.
			parameters.add("userKey", SessionManager.getUserInfo(context).getUserKey());
			parameters.add("valiatedcode", SessionManager.getUserInfo(context).getValidationCode());
		}

		sendSoapPostRequest(path, parameters.toString(),true);
	}

	/**
	 * The shown subclasses call this when a reply has status 99, just before raising their 803
	 * error.
	 */
	public final void notifyReceiver() {

		Intent intent = new Intent();
		intent.setAction("com.belladex.puzzlestar.receiver");
		context.sendBroadcast(intent);
	}
}
