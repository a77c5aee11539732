/*
 * Delivers the news query started in HomeFragment.onCreateView and hides the loading indicator
 * shown there in both outcomes. The data goes to newsAdapter, or the status and message go to
 * showStatusMessage.
 */
package com.belladex.puzzlestar.home;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.NewsInfoResp;

final class NewsListResponseListener implements HttpEventListener {
    final HomeFragment fragment;

    NewsListResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRequestFinish(Object response) {
        NewsInfoResp newsInfoResp = (NewsInfoResp)response;
        fragment.hideLoading();
        fragment.newsAdapter.setNewsList(newsInfoResp.getData());
    }

    public final void onResponseError(int status, String message) {
        fragment.hideLoading();
        fragment.showStatusMessage(status, message);
    }
}
