/*
 * No-op SwipeListener base; subclasses such as ModeSwipeListener override only the callbacks they
 * need.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

public class SimpleSwipeListener
        implements
            SwipeListener
{
    @Override
    public void onClosed()
    {
    }

    @Override
    public void onStartClose(SwipeLayout layout)
    {
    }

    @Override
    public void onStartOpen(SwipeLayout layout)
    {
    }
}
