/*
 * Groups a row's name and number text views with the QuasiAdapter that fills them.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.widget.TextView;

final class QuasiViewHolder {

  final QuasiAdapter adapter;

  QuasiViewHolder(QuasiAdapter adapter) {
    this.adapter = adapter;
  }

  TextView nameView;
  TextView valueView;
}
