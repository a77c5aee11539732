/*
 * Turns the grid adapter's messages into UI work. what 0, sent when a select is refused at the
 * limit, shows a long toast. Other unlisted values are ignored.
 */
package com.belladex.puzzlestar.image;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ImageGridHandler extends Handler {
  final ImageGridActivity activity;

  ImageGridHandler(ImageGridActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      // Only reached from GridItemClickListener's refused-select branch.
      case 0:
        Toast.makeText(activity, "最多选择7张", Toast.LENGTH_LONG).show();
        break;

      // Sent after every selection toggle, an unselect at the limit included.
      case 1:
        ImageGridActivity.refreshSelection(activity);
        break;
    }
  }
}
