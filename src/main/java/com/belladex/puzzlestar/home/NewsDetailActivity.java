/*
 * Shows one news or ad item in a WebView with JavaScript enabled. The "type" extra picks the
 * title: 0 or absent means news, anything else means an ad. The "newsContent" extra supplies the
 * markup.
 */
package com.belladex.puzzlestar.home;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;

public class NewsDetailActivity extends TitleBaseActivity {
    private WebView contentView;
    private int newsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.news_detail_layout);
        newsType = getIntent().getIntExtra("type", 0);
        if (newsType == 0) {
            setTitleName("新闻详细");
        } else {
            setTitleName("广告详细");
        }
        contentView = (WebView) findViewById(R.id.news_detail_content);
        WebSettings webSettings = contentView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (getIntent() != null) {
            String newsContent = getIntent().getStringExtra("newsContent");
            // Html.fromHtml turns the markup into plain text first; the WebView then receives that
            // text as text/html with no base URL.
            String content = Html.fromHtml(newsContent).toString();
            contentView.loadDataWithBaseURL(null, content, "text/html",
                    "utf-8", null);
        }
    }
}
