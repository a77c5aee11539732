/*
 * Shows the current terminal's alarms in a swipeable list and handles loading, editing and
 * deleting them. Loading sends an alarm request, and its listener fills the adapter. The add
 * button and each row's edit button open HandleAlarmClockActivity with request code 0, and a
 * successful return reloads the whole list. A delete goes to the server first, and the row is
 * removed only after the delete listener reports success.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.AlarmClockRequest;
import com.belladex.puzzlestar.http.request.AlarmClockEditRequest;
import com.belladex.puzzlestar.http.resp.AlarmClockResp.AlarmData;
import com.belladex.puzzlestar.util.SessionManager;

public class AlarmClockActivity extends TitleBaseActivity {

	private ListView listView;
	/**
	 * Package-visible so the request listeners can put the loaded list into it or drop a deleted
	 * row.
	 */
	AlarmListAdapter adapter;

	private void loadAlarmList() {
		showLoading();
		AlarmClockRequest request = new AlarmClockRequest(this,
				new AlarmListListener(this));
		request.getAlarmClockInfo();

	}

	public final void startEditAlarm(AlarmData item) {

		Intent mIntent = new Intent();
		mIntent.setClass(this, HandleAlarmClockActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("alarm", 1);
		mBundle.putSerializable("item", item);
		mIntent.putExtras(mBundle);
		startActivityForResult(mIntent, 0);

	}

	public final void deleteAlarm(final AlarmData item) {

		// The delete parameters are joined with & in the order account, password, alarm id,
		// terminal number, terminal id. Only the first entry of the user's terminal list is used,
		// so at least one terminal must exist.
		StringBuffer params = new StringBuffer();
		params.append(SessionManager.getUserInfo(this).getAccount());
		params.append("&");
		params.append(SessionManager.getUserInfo(this).getPassword());
		params.append("&");
		params.append(item.getId());
		params.append("&");
		params.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0)
				.getTerminalNum());
		params.append("&");
		params.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0)
				.getTerId());
		showLoading();
		AlarmClockEditRequest request = new AlarmClockEditRequest(this,
				new DeleteAlarmResultListener(this, item));
		request.deleteTerminalInfo(params.toString());
		

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled editor, for example after the back key, returns no RESULT_OK, so the list
		// stays as it is.
		switch (resultCode) {
		case Activity.RESULT_OK:

			switch (requestCode) {
			case 0:
				// The list is fetched again from the server rather than patched locally, so adds
				// and edits both show up.
				loadAlarmList();
				break;

			default:
				break;
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_alarm);

		setTitleName("闹钟");

		setTitleIcon(R.drawable.i58, new AddAlarmClickListener(this));

		listView = (ListView) findViewById(R.id.alarmList);
		adapter = new AlarmListAdapter(this);
		// The adapter must be set before loading starts, because the load listener writes into it.
		listView.setAdapter(adapter);
		loadAlarmList();

	}
}
