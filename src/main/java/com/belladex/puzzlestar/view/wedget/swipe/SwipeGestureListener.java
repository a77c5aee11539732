/*
 * Gesture callbacks for a SwipeLayout: a down is always accepted so the rest of the gesture is
 * reported, a long press becomes the layout's long click, and taps become item clicks through
 * SwipeLayout.performItemClick. Which tap clicks depends on stateListener: with one set, only a
 * confirmed single tap, one with no second tap following, clicks; without one, the click fires at
 * every tap-up.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final SwipeLayout owner;

    SwipeGestureListener(SwipeLayout layout)
    {
        super();
        owner = layout;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event)
    {
        if (owner.stateListener != null)
        {
            ViewGroup bottomView = owner.getBottomView();
            owner.getSurfaceView();
            // the hit test on the bottom view is evaluated but its result is not used
            if (event.getX() > bottomView.getLeft()
                    && event.getX() < bottomView.getRight()
                    && event.getY() > bottomView.getTop())
            {
                event.getY();
                bottomView.getBottom();
            }
        }
        // The double tap is consumed whether or not stateListener is set.
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent event)
    {
        // Returning true here makes GestureDetector keep reporting the taps, scrolls and long
        // press of this gesture.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event)
    {
        owner.performLongClick();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event)
    {
        if (owner.stateListener != null)
        {
            SwipeLayout.performItemClick(owner);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event)
    {
        if (owner.stateListener == null)
        {
            SwipeLayout.performItemClick(owner);
        }
        return true;
    }
}
