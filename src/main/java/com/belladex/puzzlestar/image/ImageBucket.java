package com.belladex.puzzlestar.image;

import java.util.List;

/**
 * A folder (bucket) of pictures, with the number of pictures in it.
 */
public class ImageBucket {
  public int count = 0;
  public String name;
  public List<ImageItem> images;
}
