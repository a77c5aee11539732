/*
 * Volley request that sends an optional UTF-8 string body and turns the reply into an object of a
 * given class with Gson. The body is labelled form-urlencoded unless contentTypeJson is set, and
 * then it is labelled as JSON. Parsing runs on Volley's worker thread in parseNetworkResponse, and
 * the parsed object then goes to the Listener through deliverResponse. JSON syntax errors become a
 * ParseError for the ErrorListener.
 */
package cn.elviren.lib.app.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.elviren.lib.app.utils.Utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
	private Gson mGson;
	private Class<T> mJavaClass;
	private final Listener<T> mListener;
	private final String mRequestBody;
	
	private static final String PROTOCOL_CHARSET = "utf-8";
	private static final String PROTOCOL_CONTENT_TYPE = String.format(
			"application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);
	/**
	 * Default label for the body; the constructor replaces it with the JSON form when
	 * contentTypeJson is true.
	 */
	private String bodyContentType = PROTOCOL_CONTENT_TYPE;
	private Context context;
	private Map<String,String> headers;
	private boolean soapResponse;

	public GsonRequest(int method, String url, Class<T> javaClass,
			String requestBody, Listener<T> listener,
			ErrorListener errorListener ,Context context,boolean soapResponse,boolean contentTypeJson) {
		super(method, url, errorListener);
		// getHeaders returns this same mutable map, so a subclass can add entries to it after
		// construction and have them sent.
		headers = new HashMap<String, String>();
		mGson = new Gson();
		mJavaClass = javaClass;
		mListener = listener;
		mRequestBody = requestBody;
		this.context= context;
		this.soapResponse = soapResponse;
		if(contentTypeJson)
			bodyContentType = String.format("application/json; charset=%s", PROTOCOL_CHARSET);
	}
	
	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	public byte[] getBody() {
		try {
			// A null body means nothing is written, which is how GET requests are built.
			return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, PROTOCOL_CHARSET);
			return null;
		}
	}
	
	@Override
	public String getBodyContentType() {
		return bodyContentType;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}
	
	/**
	 * The bytes are always decoded as UTF-8, whatever charset the reply declares. An empty body is
	 * only logged and is still passed to Gson. With soapResponse, every tag is removed, so
	 * "<r>{\"a\":1}</r>" becomes {"a":1} before parsing. Cache headers are taken from the reply.
	 */
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data, PROTOCOL_CHARSET);
			boolean isJsonNull =  TextUtils.isEmpty(jsonString); 
			if(Utils.isApkDebugable(context)&&!isJsonNull)
				Log.d("cllib", jsonString);
			else if(isJsonNull)
				Log.e("cllib", "http response is null");
			// SOAP响应需去掉XML标签后再按JSON解析
			if(soapResponse)
				jsonString = jsonString.replaceAll("(<[^>]*>)", "");
			return Response.success(mGson.fromJson(jsonString, mJavaClass),HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}
	}

}
