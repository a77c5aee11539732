/*
 * Renders the settings menu rows from maps supplied by SettingFragment. Each row shows the map's
 * name and icon, then either an arrow for rows that open something or a checkbox for toggles.
 * Checkboxes carry their map as tag and share the fragment's click listener, which reads that tag
 * to decide what to send. The mosquito checkbox's checked state comes from mosquitoState, which
 * the fragment changes through setMosquitoState to redraw the list.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

import java.util.HashMap;
import java.util.List;

public final class SettingAdapter extends BaseAdapter {
    SettingFragment fragment;
    private LayoutInflater inflater;
    /**
     * 0 shows the mosquito checkbox unchecked; any other value shows it checked.
     */
    int mosquitoState = 0;
    /**
     * Null until setItems is called; getCount then reports zero rows.
     */
    List<HashMap<String, Object>> items;

    public SettingAdapter(SettingFragment fragment) {
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.fragment = fragment;
    }

    private HashMap<String, Object> getItemMap(int position) {
        return this.items.get(position);
    }

    public final void setMosquitoState(int state) {
        this.mosquitoState = state;
        this.notifyDataSetChanged();
    }

    /**
     * Stores the list by reference and does not call notifyDataSetChanged, so changes show up on
     * the next redraw.
     */
    public final void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getItemMap(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0; rows are identified by position only.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SettingItemHolder holder;

        // Inflates a row only when no recycled view is offered, caching its child views in a
        // holder kept as the view's tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.fragment_setting_item, parent, false);
            holder = new SettingItemHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.setting_icon);
            holder.name = (TextView) view.findViewById(R.id.setting_item_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.setting_checkbox);
            holder.arrow = (ImageView) view.findViewById(R.id.setting_arrow);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SettingItemHolder) view.getTag();
        }

        HashMap<String, Object> map = this.getItemMap(position);
        holder.name.setText((String) map.get("name"));
        // The casts unbox, so every map must hold an int "icon" and a boolean "right"; a missing
        // key throws a NullPointerException.
        holder.icon.setBackgroundResource((int) map.get("icon"));

        if ((boolean) map.get("right")) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.arrow.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            // The map tag and shared listener are set on every bind because a recycled row may
            // have shown another item.
            holder.checkBox.setTag(map);
            holder.checkBox.setOnClickListener(this.fragment.itemClickListener);
            // Only the mosquito row's checked state is set from adapter state; other checkboxes
            // keep whatever state the view already had.
            if (map.get("local") != null) {
                if (map.get("local").toString().equalsIgnoreCase("mosquito")) {
                    if (this.mosquitoState == 0) {
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(true);
                    }
                }
            }
        }

        return view;
    }
}
