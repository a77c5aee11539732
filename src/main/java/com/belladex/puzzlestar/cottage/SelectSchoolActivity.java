/*
 * Lists schools found by a query on a city name and a keyword, and returns the picked school to
 * the caller. onCreate reads both values from the intent, starts the request and fills the list
 * through SelectSchoolResultListener. Tapping a row finishes the screen with that school as the
 * result. A search opens a fresh copy of this screen with the typed keyword, and that copy's
 * result is passed on upward.
 */
package com.belladex.puzzlestar.cottage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.SchoolQueryRequest;
import com.belladex.puzzlestar.http.resp.SelectSchoolResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校中的学校 查询结果
 */
public class SelectSchoolActivity extends TitleBaseActivity implements
		View.OnClickListener {
	/**
	 * Shared with SelectSchoolResultListener, which clears and refills it; the adapter is given
	 * this same list.
	 */
	List<SelectSchoolResp.DataEntity> schools = new ArrayList<SelectSchoolResp.DataEntity>();
	SelectSchoolAdapter adapter;
	// 城市名称
	private String cityName;
	// 查询关键字
	private String keyword;
	private ListView listView;
	private EditText keywordInput;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_school_item_search:
			hideKeyboard();
			// An empty keyword does nothing beyond hiding the keyboard. The new search keeps the
			// current city, so the query stays within it.
			if (!TextUtils.isEmpty(keywordInput.getText())) {
				Intent intent = new Intent(this, SelectSchoolActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("keyword", keywordInput.getText().toString()
						.trim());
				if (!TextUtils.isEmpty(cityName)) {
					intent.putExtra("cityName", cityName);
				}
				startActivityForResult(intent, 1);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A school picked on the search screen opened above goes on to this screen's caller.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_school);
		if (getIntent() != null) {
			this.cityName = getIntent().getStringExtra("cityName");
			this.keyword = getIntent().getStringExtra("keyword");
		}

		hideKeyboard();

		// Without a city the title falls back to a fixed label.
		setTitleName(TextUtils.isEmpty(cityName) ? "学校选择" : cityName);
		listView = (ListView) findViewById(R.id.select_school_listView);
		keywordInput = (EditText) findViewById(R.id.select_school_keyword);
		findViewById(R.id.select_school_item_search).setOnClickListener(this);

		adapter = new SelectSchoolAdapter(this);

		listView.setAdapter(adapter);

		// Loading is hidden again in both callbacks of SelectSchoolResultListener.
		showLoading();
		// Missing extras are sent as empty strings, never null.
		new SchoolQueryRequest(this, new SelectSchoolResultListener(this))
				.fetchSchoolsByCounty(
						TextUtils.isEmpty(cityName) ? "" : cityName,
						TextUtils.isEmpty(keyword) ? "" : keyword);

		listView.setOnItemClickListener(new SelectSchoolItemClickListener(this));

	}
}
