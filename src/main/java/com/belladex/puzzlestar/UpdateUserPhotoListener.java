/*
 * Handles the result of an avatar upload for MainActivity. On success it stores the returned image
 * URL in the saved user info and shows it in two image views. On error it reports the status code
 * and message. Both paths hide the loading indicator first.
 */
package com.belladex.puzzlestar;

import cn.elviren.lib.app.http.HttpEventListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.http.resp.UpdateUserPhotoResp;
import com.belladex.puzzlestar.util.SessionManager;

/**
 * 上传用户图片返回事件。
 */
final class UpdateUserPhotoListener implements HttpEventListener {

  final MainActivity activity;

  UpdateUserPhotoListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRequestFinish(Object resp) {
    UpdateUserPhotoResp response = (UpdateUserPhotoResp) resp;
    activity.hideLoading();
    // The copy read in onCreate is null after a sign-in in the dialog, and stale after other changes.
    activity.userData = SessionManager.getUserInfo(activity);
    // The response data is the new image URL. It is saved before display, so the stored session
    // copy matches what the views show.
    activity.userData.setuImgUrl(response.getData());
    SessionManager.saveUserInfo(activity, activity.userData);
    ImageLoader.getInstance().displayImage(
        activity.userData.getuImgUrl(), activity.menuToggle);
    ImageLoader.getInstance().displayImage(
        activity.userData.getuImgUrl(), activity.avatarImage);
  }

  @Override
  public final void onResponseError(int statusCode, String uefMsg) {
    activity.hideLoading();
    activity.showStatusMessage(statusCode, uefMsg);
  }

}
