package com.belladex.puzzlestar.image;

import java.io.Serializable;

/**
 * One picture on the device. Serializable, because a bucket's list goes to the grid in an Intent.
 */
public class ImageItem implements Serializable {
  private static final long serialVersionUID = 1L;

  /** 原图路径 */
  public String imagePath;
  /** 缩略图路径, null when the system keeps none */
  public String thumbnailPath;
  /** 是否已选择 */
  public boolean isSelected = false;
}
