/*
 * Records microphone audio to a file as narrow-band AMR, mono at 8000 Hz, through one
 * MediaRecorder that start creates and stop releases. start does nothing when external storage is
 * not mounted or a recorder already exists. getAmplitude reports 0 whenever no recorder is held.
 */
package com.belladex.puzzlestar.media;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;

/**
 * 录音器。
 */
public final class VoiceRecorder {

  private MediaRecorder recorder = null;

  private double amplitude = 0;

  /**
   * 停止录音。
   */
  public final void stop() {
    if (recorder != null) {
      // stop throws when nothing was recorded; the recorder is released all the same, and the
      // caller still sees the failure.
      try {
        recorder.stop();
      } finally {
        recorder.release();
        recorder = null;
      }
    }
  }

  /**
   * 开始录音。
   * 
   * @param filePath 录音保存路径。
   */
  public final void start(String filePath) {
    // SDCARD存在
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
      // A recorder whose prepare or start threw is kept, so later starts are skipped until stop
      // releases it.
      if (recorder == null) {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(1);
        recorder.setOutputFile(filePath);
        try {
          recorder.prepare();
          recorder.start();
          amplitude = 0;
        } catch (IllegalStateException e) {
          System.out.print(e.getMessage());
        } catch (IOException e) {
          System.out.print(e.getMessage());
        }
      }
    }
  }

  /**
   * 获取当前录音振幅（最大振幅除以 2700）。
   */
  public final double getAmplitude() {
    if (recorder != null) {
      // For example, a peak of 5400 gives 2.0. getMaxAmplitude reports the peak since its previous
      // call, so each call starts a new measuring window.
      return (recorder.getMaxAmplitude() / 2700.0);
    } else {
      return 0;
    }
  }

}
