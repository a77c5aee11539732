/*
 * ViewDragHelper callback that drives SwipeLayout's drag: it decides which child may be dragged,
 * limits how far it moves, keeps the surface and bottom views moving together, and hands finger
 * release to SwipeLayout's release routines. A drag of the surface in PullOut mode carries the
 * bottom view with it, while a drag of the bottom view moves the surface, directly in PullOut and
 * by relayout in LayDown. All limits are measured from the layout padding, dragDistance and, in
 * PullOut, the layout's measured size along dragEdge.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout.DragEdge;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout.ShowMode;

final class SwipeDragCallback extends ViewDragHelper.Callback
{
    final SwipeLayout owner;

    SwipeDragCallback(SwipeLayout layout)
    {
        super();
        owner = layout;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId)
    {
        // Either child may start a drag whatever the edge or mode; any other child is ignored, as
        // is the pointer id.
        return view == owner.getSurfaceView() || view == owner.getBottomView();
    }

    @Override
    public final int getViewHorizontalDragRange(View view)
    {
        // ViewDragHelper uses these ranges in its touch-slop check and settle timing; both axes
        // report dragDistance, and the clamps below remove motion on the axis that does not match
        // dragEdge.
        return owner.dragDistance;
    }

    @Override
    public final int getViewVerticalDragRange(View view)
    {
        return owner.dragDistance;
    }

    @Override
    public final void onViewPositionChanged(View view, int viewLeft, int viewTop, int dx, int dy)
    {
        // Surface bounds are read before this method offsets or relays anything; when the bottom
        // view is the one dragged, these are the surface's bounds before its move.
        int left = owner.getSurfaceView().getLeft();
        int right = owner.getSurfaceView().getRight();
        int top = owner.getSurfaceView().getTop();
        int bottom = owner.getSurfaceView().getBottom();
        // ViewDragHelper has already moved the dragged view by dx and dy; each branch below only
        // moves the other view.
        if (view == owner.getSurfaceView())
        {
            // In PullOut the bottom view follows the surface one-for-one on the drag axis, e.g.
            // dragging the surface 30 px left with dragEdge Right also shifts the bottom view 30
            // px left; in LayDown the bottom view stays put under the surface.
            if (owner.showMode == ShowMode.PullOut)
            {
                if (owner.dragEdge == DragEdge.Left
                        || owner.dragEdge == DragEdge.Right)
                {
                    owner.getBottomView().offsetLeftAndRight(dx);
                }
                else
                {
                    owner.getBottomView().offsetTopAndBottom(dy);
                }
            }
        }
        else if (view == owner.getBottomView())
        {
            if (owner.showMode == ShowMode.PullOut)
            {
                // Both offsets are applied, but the clamps pin the bottom view's off-axis
                // coordinate, so the off-axis offset stays 0 once it sits at the padding.
                owner.getSurfaceView().offsetLeftAndRight(dx);
                owner.getSurfaceView().offsetTopAndBottom(dy);
            }
            else
            {
                // LayDown: the bottom view is put back at the rect SwipeLayout computes for
                // dragEdge, undoing the helper's move, and the drag delta is applied to the
                // surface instead.
                Rect rect = SwipeLayout.getBottomViewRect(owner,
                        owner.dragEdge);
                owner.getBottomView().layout(rect.left, rect.top,
                        rect.right, rect.bottom);
                // The surface may not pass its closed position at the padding: e.g. dragEdge Left,
                // paddingLeft 0, surface left 10 and dx -25 give newLeft -15, which is raised to
                // 0; only that closed side is limited here.
                int newLeft = owner.getSurfaceView().getLeft() + dx;
                int newTop = owner.getSurfaceView().getTop() + dy;
                if (owner.dragEdge == DragEdge.Left
                        && newLeft < owner.getPaddingLeft())
                {
                    newLeft = owner.getPaddingLeft();
                }
                else if (owner.dragEdge == DragEdge.Right
                        && newLeft > owner.getPaddingLeft())
                {
                    newLeft = owner.getPaddingLeft();
                }
                else if (owner.dragEdge == DragEdge.Top
                        && newTop < owner.getPaddingTop())
                {
                    newTop = owner.getPaddingTop();
                }
                else if (owner.dragEdge == DragEdge.Bottom
                        && newTop > owner.getPaddingTop())
                {
                    newTop = owner.getPaddingTop();
                }
                // The surface keeps the layout's own measured width and height at its new origin.
                owner.getSurfaceView().layout(newLeft, newTop,
                        newLeft + owner.getMeasuredWidth(),
                        newTop + owner.getMeasuredHeight());
            }
        }
        // Reveal gets the bounds read on entry, swipe gets the dragged view's raw deltas, and
        // invalidate redraws the moved children.
        owner.dispatchRevealEvent(left, top, right, bottom);
        owner.dispatchSwipeEvent(dx, dy);
        owner.invalidate();
    }

    @Override
    public final void onViewReleased(View view, float xvel, float yvel)
    {
        super.onViewReleased(view, xvel, yvel);
        // the registered listeners are walked but not notified on release
        for (Object listener : owner.swipeListeners)
        {
        }
        if (view == owner.getSurfaceView())
        {
            // Release handling depends on which view was dragged and, for the bottom view, on the
            // show mode; a bottom view in any mode other than PullOut or LayDown gets no release
            // processing.
            SwipeLayout.processSurfaceRelease(owner, xvel, yvel);
        }
        else if (view == owner.getBottomView())
        {
            if (owner.getShowMode() == ShowMode.PullOut)
            {
                SwipeLayout.processBottomPullOutRelease(owner, xvel, yvel);
            }
            else if (owner.getShowMode() == ShowMode.LayDown)
            {
                SwipeLayout.processBottomLayDownRelease(owner, xvel, yvel);
            }
        }
        owner.invalidate();
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx)
    {
        // Returns the left edge the dragged view may take. For the surface, Left and Right edges
        // confine it to a dragDistance-wide band from paddingLeft, opening rightward for Left and
        // leftward for Right, while Top and Bottom pin it to paddingLeft so it cannot slide
        // sideways.
        if (view == owner.getSurfaceView())
        {
            switch (owner.dragEdge)
            {
            case Left:
                // E.g. paddingLeft 0 and dragDistance 120: a requested left of 150 gives 120 and
                // -5 gives 0.
                if (left < owner.getPaddingLeft())
                {
                    left = owner.getPaddingLeft();
                }
                else if (left > owner.getPaddingLeft()
                        + owner.dragDistance)
                {
                    left = owner.getPaddingLeft()
                            + owner.dragDistance;
                }
                break;

            case Right:
                // Mirror of Left: with the same numbers a requested left of -150 gives -120 and 8
                // gives 0.
                if (left > owner.getPaddingLeft())
                {
                    left = owner.getPaddingLeft();
                }
                else if (left < owner.getPaddingLeft()
                        - owner.dragDistance)
                {
                    left = owner.getPaddingLeft()
                            - owner.dragDistance;
                }
                break;

            case Top:
            case Bottom:
                left = owner.getPaddingLeft();
                break;
            }
        }
        else if (view == owner.getBottomView())
        {
            // For the bottom view only PullOut is limited, on one side: with Left it may not go
            // right of paddingLeft, with Right not left of measured width minus dragDistance; in
            // LayDown left is returned as requested because onViewPositionChanged relays the
            // bottom view anyway.
            switch (owner.dragEdge)
            {
            case Left:
                if (owner.showMode == ShowMode.PullOut
                        && left > owner.getPaddingLeft())
                {
                    left = owner.getPaddingLeft();
                }
                break;

            case Right:
                if (owner.showMode == ShowMode.PullOut
                        && left < owner.getMeasuredWidth()
                                - owner.dragDistance)
                {
                    // E.g. measured width 400 and dragDistance 120 keep the bottom view's left at
                    // 280 or more.
                    left = owner.getMeasuredWidth()
                            - owner.dragDistance;
                }
                break;

            case Top:
            case Bottom:
                left = owner.getPaddingLeft();
                break;
            }
        }
        return left;
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy)
    {
        // Vertical counterpart for the surface: Top opens downward from paddingTop by up to
        // dragDistance, Bottom opens upward down to paddingTop minus dragDistance, and Left or
        // Right pin top to paddingTop.
        if (view == owner.getSurfaceView())
        {
            switch (owner.dragEdge)
            {
            case Top:
                if (top < owner.getPaddingTop())
                {
                    // E.g. paddingTop 0 and dragDistance 80: a requested top of 95 gives 80 and -3
                    // gives 0.
                    top = owner.getPaddingTop();
                }
                else if (top > owner.getPaddingTop()
                        + owner.dragDistance)
                {
                    top = owner.getPaddingTop()
                            + owner.dragDistance;
                }
                break;

            case Bottom:
                if (top < owner.getPaddingTop()
                        - owner.dragDistance)
                {
                    // With the same numbers, a requested top of -95 gives -80 and 4 gives 0.
                    top = owner.getPaddingTop()
                            - owner.dragDistance;
                }
                else if (top > owner.getPaddingTop())
                {
                    top = owner.getPaddingTop();
                }
                break;

            case Left:
            case Right:
                top = owner.getPaddingTop();
                break;
            }
        }
        else
        {
            // Since tryCaptureView only accepts the surface and bottom views, this branch handles
            // the bottom view.
            switch (owner.dragEdge)
            {
            case Top:
                if (owner.showMode == ShowMode.PullOut)
                {
                    // PullOut with Top: the bottom view may not move below paddingTop, and upward
                    // it is not limited here.
                    if (top > owner.getPaddingTop())
                    {
                        top = owner.getPaddingTop();
                    }
                }
                else if (owner.getSurfaceView().getTop() + dy < owner
                        .getPaddingTop())
                {
                    // LayDown tests the surface's projected top, its current top plus dy, because
                    // in this mode the drag is applied to the surface; e.g. paddingTop 0,
                    // dragDistance 80, surface top 70 and dy 20 project to 90, so top becomes 80.
                    top = owner.getPaddingTop();
                }
                else if (owner.getSurfaceView().getTop() + dy > owner
                        .getPaddingTop()
                        + owner.dragDistance)
                {
                    top = owner.getPaddingTop()
                            + owner.dragDistance;
                }
                break;

            case Bottom:
                if (owner.showMode == ShowMode.PullOut)
                {
                    if (top < owner.getMeasuredHeight()
                            - owner.dragDistance)
                    {
                        // PullOut with Bottom: e.g. measured height 300 and dragDistance 80 keep
                        // the bottom view's top at 220 or more.
                        top = owner.getMeasuredHeight()
                                - owner.dragDistance;
                    }
                }
                else if (owner.getSurfaceView().getTop() + dy >= owner
                        .getPaddingTop())
                {
                    // LayDown with Bottom compares inclusively, so a projected surface top exactly
                    // at a limit also returns that limit; e.g. paddingTop 0, dragDistance 80,
                    // surface top -70 and dy -15 project to -85, giving -80.
                    top = owner.getPaddingTop();
                }
                else if (owner.getSurfaceView().getTop() + dy <= owner
                        .getPaddingTop()
                        - owner.dragDistance)
                {
                    top = owner.getPaddingTop()
                            - owner.dragDistance;
                }
                break;

            case Left:
            case Right:
                top = owner.getPaddingTop();
                break;
            }
        }
        return top;
    }
}
