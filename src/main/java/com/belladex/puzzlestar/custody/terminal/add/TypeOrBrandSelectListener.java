/*
 * Writes a select-dialog choice back into AddTerminalActivity; type is 0 or 1, as passed by
 * showSelectDialog.
 */
package com.belladex.puzzlestar.custody.terminal.add;

import android.view.View;

import com.belladex.puzzlestar.http.resp.AddTerminalBrandResp.BrandData;
import com.belladex.puzzlestar.http.resp.AddTerminalTypeResp.TypeData;
import com.belladex.puzzlestar.http.resp.CommMovetResp;
import com.belladex.puzzlestar.view.OnMovetSelectedListener;

final class TypeOrBrandSelectListener implements OnMovetSelectedListener {
	final AddTerminalActivity activity;
	private final int type;

	TypeOrBrandSelectListener(AddTerminalActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onMovetSelected(CommMovetResp commMovetResp) {

		switch (type) {
		// A new type invalidates everything brand-specific, so the brand, its akey fields and
		// every entered code are reset, and brands are fetched again for this type.
		case 0:
			activity.selectedType = ((TypeData) commMovetResp.getData());
			activity.typeView.setText(commMovetResp.getDisplayName());
			activity.brandView.setText("");
			activity.selectedBrand = null;
			activity.akeyLayout.setVisibility(View.GONE);
			activity.serialEdit.setText("");
			activity.deviceIdEdit.setText("");
			activity.akeyEdit.setText("");

			if (activity.selectedType.isCode == 0) {
				activity.codeLayout.setVisibility(View.GONE);
				activity.setTitleVisible(false);
			} else {
				activity.codeLayout.setVisibility(View.VISIBLE);
				activity.setTitleVisible(true);

			}
			activity.loadBrands();
			break;
		case 1:
			// The cast holds because case 1 dialogs are built from the brands list, whose entries
			// wrap BrandData.
			activity.selectedBrand = ((BrandData) commMovetResp.getData());
			activity.brandView.setText(commMovetResp.getDisplayName());
			activity.applyBrand(activity.selectedBrand);
			break;
		default:
			break;
		}

	}

}
