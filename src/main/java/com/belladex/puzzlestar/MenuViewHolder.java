/*
 * Caches one menu row's text, badge and icon views. MenuAdapter.getView creates it for each newly
 * inflated row and keeps it as the view's tag.
 */
package com.belladex.puzzlestar;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 菜单列表项视图。
 */
final class MenuViewHolder {

  final MenuAdapter adapter;

  /** 列表项文本标签 */
  TextView nameText;

  /** 列表项提示标签 */
  TextView countText;

  /** 列表项图标 */
  ImageView iconView;

  MenuViewHolder(MenuAdapter adapter) {
    this.adapter = adapter;
  }

}
