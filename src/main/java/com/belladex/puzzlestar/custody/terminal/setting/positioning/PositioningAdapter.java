/*
 * Binds positioning entries to swipeable rows. createView inflates a row once and attaches edit
 * and delete listeners that hold its SwipeLayout. fillValues then writes the period, interval and
 * weekdays into the row and stores the entry in both button tags, so the listeners act on the
 * entry currently shown. setItems and removeItem change the list and redraw it.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.PositioningResp;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeAdapter;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

import java.util.List;

/**
 * <p/>
 * 定位间隔适配器.
 */
public final class PositioningAdapter extends SwipeAdapter {

    PositioningActivity activity;

    /**
     * Null until setItems is called; getCount returns 0 until then.
     */
    List<PositioningResp.PositioningData> items;

    LayoutInflater inflater;

    public PositioningAdapter(PositioningActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public View createView(ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.item_positioning, parent, false);
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe_layout);
        convertView.findViewById(R.id.btnEdit).setOnClickListener(new PositioningEditClickListener(this, swipeLayout));
        convertView.findViewById(R.id.btnDelete).setOnClickListener(new PositioningDeleteClickListener(this, swipeLayout));
        return convertView;
    }

    @Override
    public void fillValues(int position, final View convertView) {
        PositioningViewHolder viewHolder = new PositioningViewHolder(this);
        PositioningResp.PositioningData data = items.get(position);
        viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
        viewHolder.valueView = (TextView) convertView.findViewById(R.id.value);
        // For example, period "08:00-18:30" with an interval of 10 shows the period followed by
        // the interval label with 10 minutes in parentheses.
        viewHolder.nameView.setText(data.getPeriodTime()+"(间隔时间："+data.TimeInterval+"分钟)");
        // The "*" separators become "、" for display, so "1*3*5" shows as "1、3、5".
        viewHolder.valueView.setText(data.getWeek().replace("*","、"));
        convertView.findViewById(R.id.btnEdit).setTag(data);
        convertView.findViewById(R.id.btnDelete).setTag(data);
    }

    /**
     * Drops the entry by equals and redraws. It is called only after the server confirms the
     * delete.
     */
    public void removeItem(PositioningResp.PositioningData data) {
        items.remove(data);
        notifyDataSetChanged();
    }

    public void setItems(List<PositioningResp.PositioningData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
