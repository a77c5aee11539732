/*
 * Holds the four views of one bucket row, found once at inflation and reused through the row's
 * tag.
 */
package com.belladex.puzzlestar.image;

import android.widget.ImageView;
import android.widget.TextView;

final class BucketViewHolder {
  final ImageBucketAdapter adapter;

  ImageView thumbnail;
  ImageView checkMark;
  TextView nameText;
  TextView countText;

  BucketViewHolder(ImageBucketAdapter adapter) {
    this.adapter = adapter;
  }
}
