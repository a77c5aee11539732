/*
 * Opens SickLoginActivity for the tapped entry, passing its phone number and a "stoke_num" of 1.
 * The entry is read from the view's tag, so each clickable view must carry a SickData tag or the
 * cast fails.
 */
package com.belladex.puzzlestar.cottage;

import android.os.Bundle;
import android.view.View;

import com.belladex.puzzlestar.cottage.homesick.SickLoginActivity;
import com.belladex.puzzlestar.http.resp.GetWantHomeResp;

final class CottageSickClickListener implements View.OnClickListener {
	final CottageFragment fragment;

	CottageSickClickListener(CottageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		GetWantHomeResp.SickData sickData = (GetWantHomeResp.SickData) v
				.getTag();
		Bundle bundle = new Bundle();
		bundle.putInt("stoke_num", 1);
		bundle.putString("phone", sickData.getPhoneNum());
		this.fragment.openActivity(SickLoginActivity.class, bundle);
	}
}
