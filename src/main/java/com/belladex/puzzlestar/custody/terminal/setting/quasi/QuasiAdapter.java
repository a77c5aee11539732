/*
 * Adapter for the entry list, built on SwipeAdapter's split into two steps. createView inflates a
 * row and attaches the edit and delete click listeners, each given the row's SwipeLayout.
 * fillValues binds a position's entry to the row and tags both buttons with it. items is replaced
 * whole by setItems after a fetch and shrunk by removeItem after a delete, and each change
 * notifies the list.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.QuasiResp;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeAdapter;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

import java.util.List;

public final class QuasiAdapter extends SwipeAdapter {

    LayoutInflater inflater;
    List<QuasiResp.QuasiData> items;
    QuasiActivity activity;

    public QuasiAdapter(QuasiActivity activity){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final View createView(ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_quasi, parent, false);
        final SwipeLayout swipeLayout = (SwipeLayout)v.findViewById(R.id.root);
        View leftBind = v.findViewById(R.id.leftBind);
        View rightRebind = v.findViewById(R.id.rightRebind);
        leftBind.setOnClickListener(new QuasiEditClickListener(this, swipeLayout));
        rightRebind.setOnClickListener(new QuasiDeleteClickListener(this, swipeLayout));
        return v;
    }

    @Override
    public final void fillValues(int position, View convertView) {
        // A new holder is made on every bind and not stored on the view, so it only groups the two
        // lookups.
        QuasiViewHolder holder = new QuasiViewHolder(this);
        QuasiResp.QuasiData data = items.get(position);
        holder.nameView = (TextView)convertView.findViewById(R.id.name);
        holder.valueView = (TextView)convertView.findViewById(R.id.value);
        // Stored as "name*number"
        String[] parts = data.getParamValue().split("\\*");
        // split takes a regex, hence the escaped '*'. The value must contain a '*', or parts[1]
        // throws; a '*' inside the name shifts the parts.
        holder.nameView.setText(parts[0]);
        holder.valueView.setText(parts[1]);

        // Tagging both buttons on every bind keeps them tied to the entry currently shown in this
        // row.
        convertView.findViewById(R.id.leftBind).setTag(data);
        convertView.findViewById(R.id.rightRebind).setTag(data);
    }

    public final void removeItem(QuasiResp.QuasiData data){
        // Removes by equals; if data is not in the list nothing is removed, but the list is still
        // notified.
        items.remove(data);
        notifyDataSetChanged();
    }

    public final void setItems(List<QuasiResp.QuasiData> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Before the first fetch items is null, which counts as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
}
