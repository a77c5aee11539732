/*
 * Shows the terminal's dormancy periods as a swipeable list and drives adding, editing and
 * deleting them. Loading and deleting go through HTTP requests whose listeners hide the spinner
 * and update the shared adapter. Adding and editing run in HandleDormancyActivity, launched with
 * request code 0, and a RESULT_OK returned from it reloads the whole list.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.DormancyListRequest;
import com.belladex.puzzlestar.http.request.TerminalInfoRequest;
import com.belladex.puzzlestar.http.resp.DormancyResp.DormancyData;
import com.belladex.puzzlestar.util.SessionManager;

/**
 * 休眠
 *
 */
public class DormancyActivity extends TitleBaseActivity {

	DormancyAdapter adapter;
	private ListView listView;

	/**
	 * Opens the editor in edit mode (flag 1) with the row's data, which the editor parses to
	 * preset its pickers and day boxes.
	 */
	public void openEditor(DormancyData data) {
		Intent intent = new Intent();
		intent.setClass(this, HandleDormancyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("dormancy", 1);
		bundle.putSerializable("item", data);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	public void deleteDormancy(DormancyData data) {
		// account&password&id&terminalNum&terId
		StringBuffer params = new StringBuffer();
		// Terminal values always come from element 0 of the session's terminal list, so that list
		// must not be empty.
		params.append(SessionManager.getUserInfo(this).getAccount()).append("&")
				.append(SessionManager.getUserInfo(this).getPassword()).append("&")
				.append(data.getId())
				.append("&")
				.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0)
						.getTerminalNum()).append("&")
				.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerId());
		showLoading();
		// The row is removed locally only when the server confirms, through the listener that
		// holds this same data object.
		new TerminalInfoRequest(this, new DormancyDeleteListener(this,data))
				.deleteTerminalInfo(params.toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				loadList();
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dormancy);
		setTitleName("休眠");
		setTitleIcon(R.drawable.ic_insert_normal, new AddDormancyClickListener(this));

		listView = (ListView) findViewById(R.id.list);
		adapter = new DormancyAdapter(this);
		listView.setAdapter(adapter);

		loadList();
	}

	private void loadList() {
		showLoading();
		new DormancyListRequest(this, new DormancyListListener(this)).getDormancyList();
	}

}
