package com.belladex.puzzlestar;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.AdvListResp;

/**
 * 启动广告(adtype 3)：有数据时弹出第一条广告；出错时不提示。
 */
final class AdvertListener implements HttpEventListener<AdvListResp> {

  final MainActivity activity;

  AdvertListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRequestFinish(AdvListResp resp) {
    if (resp.getData() != null && resp.getData().size() > 0 && !activity.isFinishing()) {
      AdvListResp.AdvListData data = resp.getData().get(0);
      MainActivity.showAdvertDialog(activity, data.getAdUrl(), data.getAdContent());
    }
  }

  @Override
  public final void onResponseError(int errorCode, String msg) {
  }

}
