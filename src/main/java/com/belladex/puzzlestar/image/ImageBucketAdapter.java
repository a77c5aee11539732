/*
 * Lists image buckets, one row per bucket, showing its name, its count and its first image as the
 * thumbnail. Rows are recycled through a BucketViewHolder stored in the row's tag. The thumbnail
 * view is tagged with the image path before BitmapCache.displayBitmap is called.
 * BucketImageCallback then compares that tag with the path when the bitmap arrives.
 */
package com.belladex.puzzlestar.image;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

import java.util.List;

public final class ImageBucketAdapter extends BaseAdapter {
  /**
   * The same tag is used by BucketImageCallback for its log lines.
   */
  final String logTag = getClass().getSimpleName();

  Activity activity;

  List<ImageBucket> buckets;

  BitmapCache bitmapCache;
  ImageLoadCallback imageCallback = new BucketImageCallback(this);

  public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
    this.activity = activity;
    this.buckets = buckets;
    bitmapCache = new BitmapCache();
  }

  @Override
  public final int getCount() {
    return (buckets != null) ? buckets.size() : 0;
  }

  @Override
  public final Object getItem(int position) {
    // getItem yields null for every position, so callers must index buckets themselves.
    return null;
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    BucketViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new BucketViewHolder(this);
      convertView = View.inflate(activity, R.layout.image_bucket_row, null);
      viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
      viewHolder.checkMark = (ImageView) convertView.findViewById(R.id.checkmark);
      viewHolder.nameText = (TextView) convertView.findViewById(R.id.image_bucket_name);
      viewHolder.countText = (TextView) convertView.findViewById(R.id.image_bucket_count);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (BucketViewHolder) convertView.getTag();
    }

    ImageBucket bucket = buckets.get(position);
    viewHolder.countText.setText("" + bucket.count);
    viewHolder.nameText.setText(bucket.name);
    // The check mark is hidden on every row, recycled ones included.
    viewHolder.checkMark.setVisibility(View.GONE);

    // 获取缩略图 Bitmap
    if (bucket.images == null || bucket.images.size() <= 0) {
      // An empty or null image list clears any bitmap left from the row's earlier bucket.
      viewHolder.thumbnail.setImageBitmap(null);
      Log.e(logTag, "no images in bucket " + bucket.name);
    } else {
      String thumbnailPath = bucket.images.get(0).thumbnailPath;
      String imagePath = bucket.images.get(0).imagePath;
      // Retagging before the load makes a pending callback for the row's previous bucket fail its
      // match.
      viewHolder.thumbnail.setTag(imagePath);
      bitmapCache.displayBitmap(viewHolder.thumbnail, thumbnailPath, imagePath, imageCallback);
    }
    return convertView;
  }
}
