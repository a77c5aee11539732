package com.belladex.puzzlestar;

import android.content.Intent;
import android.view.View;

import com.belladex.puzzlestar.custody.terminal.add.AddTerminalActivity;

/**
 * 监护标题栏"+"：添加终端，返回RESULT_OK时(请求码0)重新加载终端列表。
 */
final class AddTerminalClickListener implements View.OnClickListener {

  final MainActivity activity;

  AddTerminalClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.startActivityForResult(new Intent(activity, AddTerminalActivity.class), 0);
  }

}
