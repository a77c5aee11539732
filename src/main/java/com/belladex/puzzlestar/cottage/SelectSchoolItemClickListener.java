/*
 * Ends the school search screen with the tapped school as its result. The entry goes into the
 * "data" extra together with RESULT_OK. When this screen was itself opened from a search,
 * SelectSchoolActivity's onActivityResult passes the result on.
 */
package com.belladex.puzzlestar.cottage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belladex.puzzlestar.http.resp.SelectSchoolResp;

final class SelectSchoolItemClickListener implements AdapterView.OnItemClickListener {
	final SelectSchoolActivity activity;

	SelectSchoolItemClickListener(SelectSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		SelectSchoolResp.DataEntity dataEntity = (SelectSchoolResp.DataEntity) parent
				.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("data", dataEntity);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
