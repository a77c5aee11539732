package com.belladex.puzzlestar.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads small bitmaps for list and grid cells off the main thread, and keeps recent ones in a
 * memory cache shared by all instances.
 */
public class BitmapCache {
  private static final String TAG = "BitmapCache";

  /** 解码后的最长边不超过此值 (px) */
  private static final int MAX_SIDE = 256;

  /** 最近用过的缩略图, 以路径为键, 按字节计 */
  private static final LruCache<String, Bitmap> cache =
      new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 16,
                                                  8 * 1024 * 1024)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
          return value.getByteCount();
        }
      };

  private static final ExecutorService executor = Executors.newFixedThreadPool(2);

  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Shows the thumbnail when the system keeps one, else a scaled-down decode of the source. The
   * bitmap is handed to callback on the main thread, with sourcePath as the first extra parameter;
   * the callback sets it on the view.
   */
  public void displayBitmap(final ImageView iv, final String thumbPath, final String sourcePath,
                            final ImageLoadCallback callback) {
    if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
      Log.e(TAG, "no paths given");
      return;
    }
    final String key = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
    Bitmap cached = cache.get(key);
    if (cached != null) {
      if (callback != null) {
        callback.onBitmapLoaded(iv, cached, sourcePath);
      } else {
        iv.setImageBitmap(cached);
      }
      return;
    }
    // Clears what a recycled view still shows while the new bitmap loads.
    iv.setImageBitmap(null);
    executor.execute(new Runnable() {
      @Override
      public void run() {
        Bitmap bmp = null;
        if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
          bmp = decodeScaled(thumbPath);
        }
        if (bmp == null && !TextUtils.isEmpty(sourcePath)) {
          bmp = decodeScaled(sourcePath);
        }
        if (bmp != null) {
          cache.put(key, bmp);
        }
        final Bitmap result = bmp;
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (callback != null) {
              callback.onBitmapLoaded(iv, result, sourcePath);
            } else if (result != null) {
              iv.setImageBitmap(result);
            }
          }
        });
      }
    });
  }

  /**
   * Decodes with the largest power-of-two sample size that keeps the longer side at or above
   * MAX_SIDE. Returns null when the file cannot be decoded.
   */
  static Bitmap decodeScaled(String path) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      if (options.outWidth <= 0 || options.outHeight <= 0) {
        return null;
      }
      int longer = Math.max(options.outWidth, options.outHeight);
      int sample = 1;
      while (longer / (sample * 2) >= MAX_SIDE) {
        sample *= 2;
      }
      options.inJustDecodeBounds = false;
      options.inSampleSize = sample;
      return BitmapFactory.decodeFile(path, options);
    } catch (OutOfMemoryError e) {
      Log.e(TAG, "out of memory decoding " + path);
      return null;
    }
  }
}
