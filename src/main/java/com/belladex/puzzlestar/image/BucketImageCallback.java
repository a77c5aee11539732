/*
 * Receives a loaded bitmap for a bucket row's thumbnail. A null view or null bitmap is logged
 * under the owning adapter's tag and ignored.
 */
package com.belladex.puzzlestar.image;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

final class BucketImageCallback implements ImageLoadCallback {
  final ImageBucketAdapter adapter;

  BucketImageCallback(ImageBucketAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onBitmapLoaded(ImageView iv, Bitmap bmp, Object... params) {
    if (iv == null || bmp == null) {
      Log.e(adapter.logTag, "callback, bmp null");
      return;
    }

    String originPath = (String) params[0];
    // Rows are recycled and retagged, so a late bitmap whose path no longer equals the view's tag
    // is logged instead of shown.
    if (originPath != null && originPath.equals((String) iv.getTag())) {
      iv.setImageBitmap(bmp);
    } else {
      Log.e(adapter.logTag, "callback, bmp not match");
    }
  }
}
