/*
 * Lays out a swipeable row from two children and moves the surface view with ViewDragHelper,
 * either by a drag or by open and close calls. onLayout takes dragDistance from the bottom view's
 * measured size, places the surface by status, then runs every registered layout action. Drag
 * steps and settles report back through dispatchSwipeEvent, which works out the status from the
 * surface's position. It tells swipe listeners of each change unless the move was asked for
 * silently. On release, settleAfterRelease picks open or close from velocity and distance, and
 * touch handling only intercepts drags along the edge's axis.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.belladex.puzzlestar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with two ViewGroup children: the first is the bottom view (the actions), the second the
 * surface view drawn over it. Dragging the surface from dragEdge reveals the bottom view, by at
 * most dragDistance (the bottom view's width, or height for Top and Bottom). In PullOut mode the
 * bottom view travels with the surface; in LayDown mode it lies still under the surface.
 * Attributes: drag_edge (left, right, top, bottom; default right) and show_mode (lay_down,
 * pull_out; default pull_out).
 */
public class SwipeLayout extends FrameLayout
{
    public static enum DragEdge
    {
        Left, Right, Top, Bottom
    }

    public static enum ShowMode
    {
        LayDown, PullOut
    }

    /**
     * Close: the surface at its resting place; Open: moved by the full dragDistance; Middle:
     * anywhere between.
     */
    static enum Status
    {
        Open, Close, Middle
    }

    /**
     * Pixels the surface travels from closed to open. It stays 0 until the first onLayout, which
     * is why open and close before layout only record the status.
     */
    int dragDistance = 0;
    DragEdge dragEdge = DragEdge.Right;
    ShowMode showMode = ShowMode.PullOut;
    /**
     * setStatus iterates over a copy, so a listener may add listeners while it is being called.
     */
    final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    final List<SwipeLayoutAction> layoutActions = new ArrayList<SwipeLayoutAction>();
    SwipeStateListener stateListener;

    private final ViewDragHelper dragHelper;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    /** The status that listeners were last told about. */
    private Status status = Status.Close;
    /** True while a move asked for without notification is settling. */
    private boolean silentSettle;
    /** True when this layout's onTouchEvent saw the down event of the gesture. */
    private boolean gestureFromDown;
    private float downX;
    private float downY;

    /**
     * Drives a settle one frame at a time. continueSettling(false) moves the surface one step and
     * returns true while the target is not yet reached, so the runnable posts itself again. When
     * the settle ends, silentSettle is cleared so later steps notify again.
     */
    private final Runnable settleStep = new Runnable()
    {
        @Override
        public void run()
        {
            if (dragHelper.continueSettling(false))
            {
                ViewCompat.postOnAnimation(SwipeLayout.this, this);
            }
            else
            {
                silentSettle = false;
            }
        }
    };

