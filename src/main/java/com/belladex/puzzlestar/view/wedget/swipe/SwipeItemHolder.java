package com.belladex.puzzlestar.view.wedget.swipe;

/**
 * Per-row holder that pairs a position with its two listeners, so both can be retargeted when the
 * row is reused.
 */
final class SwipeItemHolder
{
    ModeSwipeListener swipeListener;
    PositionSwipeListener positionListener;
    int position;
    final SwipeItemMangerImpl itemManager;

    SwipeItemHolder(SwipeItemMangerImpl swipeitemmangerimpl, int i,
            ModeSwipeListener modeswipelistener,
            PositionSwipeListener positionswipelistener)
    {
        super();
        itemManager = swipeitemmangerimpl;
        swipeListener = modeswipelistener;
        positionListener = positionswipelistener;
        position = i;
    }
}
