/*
 * Opens the news detail screen for a tapped row, passing the item's content under the
 * "newsContent" extra.
 */
package com.belladex.puzzlestar.custody;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belladex.puzzlestar.home.NewsDetailActivity;
import com.belladex.puzzlestar.http.resp.NewsInfoResp.NewsData;

final class CustodyNewsItemClickListener implements AdapterView.OnItemClickListener {
    final CustodyFragment fragment;

    CustodyNewsItemClickListener(CustodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parentAdapterView, View view, int position,
            long id) {
        // getItemAtPosition reads from the list's adapter, so this is the CustodyNewsAdapter
        // entry; null items are ignored.
        NewsData newsData = (NewsData) parentAdapterView.getItemAtPosition(position);
        if (newsData != null) {
            Intent intent = new Intent(this.fragment.getActivity().getApplicationContext(),
                    NewsDetailActivity.class);
            // If a detail screen is already in the task, the activities above it are closed and it
            // receives this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("newsContent", newsData.getNewsContent());
            this.fragment.startActivity(intent);
        }

    }
}
