/*
 * Base class for typed HTTP calls made through Volley. A subclass calls one of the send methods,
 * which builds an HttpNetworkRequest with this object as both the success and the error listener
 * and adds it to one static queue shared by every instance. Volley passes the result to onResponse
 * or onErrorResponse, which forward it to the abstract disposeResponse or disposeVolleyError
 * hooks. A subclass then calls notifyDataChanged or notifyErrorHappened to pass the outcome on to
 * the optional HttpEventListener.
 */
package cn.elviren.lib.app.http;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.Serializable;
import java.util.Map;

public abstract class AbstractHttpRequest<T extends Serializable> implements ErrorListener, Listener<T> {

	/**
	 * Type that Gson builds from the response body; it is passed unchanged to every request this
	 * instance creates.
	 */
	private Class<T> clazz;
	protected Context context;
	private HttpEventListener<T> httpEventListener;
	/**
	 * Passed to every request; when true, the body is labelled application/json instead of
	 * form-urlencoded.
	 */
	private boolean contentTypeJson;
	/** One queue, with its worker threads, for every request of the app. */
	private static RequestQueue requestQueue;
	
	/**
	 * With no listener, the notify methods do nothing until setHttpEventListener supplies one.
	 */
	public AbstractHttpRequest(Context context, Class<T> clazz) {
		this(context, clazz, null);
	}

	public AbstractHttpRequest(Context context,Class<T> clazz, HttpEventListener<T> httpEventListener) {
		this(context,clazz,httpEventListener,false);
	}
	
	public AbstractHttpRequest(Context context,Class<T> clazz, HttpEventListener<T> httpEventListener,boolean contentTypeJson) {
		super();
		this.context = context;
		this.clazz = clazz;
		this.httpEventListener = httpEventListener;
		this.contentTypeJson = contentTypeJson;
	}

	/**
	 * A GET request carries a null body; headers may be null, and then no extra headers are added.
	 */
	private HttpNetworkRequest<T> getRequestForGet(String url,boolean soapResponse,Map<String,String> headers){
		return new HttpNetworkRequest<T>(Method.GET, url, clazz, null, this, this,context,soapResponse,headers,contentTypeJson);
	}
	
	private HttpNetworkRequest<T> getRequestForPost(String url, String requestBody,boolean soapResponse,Map<String,String> headers){
		return new HttpNetworkRequest<T>(Method.POST, url, clazz, requestBody, this, this,context,soapResponse,headers,contentTypeJson);
	}

	/**
	 * Synchronized so that two threads making their first request at once still create only one
	 * queue. The application context is used because the static queue outlives any single caller.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	/**
	 * Receives the object that GsonRequest parsed into clazz; the subclass decides whether and how
	 * to call notifyDataChanged.
	 */
	protected abstract void disposeResponse(T response);
	
	/**
	 * Receives transport failures and Gson ParseErrors; the subclass turns them into an errorCode
	 * and message for notifyErrorHappened.
	 */
	protected abstract void disposeVolleyError(VolleyError error);

	public HttpEventListener<T> getHttpEventListener() {
		return httpEventListener;
	}
	
	/**
	 * A null listener is skipped silently, so a subclass can call this without checking first.
	 */
	protected void notifyDataChanged(T response){
		if (httpEventListener != null) {
			httpEventListener.onRequestFinish(response);
		}
	}
	
	protected void notifyErrorHappened(int errorCode, String msg) {
		if (httpEventListener != null) {
			httpEventListener.onResponseError(errorCode, msg);
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		disposeVolleyError(error);
	}
	
	@Override
	public void onResponse(T response) {
		disposeResponse(response);
	}

	/**
	 * Each send method differs only in the soapResponse flag, the headers and the body it passes.
	 * Every call queues a new request and returns at once; the result arrives later through
	 * onResponse or onErrorResponse.
	 */
	protected void sendGetRequest(String url){
		RequestQueue mQueue = getRequestQueue(context);
		HttpNetworkRequest<T> networkRequest = getRequestForGet(url,false,null);
		mQueue.add(networkRequest);
	}
	
	protected void sendGetRequest(String url,Map<String,String> headers){
		RequestQueue mQueue = getRequestQueue(context);
		HttpNetworkRequest<T> networkRequest = getRequestForGet(url,false,headers);
		mQueue.add(networkRequest);
	}
	
	protected void sendGetRequest(String url,boolean soapResponse){
		RequestQueue mQueue = getRequestQueue(context);
		HttpNetworkRequest<T> networkRequest = getRequestForGet(url,soapResponse,null);
		mQueue.add(networkRequest);
	}
	
	
	protected void sendPostRequest(String url, String requestBody){
		RequestQueue mQueue = getRequestQueue(context);
		HttpNetworkRequest<T> networkRequest = getRequestForPost(url, requestBody,false, null);
		mQueue.add(networkRequest);
	}
	
	protected void sendPostRequest(String url, String requestBody,Map<String,String> headers){
		RequestQueue mQueue = getRequestQueue(context);
		HttpNetworkRequest<T> networkRequest = getRequestForPost(url, requestBody,false, headers);
		mQueue.add(networkRequest);
	}
	
	/**
	 * With soapResponse true, GsonRequest strips XML tags from the reply before it parses the
	 * reply as JSON.
	 */
	protected void sendSoapPostRequest(String url, String requestBody,boolean soapResponse){
		RequestQueue mQueue = getRequestQueue(context);
		HttpNetworkRequest<T> networkRequest = getRequestForPost(url, requestBody,soapResponse,null);
		mQueue.add(networkRequest);
	}
	
	/**
	 * The listener can be swapped at any time; only notifications raised after the swap reach the
	 * new one.
	 */
	public void setHttpEventListener(HttpEventListener<T> httpEventListener) {
		this.httpEventListener = httpEventListener;
	}

}
