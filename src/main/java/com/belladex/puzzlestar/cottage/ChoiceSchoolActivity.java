/*
 * Shows schools for a city passed in by the caller and lets the user search them by keyword. The
 * city name arrives as the "cityName" extra. It titles the screen and scopes the first school
 * request, whose result goes to ChoiceSchoolResultListener. A search hands the keyword and city to
 * SelectSchoolActivity under request code 1. A successful result from that activity is passed
 * straight back to whoever started this one.
 */
package com.belladex.puzzlestar.cottage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.ChoiceSchoolRequest;
import com.belladex.puzzlestar.http.resp.ChoiceSchoolResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校选择
 */
public class ChoiceSchoolActivity extends TitleBaseActivity implements
        View.OnClickListener {
    
    // 需要传入的区域
    private String cityName;
    
    private ListView schoolListView;

    private EditText keywordInput;

    // 适配器
    ChoiceSchoolAdapter schoolAdapter;
    // 学校列表信息
    List<ChoiceSchoolResp.DataEntity> schools = new ArrayList<ChoiceSchoolResp.DataEntity>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choiceschool_activity);

        if (getIntent() != null) {
        	cityName = getIntent().getStringExtra("cityName");
        }
        
        hideKeyboard();
        setTitleName(TextUtils.isEmpty(cityName) ? "学校选择" : cityName);

        schoolListView = (ListView) findViewById(R.id.choice_list);
        
        keywordInput = (EditText) findViewById(R.id.choice_keyword);
        findViewById(R.id.choice_search_btn).setOnClickListener(this);
        
        schoolAdapter = new ChoiceSchoolAdapter(this);
        schoolListView.setAdapter(schoolAdapter);

        showLoading();
        ChoiceSchoolRequest reqClass = new ChoiceSchoolRequest(this, new ChoiceSchoolResultListener(this));
        // A missing city is sent as an empty string rather than null, so the request always gets a
        // value.
        reqClass.getAreaCityInfo(TextUtils.isEmpty(cityName) ? "" : cityName);
        
        schoolListView.setOnItemClickListener(new ChoiceSchoolItemClickListener(this));

    }

	/**
	 * Relays a pick made in SelectSchoolActivity. On RESULT_OK for request 1, the same data Intent
	 * becomes this activity's result and the activity closes, so the caller receives the chosen
	 * school without another step. Any other request code, or a cancelled result, leaves this
	 * screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 1:
	        if (resultCode == Activity.RESULT_OK) {
	        	setResult(Activity.RESULT_OK, data);
	        	finish();
	        }
	        break;
        }
        
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choice_search_btn:
			hideKeyboard();
			
			// The emptiness check runs on the untrimmed text, so input made only of spaces still
			// starts a search, with an empty keyword after trim.
			if (!TextUtils.isEmpty(keywordInput.getText())) {
				Intent iSelectSchool = new Intent(ChoiceSchoolActivity.this, SelectSchoolActivity.class);
				iSelectSchool.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				iSelectSchool.putExtra("keyword", keywordInput.getText().toString().trim());
				if (!TextUtils.isEmpty(cityName)) {
					iSelectSchool.putExtra("cityName", cityName);
				}
				
				startActivityForResult(iSelectSchool, 1);
			}
			
			break;

		default:
			break;
		}
		
	}
}
