/*
 * Callbacks for a swipe's start of opening, start of closing, and finished close.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

public interface SwipeListener
{

    public abstract void onStartOpen(SwipeLayout layout);

    public abstract void onStartClose(SwipeLayout layout);

    public abstract void onClosed();

}
