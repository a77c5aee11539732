/*
 * Keeps the record of which adapter positions are swiped open and ties it to row views. initialize
 * wires up a fresh row's SwipeLayout, updateConvertView re-points a recycled one, and isOpen reads
 * the record for the current mode. Every row ever set up stays in shownLayouts, so closeAllExcept
 * reaches rows both shown and recycled. A row normally goes through initialize before
 * updateConvertView; if it has not, updateConvertView falls back to initialize.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which list positions are swiped open, so a row view keeps the right state when it is
 * reused for another position. Single mode keeps at most one row open; Multiple mode any number.
 */
public class SwipeItemMangerImpl
{
    public static enum Mode
    {
        Single, Multiple
    }

    /**
     * Single is the default. isOpen reads only openPosition in Single mode and only openPositions
     * in Multiple mode, so after a switch the other record is never read.
     */
    Mode mode = Mode.Single;

    /** Open positions in Multiple mode. */
    Set<Integer> openPositions = new HashSet<Integer>();

    /** The open position in Single mode, -1 for none. */
    int openPosition = -1;

    /** Every SwipeLayout this manager has set up, shown or recycled. */
    final Set<SwipeLayout> shownLayouts = new HashSet<SwipeLayout>();

    final SwipeAdapter adapter;

    SwipeItemMangerImpl(SwipeAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * A newly made row: its SwipeLayout gets the listeners that keep the open record and apply
     * it after each layout, and keeps them in a SwipeItemHolder as its tag.
     */
    public void initialize(View view, int position)
    {
        SwipeLayout swipeLayout = findSwipeLayout(view);
        if (swipeLayout == null)
        {
            return;
        }
        // Both listeners are made for this one position. updateConvertView later changes their
        // position in place instead of adding new ones, so a row never carries more than one pair.
        ModeSwipeListener swipeListener = new ModeSwipeListener(this, position);
        PositionSwipeListener positionListener = new PositionSwipeListener(this, position);
        swipeLayout.addSwipeListener(swipeListener);
        swipeLayout.addOnLayoutListener(positionListener);
        swipeLayout.setTag(new SwipeItemHolder(this, position, swipeListener,
                positionListener));
        // Nothing here ever removes a layout from the set, so it keeps a reference to each
        // distinct row view it has seen.
        shownLayouts.add(swipeLayout);
    }

    /**
     * A recycled row now shows another position: its listeners are moved to it and the row
     * takes that position's open state at once.
     */
    public void updateConvertView(View view, int position)
    {
        SwipeLayout swipeLayout = findSwipeLayout(view);
        if (swipeLayout == null)
        {
            return;
        }
        // A row whose tag is not a SwipeItemHolder, because it was never initialized or its tag
        // was replaced, is set up from scratch instead.
        if (!(swipeLayout.getTag() instanceof SwipeItemHolder))
        {
            initialize(view, position);
            return;
        }
        SwipeItemHolder holder = (SwipeItemHolder) swipeLayout.getTag();
        holder.swipeListener.setPosition(position);
        holder.positionListener.setPosition(position);
        holder.position = position;
        // Runs the same action that onLayout runs after each pass, so the new position's state
        // applies without waiting for a layout.
        holder.positionListener.updateLayout(swipeLayout);
    }

    public boolean isOpen(int position)
    {
        if (mode == Mode.Multiple)
        {
            return openPositions.contains(position);
        }
        return openPosition == position;
    }

    /**
     * Slides every other row shut. The other rows do not report this close, so their listeners
     * do not start a close round of their own.
     */
    public void closeAllExcept(SwipeLayout layout)
    {
        for (SwipeLayout s : shownLayouts)
        {
            if (s != layout)
            {
                // smooth=true animates the close; notify=false makes setStatus change the status
                // without calling the other rows' swipe listeners.
                s.close(true, false);
            }
        }
    }

    /**
     * The row's own SwipeLayout: the row itself, or the first one inside it.
     */
    private static SwipeLayout findSwipeLayout(View view)
    {
        if (view instanceof SwipeLayout)
        {
            return (SwipeLayout) view;
        }
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            // Depth-first search: if two SwipeLayouts sit in different branches, the one under the
            // earlier child wins.
            for (int i = 0; i < group.getChildCount(); i++)
            {
                SwipeLayout found = findSwipeLayout(group.getChildAt(i));
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}
