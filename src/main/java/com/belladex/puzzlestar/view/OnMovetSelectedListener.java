/*
 * Callback that receives the entry tapped in the selection dialog.
 */
package com.belladex.puzzlestar.view;

import com.belladex.puzzlestar.http.resp.CommMovetResp;

public interface OnMovetSelectedListener {

	void onMovetSelected(CommMovetResp movet);

}
