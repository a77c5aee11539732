/*
 * Groups one row's position with its ModeSwipeListener, its PositionSwipeListener and the owning
 * item manager; all fields except itemManager can be reassigned.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

final class SwipeItemHolder
{
    ModeSwipeListener swipeListener;
    PositionSwipeListener positionListener;
    int position;
    final SwipeItemMangerImpl itemManager;

    SwipeItemHolder(SwipeItemMangerImpl itemManager, int position,
            ModeSwipeListener swipeListener,
            PositionSwipeListener positionListener)
    {
        super();
        this.itemManager = itemManager;
        this.swipeListener = swipeListener;
        this.positionListener = positionListener;
        this.position = position;
    }
}
