package com.belladex.puzzlestar.cottage;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.GetWantHomeResp;

final class CottageSickDataListener implements HttpEventListener {
	final CottageFragment fragment;
	private final int requestFlag;
	private final GetWantHomeResp.SickData sickData;

	CottageSickDataListener(CottageFragment paramCottageFragment,
			int paramInt, GetWantHomeResp.SickData paramSickData) {
		this.fragment = paramCottageFragment;
		this.requestFlag = paramInt;
		this.sickData = paramSickData;
	}

	public final void onRequestFinish(Object paramObject) {
		this.fragment.hideLoading();
		// Flag 0 removes this SickData entry from the family-number adapter; any other flag removes
		// it from the school-number adapter. On error neither adapter changes.
		if (this.requestFlag == 0) {
			this.fragment.sickAdapter.removeItem(this.sickData);
		} else {
			this.fragment.schoolAdapter.removeItem(this.sickData);
		}
	}

	public final void onResponseError(int paramInt, String paramString) {
		this.fragment.hideLoading();
		this.fragment.showStatusMessage(paramInt, paramString);
	}
}
