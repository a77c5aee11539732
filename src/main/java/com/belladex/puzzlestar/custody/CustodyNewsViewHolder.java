/*
 * Caches a news row's title and image views so recycled rows skip repeated view lookups.
 */
package com.belladex.puzzlestar.custody;

import android.widget.ImageView;
import android.widget.TextView;

final class CustodyNewsViewHolder {
    TextView titleView;
    ImageView imageView;
    final CustodyNewsAdapter adapter;

    CustodyNewsViewHolder(CustodyNewsAdapter adapter) {
        this.adapter = adapter;
    }
}
