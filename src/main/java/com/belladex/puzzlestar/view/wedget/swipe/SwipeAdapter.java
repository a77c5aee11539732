/*
 * Base list adapter for rows holding swipe layouts. getView builds a new row through createView
 * and registers it with the item manager once, or, for a recycled view, lets the manager rebind it
 * to the new position; fillValues then binds the row data in both cases.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SwipeAdapter extends BaseAdapter implements
        SwipeItemMangerInterface
{
    protected SwipeItemMangerImpl itemManger = new SwipeItemMangerImpl(this);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = createView(parent);
            itemManger.initialize(convertView, position);
        }
        else
        {
            itemManger.updateConvertView(convertView, position);
        }
        fillValues(position, convertView);
        return convertView;
    }

    public abstract View createView(ViewGroup parent);

    public abstract void fillValues(int position, View convertView);
}
