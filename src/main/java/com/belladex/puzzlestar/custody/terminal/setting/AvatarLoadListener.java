/*
 * Handles the server's reply to an avatar update. On success it hides the loading indicator and
 * shows the returned picture URL in the fragment's avatar view through the shared image loader. It
 * then refreshes the stored terminal data. On error it hides loading and shows the status code and
 * message.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import cn.elviren.lib.app.http.HttpEventListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.http.resp.SetUpdateResp;
import com.belladex.puzzlestar.util.SessionManager;

final class AvatarLoadListener implements HttpEventListener {
    final SettingFragment fragment;

    AvatarLoadListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinish(final Object response) {
        SetUpdateResp initResp = (SetUpdateResp) response;
        fragment.hideLoading();
        try {
            // Any exception from reading the URL or displaying the image is caught, so the
            // terminal refresh below still runs.
            ImageLoader.getInstance().displayImage(initResp.getData().getpUrl(), fragment.avatarView);
        } catch (Exception e) {
        }
        SessionManager.refreshTerminal(fragment.getActivity());
    }

    @Override
    public final void onResponseError(int retCode, String errMsg) {
        fragment.hideLoading();
        fragment.showStatusMessage(retCode, errMsg);
    }
}
