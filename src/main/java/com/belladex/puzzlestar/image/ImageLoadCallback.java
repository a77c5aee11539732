/*
 * Callback contract that delivers a finished bitmap together with the view it was loaded for.
 */
package com.belladex.puzzlestar.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Receives a bitmap that BitmapCache has loaded for an image view. params[0] is the source path
 * the load was asked for, so a receiver can check the view still shows that image.
 */
public interface ImageLoadCallback {
  void onBitmapLoaded(ImageView iv, Bitmap bmp, Object... params);
}
