/*
 * Per-row swipe listener that keeps SwipeItemMangerImpl's record of open rows in step with one
 * row's swipes. In Multiple mode it adds or removes its position in openPositions; in Single mode
 * it tracks one openPosition and closes every other layout when this one starts to open or close.
 * setPosition lets the same listener follow a different row index.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

import com.belladex.puzzlestar.view.wedget.swipe.SwipeItemMangerImpl.Mode;

final class ModeSwipeListener extends SimpleSwipeListener
{

    final SwipeItemMangerImpl itemManager;

    ModeSwipeListener(SwipeItemMangerImpl itemManager, int position)
    {
        super();
        this.itemManager = itemManager;
        this.position = position;
    }

    @Override
    public final void onClosed()
    {
        if (itemManager.mode == Mode.Multiple)
        {
            itemManager.openPositions.remove(position);
        }
        else
        {
            // -1 means no row is open in Single mode.
            itemManager.openPosition = -1;
        }
    }

    @Override
    public final void onStartOpen(SwipeLayout layout)
    {
        if (itemManager.mode == Mode.Multiple)
        {
            itemManager.openPositions.add(position);
        }
        else
        {
            // Other layouts are closed before openPosition is updated, so at most this row is
            // recorded as open in Single mode.
            itemManager.closeAllExcept(layout);
            itemManager.openPosition = position;
        }
    }

    @Override
    public final void onStartClose(SwipeLayout layout)
    {
        if (itemManager.mode == Mode.Single)
        {
            itemManager.closeAllExcept(layout);
        }
    }

    private int position;

    public final void setPosition(int position)
    {
        this.position = position;
    }
}
