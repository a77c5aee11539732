/*
 * Keeps the WebView's default URL handling, because shouldOverrideUrlLoading defers to the
 * superclass, and ignores page-start and page-finish events. It holds its activity but does not
 * use it.
 */
package com.belladex.puzzlestar;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * My WebView Client.
 */
final class MyWebViewClient extends WebViewClient {

    final MyWebActivity activity;

    MyWebViewClient(MyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

}
