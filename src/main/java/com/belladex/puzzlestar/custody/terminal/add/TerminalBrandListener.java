/*
 * Rebuilds the activity's brand list from a brand response, wrapping each BrandData in a
 * CommMovetResp shown by its name. A brand whose name matches a fixed name, ignoring case, is
 * preselected: the view shows its name and carries its id as tag, and applyBrand sets up the
 * inputs. If several brands match, the last wins. On error the old list stays and only a message
 * is shown.
 */
package com.belladex.puzzlestar.custody.terminal.add;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.AddTerminalBrandResp;
import com.belladex.puzzlestar.http.resp.CommMovetResp;

final class TerminalBrandListener implements HttpEventListener {

	final AddTerminalActivity activity;

	TerminalBrandListener(AddTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(Object response) {
		AddTerminalBrandResp resp = (AddTerminalBrandResp) response;
		activity.brands.clear();
		for (int index = 0; index < resp.getData().size(); index++) {
			CommMovetResp commMovetResp = new CommMovetResp();
			commMovetResp.setData(resp.getData().get(index));
			commMovetResp.setDisplayName(resp.getData().get(index).getrName());
			activity.brands.add(commMovetResp);

			if (resp.getData().get(index).getrName()
					.equalsIgnoreCase("KidoWatch")) {
				activity.selectedBrand = resp.getData().get(index);
				activity.brandView.setText(resp.getData().get(index).getrName());
				activity.brandView
						.setTag(resp.getData().get(index).getrId());
				activity.applyBrand(resp.getData().get(index));

			}

		}
	}

	@Override
	public void onResponseError(int status, String message) {
		activity.showStatusMessage(status, message);
	}

}
