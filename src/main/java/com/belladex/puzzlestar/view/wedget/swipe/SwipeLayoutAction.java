/*
 * One action applied to a SwipeLayout, as PositionSwipeListener does to sync a row's open state.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

public interface SwipeLayoutAction
{
    public abstract void updateLayout(SwipeLayout layout);
}
