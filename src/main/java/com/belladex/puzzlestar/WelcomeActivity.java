package com.belladex.puzzlestar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.belladex.puzzlestar.util.SessionManager;

/**
 * 启动页：首次运行(引导未显示过)打开引导页，否则打开主界面。停留2秒，点按钮立即进入。
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

	private static final long DELAY_MILLIS = 2000;

	private final Handler handler = new Handler();

	private final Runnable enterTask = new Runnable() {
		@Override
		public void run() {
			enter();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		findViewById(R.id.btn_welcome).setOnClickListener(this);
		handler.postDelayed(enterTask, DELAY_MILLIS);
	}

	@Override
	public void onClick(View v) {
		handler.removeCallbacks(enterTask);
		enter();
	}

	private void enter() {
		if (isFinishing()) {
			return;
		}
		if (SessionManager.isGuideShown(this)) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			startActivity(new Intent(this, GuidePageActivity.class));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(enterTask);
		super.onDestroy();
	}
}
