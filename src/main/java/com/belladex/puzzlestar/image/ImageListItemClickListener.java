/*
 * Opens the grid activity for the tapped bucket, putting its image list in the "imagelist" extra,
 * with request code 1. The cast throws unless the list's runtime type is Serializable.
 */
package com.belladex.puzzlestar.image;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class ImageListItemClickListener implements AdapterView.OnItemClickListener {
  final ImageListActivity activity;

  ImageListItemClickListener(ImageListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(activity, ImageGridActivity.class);
    intent.putExtra("imagelist", (Serializable) activity.buckets.get(position).images);
    activity.startActivityForResult(intent, 1);
  }
}
