package com.belladex.puzzlestar.cottage;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.GetWantHomeResp;

final class CottageSickDataListener implements HttpEventListener {
	final CottageFragment fragment;
	private final int requestFlag;
	private final GetWantHomeResp.SickData sickData;

	CottageSickDataListener(CottageFragment fragment,
			int requestFlag, GetWantHomeResp.SickData sickData) {
		this.fragment = fragment;
		this.requestFlag = requestFlag;
		this.sickData = sickData;
	}

	public final void onRequestFinish(Object obj) {
		this.fragment.hideLoading();
		// Flag 0 removes this SickData entry from the family-number adapter; any other flag removes
		// it from the school-number adapter. On error neither adapter changes.
		if (this.requestFlag == 0) {
			this.fragment.sickAdapter.removeItem(this.sickData);
		} else {
			this.fragment.schoolAdapter.removeItem(this.sickData);
		}
	}

	public final void onResponseError(int statusCode, String message) {
		this.fragment.hideLoading();
		this.fragment.showStatusMessage(statusCode, message);
	}
}
