package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import com.belladex.puzzlestar.http.resp.QuasiResp;

/**
 * Its only constructor sets mode 0 and no data, so every submit calls addWhiteList.
 */
final class DialogSubmitListener implements SubmitCallback {

    final QuasiActivity activity;
    private final int mode;
    private final QuasiResp.QuasiData data;

    DialogSubmitListener(QuasiActivity a){
        activity = a;
        this.mode = 0;
        this.data = null;
    }

    @Override
    public final void onSubmit(String name, String value) {
        if (mode == 0) {
            activity.addWhiteList(name, value);
        } else {
            activity.updateWhiteList(name, value, data);
        }
    }
}
