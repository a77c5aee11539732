/*
 * Applies a terminal name change once the server accepts it. It hides loading, closes the name
 * dialog, shows the new name and refreshes the stored terminal data.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.util.SessionManager;

final class NameUpdateListener implements HttpEventListener {

    /**
     * The submitted name, kept here because the reply is not read for it.
     */
    private final String text;
    final SettingFragment fragment;

    NameUpdateListener(SettingFragment fragment, String name) {
        this.fragment = fragment;
        this.text = name;
    }

    @Override
    public final void onRequestFinish(final Object response) {
        fragment.hideLoading();
        fragment.nameDialog.dismiss();

        fragment.nameText.setText(text);
        SessionManager.refreshTerminal(fragment.getActivity());
    }

    /**
     * On error the name dialog is not dismissed, so it stays open.
     */
    @Override
    public final void onResponseError(int retCode, String errMsg) {
        fragment.hideLoading();
        fragment.showStatusMessage(retCode, errMsg);
    }
}
