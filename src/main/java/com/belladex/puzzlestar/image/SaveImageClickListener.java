package com.belladex.puzzlestar.image;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import cn.elviren.lib.app.utils.FileUtils;

/**
 * Saves the fragment's bitmap under the file name part of its path, then has the media scanner
 * index it and shows a toast.
 */
final class SaveImageClickListener implements DialogInterface.OnClickListener {
  final SaveImageLongClickListener listener;

  SaveImageClickListener(SaveImageLongClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Does nothing until a bitmap has finished loading.
    if (listener.fragment.bitmap != null) {
      // For "dir/pic.jpg" the name used is "pic.jpg"; a path with no slash (-1) is used whole.
      int len = listener.fragment.imagePath.lastIndexOf("/");
      try {
        FileUtils.saveBitmap(listener.fragment.bitmap,
                                            listener.fragment.imagePath.substring(len + 1));
        // Only a saved picture is scanned and toasted. The scanned path is FileUtils.SDPATH plus
        // the name, typed as image/jpeg.
        try {
          MediaScannerConnection.scanFile(listener.fragment.getActivity(), new String[]{FileUtils.SDPATH
                                                                           + listener.fragment.imagePath.substring(len + 1)},
                                          new String[]{"image/jpeg"}, new ScanCompletedListener(this));
        } catch (Exception e) {
        }
        try {
          Toast.makeText(listener.fragment.getActivity(), "已经保存到"
                                                          + FileUtils.SDPATH
                                                          + listener.fragment.imagePath.substring(len + 1), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
      } catch (Exception e) {
      }
    }
  }
}
