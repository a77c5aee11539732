/*
 * Gives the same tap-to-toggle voice playback as VoiceFileHelper, but with its own shared
 * MediaPlayer, its own tracked icon and the play2 icon set. VoicePlayerCompletionListener restores
 * the icon and clears the tracked view when a clip ends.
 */
package com.belladex.puzzlestar.media;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.belladex.puzzlestar.R;

import java.io.IOException;

public final class VoicePlayer {

  public static MediaPlayer player;

  public static ImageView animatingImage;

  static {
    if (player == null) {
      player = new MediaPlayer();
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }
  }

  public static void play(ImageView imageView, String filePath) {
    try {
      if (animatingImage != null) {
        animatingImage.clearAnimation();
        animatingImage.setImageResource(R.drawable.icon_voice_play2);
        if (player.isPlaying()) {
          player.pause();
        }
        // Tapping the playing icon counts as stop: the player stays paused and nothing new starts.
        if (animatingImage == imageView) {
          animatingImage = null;
          return;// 点击正在播放的图标，则立即停止播放
        }
      }
      imageView.setImageResource(R.drawable.voice_play_anim2);
      AnimationDrawable animation = (AnimationDrawable) imageView
          .getDrawable();
      animation.start();
      // The view is tracked before the player is prepared. If prepare throws, this view stays
      // tracked, and the next tap on it acts as stop.
      animatingImage = imageView;
      player.reset();
      player.setDataSource(filePath);
      player.prepare();
      player.start();
      player
          .setOnCompletionListener(new VoicePlayerCompletionListener(imageView));
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

}
