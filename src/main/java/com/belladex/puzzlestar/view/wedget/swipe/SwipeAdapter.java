package com.belladex.puzzlestar.view.wedget.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter whose rows take their open or closed swipe state from the item manager.
 */
public abstract class SwipeAdapter extends BaseAdapter implements
        SwipeItemMangerInterface
{
    protected SwipeItemMangerImpl itemManger = new SwipeItemMangerImpl(this);

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // New rows are registered with the manager. Recycled rows are given their new position
        // instead.
        if (view == null)
        {
            view = createView(viewgroup);
            itemManger.initialize(view, i);
        }
        else
        {
            itemManger.updateConvertView(view, i);
        }
        // fillValues runs after the manager step, for both new and recycled views.
        fillValues(i, view);
        return view;
    }

    public abstract View createView(ViewGroup viewgroup);

    public abstract void fillValues(int i, View view);
}
