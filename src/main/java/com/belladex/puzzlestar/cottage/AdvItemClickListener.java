package com.belladex.puzzlestar.cottage;

import android.content.Intent;
import android.view.View;

import com.belladex.puzzlestar.home.NewsDetailActivity;

final class AdvItemClickListener implements View.OnClickListener {
	final AdvPagerAdapter adapter;
	private final int position;

	AdvItemClickListener(AdvPagerAdapter paramAdvPagerAdapter,
			int paramInt) {
		this.adapter = paramAdvPagerAdapter;
		this.position = paramInt;
	}

	public final void onClick(View v) {
		// The placeholder page does nothing on click, because advList is null or empty then.
		if ((this.adapter.advList != null)
				&& (this.adapter.advList.size() != 0)) {
			Intent localIntent = new Intent(this.adapter.fragment.getActivity()
					.getApplicationContext(), NewsDetailActivity.class);
			localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			localIntent.putExtra("newsContent",
					this.adapter.advList.get(this.position).getAdContent());
			localIntent.putExtra("type", 1);
			this.adapter.fragment.startActivity(localIntent);
		}
	}
}
