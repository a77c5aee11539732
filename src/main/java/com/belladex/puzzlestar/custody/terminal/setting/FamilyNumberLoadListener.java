/*
 * Takes the loaded family numbers and shows them in the fragment's SOS dialog. It hides loading
 * first. A new dialog is built through showSosDialog when none exists or the existing one belongs
 * to an activity other than the fragment's current one. Otherwise the numbers are refreshed in the
 * existing dialog.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.FamilyNumberResp;

final class FamilyNumberLoadListener implements HttpEventListener {
    final SettingFragment fragment;

    FamilyNumberLoadListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinish(final Object response) {
        FamilyNumberResp resp = (FamilyNumberResp) response;
        fragment.hideLoading();
        if (fragment.sosDialog == null) {
            SettingFragment.showSosDialog(fragment, resp.getData());
        } else if (fragment.sosDialog.getActivity() != fragment.getActivity()) {
            SettingFragment.showSosDialog(fragment, resp.getData());
        } else {
            fragment.sosDialog.setNumbers(resp.getData());
        }
    }

    @Override
    public final void onResponseError(int retCode, String errMsg) {
        fragment.hideLoading();
        fragment.showStatusMessage(retCode, errMsg);
    }
}
