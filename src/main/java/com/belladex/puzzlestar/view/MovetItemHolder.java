/*
 * Caches a row's label view so recycled rows skip another findViewById.
 */
package com.belladex.puzzlestar.view;

import android.widget.TextView;

final class MovetItemHolder {

    TextView label;

    final MovetAdapter owner;

    MovetItemHolder(MovetAdapter owner) {
        this.owner = owner;
    }
}
