/*
 * Declares no members; it only tags the types that implement it.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

public interface SwipeMarker
{
}
