/*
 * Holds a row's name and value text views, plus the PositioningAdapter passed in at construction.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.widget.TextView;

final class PositioningViewHolder {

  final PositioningAdapter adapter;

  PositioningViewHolder(PositioningAdapter adapter) {
    this.adapter = adapter;
  }

  TextView nameView;
  TextView valueView;
}
