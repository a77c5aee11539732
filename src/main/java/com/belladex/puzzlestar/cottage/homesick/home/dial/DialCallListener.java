/*
 * Click handler for a call log row's call button. It starts CallActivity with the peer number of
 * that row's log under the "phone" key, the same key the dial pad and the contacts list use.
 */
package com.belladex.puzzlestar.cottage.homesick.home.dial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.rcs.call.CallLog;
import com.belladex.puzzlestar.cottage.homesick.home.call.CallActivity;

final class DialCallListener implements android.view.View.OnClickListener {

	final DialLogAdapter adapter;
	private final CallLog log;

	DialCallListener(DialLogAdapter adapter, CallLog log) {
		this.adapter = adapter;
		this.log = log;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The fragment must be attached, since both building and starting the intent go through
		// getActivity().
		intent.setClass(adapter.fragment.getActivity(), CallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("phone", this.log.getPeerInfo().getNumber());
		intent.putExtras(bundle);
		adapter.fragment.getActivity().startActivity(intent);
	}
}