    public SwipeLayout(Context context)
    {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The drag callback gets this layout so it can report each step back through
        // dispatchSwipeEvent.
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
        // The attribute's integer is used directly as an ordinal, so its values must follow the
        // order Left, Right, Top, Bottom; a value outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        dragEdge = DragEdge.values()[a.getInt(R.styleable.SwipeLayout_drag_edge,
                DragEdge.Right.ordinal())];
        // Same ordinal rule: 0 is LayDown and 1 is PullOut.
        showMode = ShowMode.values()[a.getInt(R.styleable.SwipeLayout_show_mode,
                ShowMode.PullOut.ordinal())];
        a.recycle();
    }

    public void addSwipeListener(SwipeListener listener)
    {
        swipeListeners.add(listener);
    }

    /**
     * The action runs after every layout pass of this view.
     */
    public void addOnLayoutListener(SwipeLayoutAction action)
    {
        layoutActions.add(action);
    }

    public ViewGroup getSurfaceView()
    {
        // Index 1 is the child added last, so FrameLayout draws it over index 0.
        return (ViewGroup) getChildAt(1);
    }

    public ViewGroup getBottomView()
    {
        return (ViewGroup) getChildAt(0);
    }

    public ShowMode getShowMode()
    {
        return showMode;
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Checked on every layout pass. With one child, getSurfaceView would return null, and the
        // layout code below would fail on it.
        if (getChildCount() != 2)
        {
            throw new IllegalStateException(
                    "SwipeLayout needs two children: the bottom view, then the surface view");
        }
        ViewGroup bottomView = getBottomView();
        // Example: with a Right edge and a bottom view measured 180 px wide, dragDistance is 180,
        // so opening puts the surface's left at paddingLeft - 180.
        dragDistance = (dragEdge == DragEdge.Left || dragEdge == DragEdge.Right) ? bottomView
                .getMeasuredWidth() : bottomView.getMeasuredHeight();
        Rect surface;
        if (status == Status.Middle)
        {
            // a drag or a settle is under way: the surface keeps its place
            ViewGroup surfaceView = getSurfaceView();
            surface = new Rect(surfaceView.getLeft(), surfaceView.getTop(),
                    surfaceView.getLeft() + getMeasuredWidth(), surfaceView.getTop()
                            + getMeasuredHeight());
        }
        else
        {
            surface = getSurfaceRect(status == Status.Open);
        }
        layoutChildren(surface);
        // Iterates over a copy so an action may register further actions. Each action runs after
        // both children are placed, so it sees the final surface position.
        for (SwipeLayoutAction action : new ArrayList<SwipeLayoutAction>(layoutActions))
        {
            action.updateLayout(this);
        }
    }

    /**
     * The surface's rect when closed or fully open. Like the drag callback, it gives the surface
     * the layout's measured size.
     */
    private Rect getSurfaceRect(boolean open)
    {
        // Closed is exactly the padding corner; open shifts it by dragDistance. Example: a Top
        // edge with padding 0 and dragDistance 120 gives top 120, uncovering the bottom view
        // above.
        int l = getPaddingLeft();
        int t = getPaddingTop();
        if (open)
        {
            switch (dragEdge)
            {
            case Left:
                l += dragDistance;
                break;
            case Right:
                l -= dragDistance;
                break;
            case Top:
                t += dragDistance;
                break;
            case Bottom:
                t -= dragDistance;
                break;
            }
        }
        return new Rect(l, t, l + getMeasuredWidth(), t + getMeasuredHeight());
    }

    private void layoutChildren(Rect surface)
    {
        // The surface is placed first because, in PullOut mode, getBottomViewRect reads the
        // surface's new edges.
        getSurfaceView().layout(surface.left, surface.top, surface.right, surface.bottom);
        Rect rect = getBottomViewRect(this, dragEdge);
        getBottomView().layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Where the bottom view belongs. In PullOut mode it sits against the surface's edge, so it
     * follows the surface; in LayDown mode it is fixed at the layout's edge, under the surface.
     */
    static Rect getBottomViewRect(SwipeLayout layout, DragEdge edge)
    {
        View surface = layout.getSurfaceView();
        View bottom = layout.getBottomView();
        int w = bottom.getMeasuredWidth();
        int h = bottom.getMeasuredHeight();
        int l = layout.getPaddingLeft();
        int t = layout.getPaddingTop();
        // Example: PullOut with a Right edge, a 720-wide row and the surface at left -180 (right
        // 540) puts a 180-wide bottom view at 540..720.
        if (layout.showMode == ShowMode.PullOut)
        {
            switch (edge)
            {
            case Left:
                l = surface.getLeft() - w;
                break;
            case Right:
                l = surface.getRight();
                break;
            case Top:
                t = surface.getTop() - h;
                break;
            case Bottom:
                t = surface.getBottom();
                break;
            }
        }
        else
        {
            // Left and Top keep the padding corner, so only Right and Bottom need the far edge
            // worked out.
            switch (edge)
            {
            case Right:
                l = layout.getMeasuredWidth() - layout.getPaddingRight() - w;
                break;
            case Bottom:
                t = layout.getMeasuredHeight() - layout.getPaddingBottom() - h;
                break;
            default:
                break;
            }
        }
        return new Rect(l, t, l + w, t + h);
    }

    // ------------------------------------------------------------------ open and close

    public void open(boolean smooth, boolean notify)
    {
        moveSurface(true, smooth, notify);
    }

    public void close(boolean smooth, boolean notify)
    {
        moveSurface(false, smooth, notify);
    }

    /**
     * Slides the row shut and tells the listeners.
     */
    public void close()
    {
        close(true, true);
    }

    private void moveSurface(boolean open, boolean smooth, boolean notify)
    {
        if (getChildCount() != 2)
        {
            return;
        }
        // Any other call goes on: a smooth or notified move takes over from the running drag or
        // settle, and a silent settle of its own may be cut short.
        if (!smooth && !notify && !silentSettle
                && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE)
        {
            // a drag, or a settle the user started (a release, a tap on a row action), ends where
            // it is going: the item manager's record of the row is updated only when it does
            return;
        }
        // Both sizes at 0 means no layout pass has run yet. getSurfaceRect would use a zero
        // measured size, so only the status is recorded.
        boolean laidOut = getWidth() > 0 || getHeight() > 0;
        if (!laidOut)
        {
            // not laid out yet: onLayout places the surface by the status
            setStatus(open ? Status.Open : Status.Close, notify);
            return;
        }
        Rect rect = getSurfaceRect(open);
        ViewGroup surface = getSurfaceView();
        if (smooth)
        {
            // Without notify, the settle is marked silent, so dispatchSwipeEvent updates status
            // but does not call listeners. Removing any pending settleStep keeps two runnables
            // from driving one settle.
            silentSettle = !notify;
            removeCallbacks(settleStep);
            // smoothSlideViewTo returns false when the surface already sits at the target. In that
            // case no frames are posted and the flag is cleared at once.
            if (dragHelper.smoothSlideViewTo(surface, rect.left, rect.top))
            {
                ViewCompat.postOnAnimation(this, settleStep);
            }
            else
            {
                silentSettle = false;
            }
        }
        else
        {
            // Aborting a settle jumps the surface to that settle's end and reports the jump
            // through the drag callback. silentSettle keeps that report from reaching listeners,
            // since the status is set right after.
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING)
            {
                removeCallbacks(settleStep);
                silentSettle = true;
                dragHelper.abort();
                silentSettle = false;
            }
            // Placing the children directly moves the surface without a drag step.
            // dispatchSwipeEvent does not run, so setStatus is called here instead.
            layoutChildren(rect);
            setStatus(open ? Status.Open : Status.Close, notify);
            invalidate();
        }
    }

    /**
     * Compares the surface's corner with the padding corner: equal means Close, off by exactly
     * dragDistance on either axis means Open, anything else Middle. Example with padding 0 and
     * dragDistance 180: left -180 is Open, left -90 is Middle. With dragDistance 0, the Close test
     * matches first.
     */
    Status getOpenStatus()
    {
        ViewGroup surface = getSurfaceView();
        // Null when the layout has fewer than two children.
        if (surface == null)
        {
            return Status.Close;
        }
        int l = surface.getLeft();
        int t = surface.getTop();
        if (l == getPaddingLeft() && t == getPaddingTop())
        {
            return Status.Close;
        }
        if (l == getPaddingLeft() - dragDistance || l == getPaddingLeft() + dragDistance
                || t == getPaddingTop() - dragDistance
                || t == getPaddingTop() + dragDistance)
        {
            return Status.Open;
        }
        return Status.Middle;
    }

    /**
     * Leaving Close starts an open, leaving Open starts a close, and reaching Close ends it.
     */
    private void setStatus(Status now, boolean notify)
    {
        Status before = status;
        status = now;
        // The status is stored even when listeners are not told, so a later notified change is
        // compared against it. An unchanged status tells no one.
        if (!notify || before == now)
        {
            return;
        }
        for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners))
        {
            // Traced: Close→Open (an instant open) calls onStartOpen only; Open→Close calls
            // onStartClose and then onClosed; Middle→Close calls only onClosed; Close→Middle calls
            // onStartOpen.
            if (before == Status.Close)
            {
                listener.onStartOpen(this);
            }
            else if (before == Status.Open)
            {
                listener.onStartClose(this);
            }
            if (now == Status.Close)
            {
                listener.onClosed();
            }
        }
    }

    /**
     * Called by the drag callback before the swipe event, with the surface's bounds before the
     * step. This app registers no reveal listeners on the bottom view, so there is no one to
     * tell.
     */
    void dispatchRevealEvent(int left, int top, int right, int bottom)
    {
    }

    /**
     * Called by the drag callback after every step of a drag or a settle.
     */
    void dispatchSwipeEvent(int dx, int dy)
    {
        // Status follows the surface even during a silent settle; only the listener calls are
        // skipped.
        setStatus(getOpenStatus(), !silentSettle);
    }

    // ------------------------------------------------------------------ release

    /**
     * After a drag the row opens or closes: a fling decides by its direction, otherwise the row
     * opens when the surface has moved more than half of dragDistance.
     */
    private void settleAfterRelease(float xvel, float yvel)
    {
        // Example for a Right edge with dragDistance 180: a slow release at left -100 gives
        // -movedX 100 > 90, so the row opens; at left -80 it closes. A leftward fling faster than
        // the minimum velocity opens the row however far it moved.
        float minVelocity = dragHelper.getMinVelocity();
        ViewGroup surface = getSurfaceView();
        // Offsets are measured from the padding corner, which is the closed position.
        int movedX = surface.getLeft() - getPaddingLeft();
        int movedY = surface.getTop() - getPaddingTop();
        boolean open;
        switch (dragEdge)
        {
        case Left:
            // Positive x velocity points right, which is the opening direction for a Left edge.
            open = xvel > minVelocity || (xvel >= -minVelocity && movedX > dragDistance / 2);
            break;
        case Right:
            open = xvel < -minVelocity || (xvel <= minVelocity && -movedX > dragDistance / 2);
            break;
        case Top:
            open = yvel > minVelocity || (yvel >= -minVelocity && movedY > dragDistance / 2);
            break;
        default:
            // The Bottom edge: opening moves the surface up, so negative y velocity and negative
            // movedY count.
            open = yvel < -minVelocity || (yvel <= minVelocity && -movedY > dragDistance / 2);
            break;
        }
        if (open)
        {
            open(true, true);
        }
        else
        {
            close(true, true);
        }
    }

    static void processSurfaceRelease(SwipeLayout layout, float xvel, float yvel)
    {
        layout.settleAfterRelease(xvel, yvel);
    }

    /**
     * In PullOut mode both views moved together, so the surface tells where the row stands.
     */
    static void processBottomPullOutRelease(SwipeLayout layout, float xvel, float yvel)
    {
        layout.settleAfterRelease(xvel, yvel);
    }

    /**
     * In LayDown mode dragging the bottom view moved the surface, so it is settled the same way.
     */
    static void processBottomLayDownRelease(SwipeLayout layout, float xvel, float yvel)
    {
        layout.settleAfterRelease(xvel, yvel);
    }

    /**
     * A tap on the row: the enclosing list gets an item click for the row, or, outside a list,
     * the layout a click.
     */
    static void performItemClick(SwipeLayout layout)
    {
        // The climb stops at the AdapterView's direct child, so row is the list item view that
        // gets handed to performItemClick.
        View row = layout;
        ViewParent parent = layout.getParent();
        while (parent instanceof View && !(parent instanceof AdapterView))
        {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView)
        {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            // INVALID_POSITION when the row is not among the list's current items; the click is
            // then dropped.
            if (position != AdapterView.INVALID_POSITION)
            {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
        else
        {
            // Also reached when the layout is detached or no ancestor is an AdapterView.
            layout.performClick();
        }
    }

    // ------------------------------------------------------------------ touch

    /**
     * True when the finger has moved past the touch slop mostly along the drag axis.
     */
    private boolean isDragAlongEdge(MotionEvent ev)
    {
        // Raw coordinates are screen-relative, so they stay comparable even if the layout moves
        // during the gesture. Example with a Right edge and slop 16: dx 20, dy 10 counts as a
        // drag; dx 20, dy 25 does not.
        float dx = Math.abs(ev.getRawX() - downX);
        float dy = Math.abs(ev.getRawY() - downY);
        if (dragEdge == DragEdge.Left || dragEdge == DragEdge.Right)
        {
            return dx > touchSlop && dx > dy;
        }
        return dy > touchSlop && dy > dx;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getRawX();
            downY = ev.getRawY();
            // gestureFromDown stays false unless the same down also reaches onTouchEvent. Clearing
            // silentSettle makes steps reported during a new touch notify listeners.
            gestureFromDown = false;
            silentSettle = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!isDragAlongEdge(ev))
            {
                // a scroll across the drag axis belongs to the parent
                return false;
            }
            break;
        default:
            break;
        }
        // Even when a move qualifies, the drag helper decides whether to take the gesture from the
        // child.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN)
        {
            downX = ev.getRawX();
            downY = ev.getRawY();
            gestureFromDown = true;
            silentSettle = false;
        }
        else if (action == MotionEvent.ACTION_MOVE && isDragAlongEdge(ev)
                && getParent() != null)
        {
            // keep the list from taking a sideways drag away
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The gesture detector only sees gestures whose down arrived here, not ones taken over
        // from a child partway through.
        if (gestureFromDown)
        {
            gestureDetector.onTouchEvent(ev);
        }
        // Always returns true, so the layout keeps receiving the rest of a gesture whose down it
        // took.
        dragHelper.processTouchEvent(ev);
        return true;
    }
}
