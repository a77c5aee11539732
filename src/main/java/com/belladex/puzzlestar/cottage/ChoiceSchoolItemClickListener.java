/*
 * Handles a tap in the choice list. An entry whose isOpened is true leads to the school search
 * screen for that name. Otherwise the same choice screen opens again, one level down, for the
 * named entry. Both are started with request code 1.
 */
package com.belladex.puzzlestar.cottage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belladex.puzzlestar.http.resp.ChoiceSchoolResp;

final class ChoiceSchoolItemClickListener implements AdapterView.OnItemClickListener {
	final ChoiceSchoolActivity activity;

	ChoiceSchoolItemClickListener(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent;
		ChoiceSchoolResp.DataEntity dataEntity = (ChoiceSchoolResp.DataEntity) parent
				.getItemAtPosition(position);
		if (dataEntity.isOpened()) {
			intent = new Intent(activity, SelectSchoolActivity.class);
			intent.putExtra("cityName", dataEntity.getName());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivityForResult(intent, 1);
		} else {
			intent = new Intent(activity, ChoiceSchoolActivity.class);
			intent.putExtra("cityName", dataEntity.getName());
			activity.startActivityForResult(intent, 1);
		}
	}
}
