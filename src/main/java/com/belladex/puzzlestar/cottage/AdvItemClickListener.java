/*
 * Opens the news detail screen for one banner page when it is tapped, passing that page's ad
 * content and a "type" of 1. The adapter and position it holds tie each listener to one page of
 * AdvPagerAdapter.
 */
package com.belladex.puzzlestar.cottage;

import android.content.Intent;
import android.view.View;

import com.belladex.puzzlestar.home.NewsDetailActivity;

final class AdvItemClickListener implements View.OnClickListener {
	final AdvPagerAdapter adapter;
	private final int position;

	AdvItemClickListener(AdvPagerAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		// With only the placeholder page there are no ad records, so a tap then does nothing
		// instead of reading a missing entry.
		if ((this.adapter.advList != null)
				&& (this.adapter.advList.size() != 0)) {
			Intent intent = new Intent(this.adapter.fragment.getActivity()
					.getApplicationContext(), NewsDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("newsContent",
					this.adapter.advList.get(this.position).getAdContent());
			intent.putExtra("type", 1);
			this.adapter.fragment.startActivity(intent);
		}
	}
}
