/*
 * Empty interface; MyScrollView only checks whether one is set before recording offsets.
 */
package com.belladex.puzzlestar.view;

public interface OnScrollListener {

}
