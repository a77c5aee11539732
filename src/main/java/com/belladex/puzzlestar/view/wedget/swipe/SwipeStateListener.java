/*
 * Declares no members, so implementing it adds no callbacks.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

public interface SwipeStateListener
{
}
