/*
 * Holds one grid cell's thumbnail, check mark and name views, reused through the cell's tag.
 */
package com.belladex.puzzlestar.image;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {
  final ImageGridAdapter adapter;

  ImageView thumbnail;
  ImageView checkMark;
  TextView nameText;

  GridViewHolder(ImageGridAdapter adapter) {
    this.adapter = adapter;
  }
}
