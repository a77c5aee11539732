/*
 * Holds the photo, title and phone views of one family row. SickListAdapter.fillValues creates a
 * new one on each call.
 */
package com.belladex.puzzlestar.cottage.sicklist;

import android.widget.ImageView;
import android.widget.TextView;

final class SickViewHolder {
    final SickListAdapter adapter;

    ImageView photo;

    TextView titleView;
    TextView phoneView;

    public SickViewHolder(SickListAdapter adapter) {
        this.adapter = adapter;
    }
}
