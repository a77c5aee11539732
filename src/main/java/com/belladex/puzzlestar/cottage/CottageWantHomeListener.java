package com.belladex.puzzlestar.cottage;

import android.view.View;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.GetWantHomeResp;

final class CottageWantHomeListener implements HttpEventListener {
	final CottageFragment fragment;
	private final int requestFlag;

	CottageWantHomeListener(CottageFragment fragment, int requestFlag) {
		this.fragment = fragment;
		this.requestFlag = requestFlag;
	}

	public final void onRequestFinish(Object obj) {
		GetWantHomeResp resp = (GetWantHomeResp) obj;
		this.fragment.hideLoading();
		// Flag 0 fills and shows the family-number list, and flag 1 the school-number list. Any
		// other flag only hides loading. A list stays hidden until its first successful response.
		switch (this.requestFlag) {
		case 0:
			this.fragment.sickList.setVisibility(View.VISIBLE);
			this.fragment.sickAdapter.setData(resp.getData());
			break;
		case 1:
			this.fragment.schoolList.setVisibility(View.VISIBLE);
			this.fragment.schoolAdapter.setData(resp.getData());
			break;
		}
	}

	public final void onResponseError(int statusCode, String message) {
		this.fragment.hideLoading();
		this.fragment.showStatusMessage(statusCode, message);
	}
}
