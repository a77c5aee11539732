package com.belladex.puzzlestar.view.wedget.swipe;

/**
 * Swipe callbacks for the start of opening, the start of closing, and being fully closed.
 */
public interface SwipeListener
{

    public abstract void onStartOpen(SwipeLayout swipelayout);

    public abstract void onStartClose(SwipeLayout swipelayout);

    public abstract void onClosed();

}
