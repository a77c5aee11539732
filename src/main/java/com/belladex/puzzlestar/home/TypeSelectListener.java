/*
 * Passes the picked role's display value, "1" to "3" from showTypeSelectDialog, to loadEducation,
 * which requests the matching education data.
 */
package com.belladex.puzzlestar.home;

import com.belladex.puzzlestar.http.resp.CommMovetResp;
import com.belladex.puzzlestar.view.OnMovetSelectedListener;

final class TypeSelectListener implements OnMovetSelectedListener {
    final HomeFragment fragment;

    TypeSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onMovetSelected(CommMovetResp item) {
        this.fragment.loadEducation(item.getDisplayValues());
    }
}
