/*
 * Toggles one grid image's selection when its thumbnail is clicked. It keeps the item flag, the
 * cell's mark and name background, and the adapter's selectedCount and selectedPaths in step. The
 * limit test adds Bimp.selectedPaths' size to this adapter's count and compares the sum with
 * FileUtils.max_file. Every accepted change posts what 1 to the adapter's handler.
 */
package com.belladex.puzzlestar.image;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.belladex.puzzlestar.R;

import cn.elviren.lib.app.utils.Bimp;
import cn.elviren.lib.app.utils.FileUtils;

final class GridItemClickListener implements View.OnClickListener {
  final ImageGridAdapter adapter;

  private final int position;

  private final ImageItem item;

  private final GridViewHolder holder;

  GridItemClickListener(ImageGridAdapter adapter, int position, ImageItem item,
                        GridViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    // Example with a limit of 7: 2 paths in Bimp and 4 here give 6 < 7, so the click toggles
    // freely. At 3 + 4 = 7 the limit branch runs.
    String path = adapter.items.get(position).imagePath;
    // 正常添加逻辑
    if (Bimp.selectedPaths.size() + adapter.selectedCount < FileUtils.max_file) {
      item.isSelected = !item.isSelected;
      if (item.isSelected) {
        holder.checkMark.setImageResource(R.drawable.selected);
        holder.nameText.setBackgroundResource(R.drawable.bg_filename);
        adapter.selectedCount++;
        if (adapter.listener != null) {
          // SelectionChangeListener declares no methods, so there is nothing to tell it
        }
        adapter.selectedPaths.put(path, path);
      } else if (!item.isSelected) {
        holder.checkMark.setImageResource(android.R.color.transparent);
        holder.nameText.setBackgroundColor(Color.TRANSPARENT);
        adapter.selectedCount--;
        if (adapter.listener != null) {
          // SelectionChangeListener declares no methods, so there is nothing to tell it
        }
        adapter.selectedPaths.remove(path);
      }
      adapter.handler.sendEmptyMessage(1);
    } else if (Bimp.selectedPaths.size() + adapter.selectedCount >= FileUtils.max_file) {
      // At the limit only an unselect goes through; a select attempt changes nothing and posts
      // what 0 instead.
      if (item.isSelected) {
        item.isSelected = !item.isSelected;
        holder.checkMark.setImageResource(android.R.color.transparent);
        holder.nameText.setBackgroundColor(Color.TRANSPARENT);
        adapter.selectedCount--;
        adapter.selectedPaths.remove(path);
        adapter.handler.sendEmptyMessage(1);
      } else {
        Message msg = Message.obtain(adapter.handler, 0);
        msg.sendToTarget();
      }
    }
  }
}
