package com.belladex.puzzlestar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享内容回调。标题、链接、文字和图片都已在MainActivity.showShareDialog中设好，各平台共用，
 * 这里不再改动。
 */
final class ShareParamsCustomizer implements ShareContentCustomizeCallback {

  @Override
  public final void onShare(Platform platform, Platform.ShareParams paramsToShare) {
  }

}
