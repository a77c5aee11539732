/*
 * Opens NewsDetailActivity for a tapped news row, passing the row's content as the "newsContent"
 * extra. No "type" extra is set, so the detail screen shows the news title. Rows whose item is
 * null are ignored.
 */
package com.belladex.puzzlestar.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belladex.puzzlestar.http.resp.NewsInfoResp.NewsData;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;
    
    NewsItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        NewsData info = (NewsData)parent.getItemAtPosition(position);
        if (info != null) {
            Intent intent = new Intent(fragment.getActivity().getApplicationContext(),
                NewsDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("newsContent", info.getNewsContent());
            fragment.startActivity(intent);
        }
    }
}
