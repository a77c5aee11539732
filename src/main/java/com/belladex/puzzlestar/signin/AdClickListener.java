/*
 * Opens NewsDetailActivity for the first advertisement in the response, passing that ad's content
 * and a type of 1. AdvListener attaches this listener only when the list is non-empty, so index 0
 * always exists.
 */
package com.belladex.puzzlestar.signin;

import android.content.Intent;
import android.view.View;

import com.belladex.puzzlestar.home.NewsDetailActivity;
import com.belladex.puzzlestar.http.resp.AdvListResp;

final class AdClickListener implements View.OnClickListener{

	AdClickListener(AdvListener parent, AdvListResp resp){
		this.parent = parent;
		this.resp = resp;
	}

	private final AdvListener parent;
	private final AdvListResp resp;
	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(parent.fragment.getActivity().getApplicationContext(), NewsDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("newsContent", resp.getData().get(0).getAdContent());
		intent.putExtra("type", 1);
		parent.fragment.startActivity(intent);
	}
}
