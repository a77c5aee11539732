/*
 * Plays local voice clips through one shared MediaPlayer and animates the tapped icon. The icon is
 * tracked in a static field, which VoiceFileCompletionListener clears when a clip ends. Tapping
 * the icon that is already animating stops playback. Tapping another icon resets the previous one
 * and starts the new clip. A second player, used only by getDuration, measures clips so that
 * measuring does not disturb playback.
 */
package com.belladex.puzzlestar.media;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.belladex.puzzlestar.R;

import java.io.IOException;

public final class VoiceFileHelper {

  public static MediaPlayer player;
  public static MediaPlayer durationPlayer;

  public static ImageView animatingImage;

  static {
    if (player == null) {
      player = new MediaPlayer();
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }
  }

  public static int getDuration(String filePath) {
    int duration = 0;
    try {
      if (durationPlayer == null) {
        durationPlayer = new MediaPlayer();
        durationPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      }
      durationPlayer.reset();
      durationPlayer.setDataSource(filePath);
      durationPlayer.prepare();
      // Returns 0 when the file cannot be opened or prepared; otherwise the duration is in
      // milliseconds.
      duration = durationPlayer.getDuration();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return duration;
  }

  public static void playVoice(ImageView imageView, String filePath) {
    try {
      if (animatingImage != null) {
        animatingImage.clearAnimation();
        animatingImage.setImageResource(R.drawable.icon_voice_play3);
        if (player.isPlaying()) {
          player.pause();
        }
        if (animatingImage == imageView) {
          animatingImage = null;
          return;// 点击正在播放的图标，则立即停止播放
        }
      }
      imageView.setImageResource(R.drawable.voice_play_anim);
      AnimationDrawable animation = (AnimationDrawable) imageView
          .getDrawable();
      animation.start();
      animatingImage = imageView;
      // reset returns the shared player to idle so a new data source can be set, whatever clip it
      // held or whatever state it was in.
      player.reset();
      player.setDataSource(filePath);
      player.prepare();
      player.start();
      player.setOnCompletionListener(new VoiceFileCompletionListener(imageView));
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

}
