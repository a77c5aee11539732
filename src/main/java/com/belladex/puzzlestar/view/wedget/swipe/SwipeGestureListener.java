package com.belladex.puzzlestar.view.wedget.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Handles taps and long presses on a SwipeLayout.
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final SwipeLayout owner;

    SwipeGestureListener(SwipeLayout swipelayout)
    {
        super();
        owner = swipelayout;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionevent)
    {
        if (owner.stateListener != null)
        {
            ViewGroup viewgroup = owner.getBottomView();
            owner.getSurfaceView();
            // the hit test on the bottom view is evaluated but its result is not used
            if (motionevent.getX() > (float) viewgroup.getLeft()
                    && motionevent.getX() < (float) viewgroup.getRight()
                    && motionevent.getY() > (float) viewgroup.getTop())
            {
                motionevent.getY();
                viewgroup.getBottom();
            }
        }
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent motionevent)
    {
        // Returning true claims the down event, so the later callbacks for this gesture are
        // delivered.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionevent)
    {
        owner.performLongClick();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent)
    {
        // With a state listener, the item click waits until a double tap is ruled out.
        if (owner.stateListener != null)
        {
            SwipeLayout.performItemClick(owner);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent)
    {
        // Without a state listener, the item click fires on the first tap-up, with no double-tap
        // delay.
        if (owner.stateListener == null)
        {
            SwipeLayout.performItemClick(owner);
        }
        return true;
    }
}
