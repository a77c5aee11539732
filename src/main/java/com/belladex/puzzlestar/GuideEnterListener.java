package com.belladex.puzzlestar;

import android.content.Intent;
import android.view.View;

import com.belladex.puzzlestar.util.SessionManager;

/**
 * 引导页进入按钮：记下引导已显示，打开主界面。
 */
final class GuideEnterListener implements View.OnClickListener {

	final GuidePageActivity activity;

	GuideEnterListener(GuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SessionManager.markGuideShown(activity);
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
