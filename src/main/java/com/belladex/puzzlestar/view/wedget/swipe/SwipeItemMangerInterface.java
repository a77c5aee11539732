/*
 * Declares no methods; SwipeAdapter implements it as a marker.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

public interface SwipeItemMangerInterface
{
}
