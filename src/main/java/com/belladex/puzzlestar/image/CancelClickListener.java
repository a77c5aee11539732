/*
 * Forwards a click to the grid activity's cancelAction, passing along the clicked view.
 */
package com.belladex.puzzlestar.image;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
  final ImageGridActivity activity;

  CancelClickListener(ImageGridActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.cancelAction(v);
  }
}
