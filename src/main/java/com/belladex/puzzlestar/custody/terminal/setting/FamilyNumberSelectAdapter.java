/*
 * Bridges the SOS number picker to the fragment: when a number is chosen, the whole list and the
 * chosen entry are passed together to uploadFamilyNumbers.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import com.belladex.puzzlestar.custody.terminal.setting.sos.SosNumberSelectListener;
import com.belladex.puzzlestar.http.resp.FamilyNumberResp.FamilyNumberData;

import java.util.List;

final class FamilyNumberSelectAdapter implements SosNumberSelectListener {
    final SettingFragment fragment;

    FamilyNumberSelectAdapter(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNumberSelected(List<FamilyNumberData> list, FamilyNumberData data) {
        fragment.uploadFamilyNumbers(list, data);
    }
}
