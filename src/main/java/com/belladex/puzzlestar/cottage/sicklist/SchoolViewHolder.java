/*
 * Holds the photo, title and phone views of one school row. SchoolListAdapter.fillValues creates a
 * new one on each call.
 */
package com.belladex.puzzlestar.cottage.sicklist;

import android.widget.ImageView;
import android.widget.TextView;

final class SchoolViewHolder {
    final SchoolListAdapter adapter;

    ImageView photo;

    TextView titleView;
    TextView phoneView;

    public SchoolViewHolder(SchoolListAdapter adapter) {
        this.adapter = adapter;
    }
}
