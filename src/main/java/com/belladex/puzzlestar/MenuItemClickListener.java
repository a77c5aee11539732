package com.belladex.puzzlestar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 侧滑菜单项：带"share"的项打开分享，带"class"的项打开对应界面，版本项只作显示。
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

  final MainActivity activity;

  MenuItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
    if (item.get("share") != null) {
      MainActivity.showShareDialog(activity);
    } else if (item.get("class") != null) {
      activity.startActivity(new Intent(activity, (Class<?>) item.get("class")));
    }
  }

}
