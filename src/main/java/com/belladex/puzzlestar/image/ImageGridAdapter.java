/*
 * Shows one bucket's images as a grid of selectable thumbnails and tracks the picks. Each cell is
 * recycled through a GridViewHolder, tagged with its image path and filled by BitmapCache via
 * GridImageCallback. Each cell is drawn selected or not from the item's isSelected flag. Clicks go
 * to a GridItemClickListener, which keeps selectedCount and selectedPaths in step and messages the
 * handler passed in. selectedPaths uses the path as its key, so each path is held at most once.
 */
package com.belladex.puzzlestar.image;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImageGridAdapter extends BaseAdapter {
  final String logTag = getClass().getSimpleName();

  Activity activity;

  List<ImageItem> items;

  BitmapCache bitmapCache;

  /** 选择监听器 */
  SelectionChangeListener listener = null;

  /** 已选择的文件路径<路径，路径> */
  Map<String, String> selectedPaths = new HashMap<String, String>();
  /** 已经选择的文件数目 */
  int selectedCount = 0;
  ImageLoadCallback callback = new GridImageCallback(this);
  Handler handler;

  public ImageGridAdapter(Activity activity, List<ImageItem> items, Handler handler) {
    this.activity = activity;
    this.items = items;
    bitmapCache = new BitmapCache();

    this.handler = handler;
  }

  @Override
  public final int getCount() {
    return (items != null) ? items.size() : 0;
  }

  @Override
  public final Object getItem(int position) {
    return null;
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    GridViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new GridViewHolder(this);
      convertView = View.inflate(activity, R.layout.image_grid_cell, null);
      viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
      viewHolder.checkMark = (ImageView) convertView.findViewById(R.id.checkmark);
      viewHolder.nameText = (TextView) convertView.findViewById(R.id.image_grid_name);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (GridViewHolder) convertView.getTag();
    }

    ImageItem item = items.get(position);
    viewHolder.thumbnail.setTag(item.imagePath);
    bitmapCache.displayBitmap(viewHolder.thumbnail, item.thumbnailPath, item.imagePath, callback);
    // Both branches are needed because a recycled cell may still show the previous item's mark and
    // background.
    if (item.isSelected) {
      viewHolder.checkMark.setImageResource(R.drawable.selected);
      viewHolder.nameText.setBackgroundResource(R.drawable.bg_filename);
    } else {
      viewHolder.checkMark.setImageResource(android.R.color.transparent);
      viewHolder.nameText.setBackgroundColor(Color.TRANSPARENT);
    }

    // A new listener per bind ties clicks to this position and holder, replacing the one from the
    // cell's earlier use.
    viewHolder.thumbnail.setOnClickListener(new GridItemClickListener(this, position, item,
                                                                       viewHolder));
    return convertView;
  }
}
