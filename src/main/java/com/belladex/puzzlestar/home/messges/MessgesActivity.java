/*
 * Shows the alarm message list: it binds an empty MessgesAdapter to the list view, shows a loading
 * indicator, and then fires an AlarmInfoRequest. Its MessgesCallback hides the indicator and
 * either fills the adapter or reports the error.
 */
package com.belladex.puzzlestar.home.messges;

import android.os.Bundle;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.AlarmInfoRequest;

public class MessgesActivity extends TitleBaseActivity {

	private ListView listView;
	/**
	 * Package-private so that MessgesCallback can hand the fetched list to it.
	 */
	MessgesAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_activity);

		setTitleName("告警信息");
		
		listView = (ListView) findViewById(R.id.lv_messge);
		adapter = new MessgesAdapter(this);
		listView.setAdapter(adapter);

		showLoading();
		AlarmInfoRequest req = new AlarmInfoRequest(this, new MessgesCallback(this));
		req.fetchAlarmInfo();
	}
}
