package com.belladex.puzzlestar.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belladex.puzzlestar.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One page of the picture viewer: the picture at imagePath (a URL or a file path), zoomable. A
 * tap closes the viewer, a long press offers to save the picture.
 */
public class ImageDetailFragment extends Fragment {
  String imagePath;
  ImageView imageView;
  View progressBar;
  PhotoViewAttacher photoViewAttacher;
  /** 加载完成的图片, 保存时使用 */
  Bitmap bitmap;

  public static ImageDetailFragment newInstance(String imagePath) {
    ImageDetailFragment fragment = new ImageDetailFragment();
    Bundle args = new Bundle();
    args.putString("url", imagePath);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    imagePath = getArguments() != null ? getArguments().getString("url") : null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
    imageView = (ImageView) v.findViewById(R.id.image);
    photoViewAttacher = new PhotoViewAttacher(imageView);
    photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
    photoViewAttacher.setOnLongClickListener(new SaveImageLongClickListener(this));
    progressBar = v.findViewById(R.id.loading);
    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    String uri = imagePath;
    // a plain file path is given to the image loader as a file URI
    if (uri != null && uri.startsWith("/")) {
      uri = "file://" + uri;
    }
    ImageLoader.getInstance().displayImage(uri, imageView, new ImageLoadingStateListener(this));
  }
}
