/*
 * On a long press of a detail image, shows a dialog with one positive button that saves the
 * fragment's bitmap through SaveImageClickListener.
 */
package com.belladex.puzzlestar.image;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

final class SaveImageLongClickListener implements View.OnLongClickListener {
  final ImageDetailFragment fragment;

  SaveImageLongClickListener(ImageDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View v) {
    // Without mounted external storage no dialog appears, yet returning true still consumes the
    // press.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      AlertDialog action =
          new AlertDialog.Builder(fragment.getActivity()).setPositiveButton("保存到本地",
                                                                            new SaveImageClickListener(this))
                                                         .create();
      action.show();
    }
    return true;
  }
}
