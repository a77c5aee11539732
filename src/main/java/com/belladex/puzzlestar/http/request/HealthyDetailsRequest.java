/*
 * Requests health details for one terminal and sends the HealthyDetailsResp to the listener.
 * getHealthyDetails posts the terminal number under the key ternum. SoapRequest later calls
 * disposeResponse with the parsed reply, or disposeVolleyError on a transport failure.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.HealthyDetailsResp;

import java.io.Serializable;
import java.util.TreeMap;

public final class HealthyDetailsRequest extends SoapRequest {

	public HealthyDetailsRequest(Context context, HttpEventListener<HealthyDetailsResp> listener) {
		super(context, HealthyDetailsResp.class, listener);
	}


	public final void getHealthyDetails(String terminalNum) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("ternum", terminalNum);

		postParameters("http://api.example:8060/AppManager.asmx/GetHealthyDetailsInfo", params);
	}

	@Override
	protected final void disposeResponse(Serializable result) {
		HealthyDetailsResp resp = (HealthyDetailsResp) result;
		if (resp != null) {
			try {
				// Only status 1 counts as success; 99 and every other value become error
				// callbacks.
				if (resp.getStatu() == 1) {
					// notify new data
					notifyDataChanged(resp);
				} else if (resp.getStatu() == 99) {
					notifyReceiver();
					notifyErrorHappened(803, resp.getMsg());
				} else {
					// if the error messaege is null, set the "Response format error"
					if (TextUtils.isEmpty(resp.getMsg())) {
						// A failing status with an empty or null Msg gets the generic 801 text
						// instead of a blank message.
						notifyErrorHappened(801, "Response format error");
					} else {
						notifyErrorHappened(803, resp.getMsg());
					}
				}
			} catch (Exception e) {
				notifyErrorHappened(801, "Response format error");
			}
		} else {
			notifyErrorHappened(802, "Response is null!");
		}

	}

	@Override
	protected final void disposeVolleyError(VolleyError error) {
		// Transport failures use 800, so they stay separate from the 801 to 803 codes used for
		// replies that did arrive.
		notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
	}

}
