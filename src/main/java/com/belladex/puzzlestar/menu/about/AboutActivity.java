/*
 * About screen that sets its title and shows a version line built from the base class's
 * getAppVersion.
 */
package com.belladex.puzzlestar.menu.about;

import android.os.Bundle;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;

/**
 * 关于我们：显示应用名称和版本号。
 */
public class AboutActivity extends TitleBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before findViewById, or the version view cannot be found.
		setContentView(R.layout.activity_about);
		setTitleName("关于我们");
		TextView versionText = (TextView) findViewById(R.id.txt_version);
		versionText.setText("版本 " + getAppVersion());
	}
}
