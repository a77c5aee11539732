/*
 * Closes the activity holding the detail fragment whenever the photo is tapped, whatever the tap
 * coordinates.
 */
package com.belladex.puzzlestar.image;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
  final ImageDetailFragment fragment;

  PhotoTapListener(ImageDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPhotoTap(View view, float x, float y) {
    fragment.getActivity().finish();
  }
}
