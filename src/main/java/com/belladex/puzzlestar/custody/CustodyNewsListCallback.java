/*
 * Hands the news response to the fragment's adapter and dismisses the loading indicator; an error
 * only dismisses the indicator, keeping the previous rows.
 */
package com.belladex.puzzlestar.custody;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.NewsInfoResp;

final class CustodyNewsListCallback implements HttpEventListener {
    final CustodyFragment fragment;

    CustodyNewsListCallback(CustodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinish(Object response) {
        NewsInfoResp resp = (NewsInfoResp) response;
        this.fragment.hideLoading();
        // A null data list simply shows zero rows.
        this.fragment.newsAdapter.setNewsList(resp.getData());
    }

    @Override
    public final void onResponseError(int status, String message) {
        this.fragment.hideLoading();
    }
}
