/*
 * Opens the news detail screen for the advert page that was tapped, passing that advert's content
 * and a type value of 1.
 */
package com.belladex.puzzlestar.home;

import android.content.Intent;
import android.view.View;

final class AdvClickListener implements View.OnClickListener{
	final AdvPagerAdapter adapter;
	private final int position;
	
	AdvClickListener(AdvPagerAdapter advPagerAdapter, int position) {
		this.adapter = advPagerAdapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// If the adapter has no advert list or the list is empty, the tap does nothing.
		if(adapter.advList == null || adapter.advList.size() == 0)
			return;
		
		Intent intent = new Intent(adapter.fragment.getActivity().getApplicationContext(), NewsDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Reads the advert at the position captured when the page was instantiated, from whatever
		// list the adapter holds at tap time.
		intent.putExtra("newsContent", adapter.advList.get(position).getAdContent());
		intent.putExtra("type", 1);
		adapter.fragment.startActivity(intent);
	}
}
