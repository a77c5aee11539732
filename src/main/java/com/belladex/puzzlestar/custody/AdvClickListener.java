/*
 * Opens the news detail screen for a tapped ad page, passing the content of the ad at the page
 * position captured when the adapter built the page, plus a type of 1.
 */
package com.belladex.puzzlestar.custody;

import android.content.Intent;
import android.view.View;

import com.belladex.puzzlestar.home.NewsDetailActivity;

final class AdvClickListener implements View.OnClickListener {
    final AdvPagerAdapter adapter;
    private final int position;

    AdvClickListener(AdvPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty ad list makes the tap a no-op.
        if ((this.adapter.advList == null) || (this.adapter.advList.size() == 0))
            return;
        Intent intent = new Intent(this.adapter.fragment.getActivity().getApplicationContext(), NewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newsContent", this.adapter.advList.get(this.position).getAdContent());
        intent.putExtra("type", 1);
        this.adapter.fragment.startActivity(intent);
    }
}
