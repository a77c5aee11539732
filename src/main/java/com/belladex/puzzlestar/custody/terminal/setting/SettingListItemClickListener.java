package com.belladex.puzzlestar.custody.terminal.setting;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class SettingListItemClickListener implements AdapterView.OnItemClickListener {

    final SettingFragment fragment;

    SettingListItemClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
        // A "class" entry takes priority, so that item's "local" key is never read.
        if (null != item.get("class")) {
            SettingFragment.startPage(fragment, (Class<?>) item.get("class"));
        } else if (null != item.get("local")) {
            if (item.get("local").toString().equalsIgnoreCase("sos")) {
                fragment.loadSosSettings();
            }
            if (item.get("local").toString().equalsIgnoreCase("warning")) {
                fragment.loadWarningSettings();
            }
            if (item.get("local").toString().equalsIgnoreCase("find")) {
                fragment.findWatch();
            }
            if (item.get("local").toString().equalsIgnoreCase("shutdown")) {
                fragment.showShutdownDialog();
            }
            if (item.get("local").toString().equalsIgnoreCase("awaken")) {
                fragment.wakeWatch();
            }
        }
    }
}
