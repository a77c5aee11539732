/*
 * An empty listener type; the grid adapter holds one but can call nothing on it.
 */
package com.belladex.puzzlestar.image;

public interface SelectionChangeListener {
}
