/*
 * Shows the page named by the "url" extra in a WebView and puts the "title" extra in the title
 * bar, finishing at once when there is no intent or no url. JavaScript is on, zoom controls are
 * hidden and the cache is bypassed, so each load goes to the network; page callbacks go to
 * MyWebViewClient and MyWebChromeClient. back(View), whose signature fits an android:onClick
 * handler, stops loading and closes the screen.
 */
package com.belladex.puzzlestar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebActivity extends TitleBaseActivity {
	private WebView webView;
	private String url;
	
	public void back(View view){
		webView.stopLoading();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		// finish() does not end onCreate early; the method still returns normally, and webView
		// stays null.
		if(getIntent()==null){
			finish();
		}else{
			url = getIntent().getStringExtra("url");
			String title = getIntent().getStringExtra("title");
			if(url==null){
				finish();
			}else{
				setTitleName(title);
				// Sets the same view directly, so a null or empty title, which setTitleName would
				// skip, still clears the text.
				TextView textView = (TextView) findViewById(R.id.title_bar_title_left_name);
				textView.setText(title);
				webView = (WebView) findViewById(R.id.webview);
				WebSettings settings = webView.getSettings();
				settings.setJavaScriptEnabled(true); //支持js
				settings.setBuiltInZoomControls(false); // 不显示放大缩小按钮
				// LOAD_NO_CACHE makes every load fetch from the network instead of reading the
				// WebView cache.
				settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
				webView.setWebViewClient(new MyWebViewClient(this));
				webView.setWebChromeClient(new MyWebChromeClient(this));
				webView.loadUrl(url);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
