package com.belladex.puzzlestar;

import android.view.View;

/**
 * 健康标题栏"设备列表"：加载终端列表供选择。
 */
final class ActionClickListener implements View.OnClickListener {

  final MainActivity activity;

  ActionClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (activity.healthyFragment != null) {
      activity.healthyFragment.loadTerminals();
    }
  }

}
