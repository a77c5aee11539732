/*
 * Puts a row's SwipeLayout open or closed to match what the item manager records for its position;
 * setPosition retargets it to another row index.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

final class PositionSwipeListener implements SwipeLayoutAction
{
    final SwipeItemMangerImpl itemManager;

    PositionSwipeListener(SwipeItemMangerImpl itemManager, int position)
    {
        super();
        this.itemManager = itemManager;
        this.position = position;
    }

    private int position;

    public final void setPosition(int position)
    {
        this.position = position;
    }

    @Override
    public final void updateLayout(SwipeLayout layout)
    {
        if (itemManager.isOpen(position))
        {
            layout.open(false, false);
        }
        else
        {
            layout.close(false, false);
        }
    }
}
