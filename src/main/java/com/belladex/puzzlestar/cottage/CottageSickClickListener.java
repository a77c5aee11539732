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

	public final void onClick(View paramView) {
		// The clicked view's tag must hold a SickData, or the cast fails.
		GetWantHomeResp.SickData localSickData = (GetWantHomeResp.SickData) paramView
				.getTag();
		Bundle localBundle = new Bundle();
		// Opens the login screen with this row's phone number and stoke_num set to 1.
		localBundle.putInt("stoke_num", 1);
		localBundle.putString("phone", localSickData.getPhoneNum());
		this.fragment.openActivity(SickLoginActivity.class, localBundle);
	}
}
