/*
 * Prints each finished media scan's file path and content URI, joined by "::", to standard error.
 */
package com.belladex.puzzlestar.image;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
  final SaveImageClickListener parent;

  ScanCompletedListener(SaveImageClickListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onScanCompleted(String path, Uri uri) {
    System.err.println(path + "::" + uri);

  }
}
