/*
 * GsonRequest with this library's defaults: it logs the URL and body, sets a single 120-second
 * attempt and copies the extra headers into the map that GsonRequest sends.
 */
package cn.elviren.lib.app.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import in.srain.cube.util.CLog;

import java.util.Map;

public class HttpNetworkRequest<T> extends GsonRequest<T> {
	
	public HttpNetworkRequest(int method, String url, Class<T> clazz, String requestBody, Listener<T> listener, ErrorListener errorListener ,Context context,boolean soapResponse,Map<String,String> headers,boolean contentTypeJson) {
		super(method, url,clazz , requestBody, listener,errorListener,context,soapResponse,contentTypeJson);
		CLog.d("Lib", "requestBody:"+requestBody);
		Log.e("Lib", url+"?"+requestBody);
		// 超时120秒，不重试
		setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
		// The headers are merged into the map returned by getHeaders, so they go out with the
		// request; null adds nothing.
		if(headers != null){
			this.getHeaders().putAll(headers);
		}
	}
	
	/**
	 * Shortcut constructor that always sends the request as a POST.
	 */
	public HttpNetworkRequest(String url, Class<T> clazz, String requestBody, Listener<T> listener, ErrorListener errorListener ,Context context,boolean soapResponse,Map<String,String> headers,boolean contentTypeJson){
		this(Method.POST, url, clazz, requestBody, listener, errorListener,context, soapResponse,headers,contentTypeJson);
	}
}
