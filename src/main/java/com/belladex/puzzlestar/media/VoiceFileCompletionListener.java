package com.belladex.puzzlestar.media;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.belladex.puzzlestar.R;

/**
 * 本地语音消息播放结束监听器。
 */
final class VoiceFileCompletionListener implements MediaPlayer.OnCompletionListener {

  private final ImageView imageView;

  VoiceFileCompletionListener(ImageView imageView) {
    super();
    this.imageView = imageView;
  }

  /**
   * Stops the animation on this view and restores the idle icon on the image VoiceFileHelper is
   * tracking, and stops tracking it so the next tap plays the clip again.
   */
  @Override
  public final void onCompletion(MediaPlayer mp) {
    imageView.clearAnimation();
    VoiceFileHelper.animatingImage.setImageResource(R.drawable.icon_voice_play3);
    VoiceFileHelper.animatingImage = null;
  }

}
