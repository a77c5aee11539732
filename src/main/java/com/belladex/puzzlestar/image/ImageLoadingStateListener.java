/*
 * Drives a detail fragment's progress bar from image loader events. The bar is shown when loading
 * starts and hidden on failure or completion. A failure toasts a string resource chosen by the
 * reason type. A completed load refreshes the fragment's PhotoViewAttacher and keeps the bitmap in
 * the fragment for saving.
 */
package com.belladex.puzzlestar.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belladex.puzzlestar.R;

final class ImageLoadingStateListener extends SimpleImageLoadingListener {
  final ImageDetailFragment fragment;

  ImageLoadingStateListener(ImageDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onLoadingStarted(String imageUri, View view) {
    fragment.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    // Each listed reason type maps to its own string resource, read through the fragment's
    // activity.
    String message = null;
    switch (failReason.getType()) {
      case IO_ERROR:
        message = fragment.getActivity().getString(R.string.error_photo_reason_io);
        break;
      case DECODING_ERROR:
        message = fragment.getActivity().getString(R.string.error_photo_reason_decoding);
        break;
      case NETWORK_DENIED:
        message = fragment.getActivity().getString(R.string.error_photo_reason_network_denied);
        break;
      case OUT_OF_MEMORY:
        message = fragment.getActivity().getString(R.string.error_photo_reason_out_of_memory);
        break;
      case UNKNOWN:
        message = fragment.getActivity().getString(R.string.error_photo_reason_unknown);
        break;
    }
    Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();

    fragment.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    fragment.progressBar.setVisibility(View.GONE);
    // update() makes the attacher re-read the image view so zoom and scale fit the newly set
    // drawable.
    fragment.photoViewAttacher.update();
    // SaveImageClickListener reads this field and saves nothing while it is null.
    fragment.bitmap = loadedImage;
  }
}
