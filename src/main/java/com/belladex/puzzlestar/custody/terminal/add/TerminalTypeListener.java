/*
 * Rebuilds the activity's type list from a type response, wrapping each TypeData in a
 * CommMovetResp shown by its type name.
 */
package com.belladex.puzzlestar.custody.terminal.add;

import android.view.View;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.AddTerminalTypeResp;
import com.belladex.puzzlestar.http.resp.CommMovetResp;

final class TerminalTypeListener implements HttpEventListener {

	final AddTerminalActivity activity;

	TerminalTypeListener(AddTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(Object response) {
		AddTerminalTypeResp resp = (AddTerminalTypeResp) response;
		activity.types.clear();
		for (int index = 0; index < resp.getData().size(); index++) {
			CommMovetResp commMovetResp = new CommMovetResp();
			commMovetResp.setData(resp.getData().get(index));
			commMovetResp.setDisplayName(resp.getData().get(index).typeName);
			activity.types.add(commMovetResp);

			// A type whose name matches the fixed name is preselected with the same resets as a
			// manual type choice in TypeOrBrandSelectListener; if several match, the last wins.
			if (resp.getData().get(index).getTypeName()
					.equalsIgnoreCase("儿童表")) {
				activity.selectedType = resp.getData().get(index);
				activity.typeView.setText(resp.getData().get(index)
						.getTypeName());
				activity.brandView.setText("");
				activity.selectedBrand = null;
				activity.akeyLayout.setVisibility(View.GONE);
				activity.serialEdit.setText("");
				activity.deviceIdEdit.setText("");
				activity.akeyEdit.setText("");

				// isCode 0 hides the serial input and the scan action; any other value shows both,
				// so submitting then requires a serial.
				if (resp.getData().get(index).isCode == 0) {
					activity.codeLayout.setVisibility(View.GONE);
					activity.setTitleVisible(false);
				} else {
					activity.codeLayout.setVisibility(View.VISIBLE);
					activity.setTitleVisible(true);
				}
			}

		}

		// Runs after the loop, because loadBrands reads the selectedType the loop may have set.
		activity.loadBrands();
	}

	@Override
	public void onResponseError(int status, String message) {
		activity.showStatusMessage(status, message);

	}

}
