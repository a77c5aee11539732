/*
 * Forwards a click to the list activity's cancelAction, passing along the clicked view itself.
 */
package com.belladex.puzzlestar.image;

import android.view.View;

final class CancelListClickListener implements View.OnClickListener {
  final ImageListActivity activity;

  CancelListClickListener(ImageListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.cancelAction(v);
  }

}
