package com.belladex.puzzlestar;

import android.view.View;

import com.belladex.puzzlestar.signin.SigninActivity;

/**
 * 首页标题栏图标：打开帐号密码登录页。
 */
final class SignInClickListener implements View.OnClickListener {

  final MainActivity activity;

  SignInClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.openActivity(SigninActivity.class, null);
  }

}
