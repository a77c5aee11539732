/*
 * Caches one settings row's child views so a recycled row need not look them up again.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class SettingItemHolder {
    ImageView icon;
    TextView name;
    CheckBox checkBox;
    ImageView arrow;

    final SettingAdapter adapter;

    SettingItemHolder(SettingAdapter adapter) {
        this.adapter = adapter;
    }
}
