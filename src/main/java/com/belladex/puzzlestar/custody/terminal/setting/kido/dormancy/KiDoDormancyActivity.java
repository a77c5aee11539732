/*
 * Lists dormancy schedules and turns user actions into server requests. loadList fills the adapter
 * through LoadListListener, status changes and deletes go out through DormancyTimeRequest, and
 * adding or editing opens HandleKiDoDormancyActivity under request code 0. When the editor returns
 * RESULT_OK, the list is fetched again so it shows the saved change. Each request shows the
 * loading indicator, and its listener hides it on either outcome.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.DormancyInfoRequest;
import com.belladex.puzzlestar.http.request.DormancyTimeRequest;
import com.belladex.puzzlestar.http.resp.KiDoDormancyResp;

public class KiDoDormancyActivity extends TitleBaseActivity {

	private ListView dormancyList;
	DormancyAdapter adapter;
	/**
	 * One shared instance; any box it is attached to sends its new state through updateStatus.
	 */
	View.OnClickListener checkBoxListener = new CheckBoxClickListener(this);

	private void loadList() {
		showLoading();
		DormancyInfoRequest request = new DormancyInfoRequest(this, new LoadListListener(this));
		request.fetchDormancyInfo();
	}

	public final void updateStatus(int pStatus, final CheckBox statusCheck) {
		showLoading();
		DormancyTimeRequest updateRequest = new DormancyTimeRequest(this, new CheckBoxRequestListener(this, pStatus, statusCheck));
		// The status goes out as the string "1" or "0"; CheckBoxRequestListener resets the box if
		// the server refuses.
		updateRequest.disableDormancyTime(pStatus + "");
	}

	public final void openEditor(KiDoDormancyResp.KiDoDormancyData item) {
		Intent intent = new Intent();
		intent.setClass(this, HandleKiDoDormancyActivity.class);
		Bundle bundle = new Bundle();
		// Mode 1 plus the serialized item puts the editor in edit mode, prefilled from this entry.
		bundle.putInt("dormancy", 1);
		bundle.putSerializable("item", item);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	public final void deleteItem(final KiDoDormancyResp.KiDoDormancyData item) {
		showLoading();
		DormancyTimeRequest req = new DormancyTimeRequest(this, new DeleteRequestListener(this, item));
		req.deleteDormancyTime(item.getGroupId());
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
		setContentView(R.layout.activity_terminal_setting_kido_sleep);
		setTitleName("休眠");
		setTitleIcon(R.drawable.add_icon_bg, new AddClickListener(this));

		dormancyList = (ListView) findViewById(R.id.kido_dormancy_list_view);
		adapter = new DormancyAdapter(this);
		dormancyList.setAdapter(adapter);
		loadList();
	}
}
