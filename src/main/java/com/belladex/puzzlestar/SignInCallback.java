/*
 * After a successful sign-in dialog, reruns the activity's onResume and then reloads the home
 * fragment's menu list, in that order.
 */
package com.belladex.puzzlestar;

import com.belladex.puzzlestar.signin.DialogCallback;

/**
 * 登录回调。
 */
final class SignInCallback implements DialogCallback {

  final MainActivity activity;

  SignInCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess() {
    activity.onResume();
    activity.homeFragment.loadMenuList();
  }

}
