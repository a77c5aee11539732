/*
 * Holds a row's name and time views for one fillValues call, along with the owning adapter.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.widget.TextView;

final class ItemViewHolder {
    TextView nameView;
    TextView timeView;
    final EnclosureAdapter adapter;

    ItemViewHolder(EnclosureAdapter adapter) {
        this.adapter = adapter;
    }
}
