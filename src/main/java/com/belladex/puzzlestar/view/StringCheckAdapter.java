/*
 * Lists the host dialog's weekdayNames as check boxes and keeps their checked state in step with
 * the host's selectedDays. Each bind sets the box from selectedDays and attaches a fresh
 * CheckItemClickListener for that row's name. That listener writes later taps back, so the state
 * lives in the shared collection, not in the adapter.
 */
package com.belladex.puzzlestar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.belladex.puzzlestar.R;

/**
 *字符串数组多选框适配器
 */
final class StringCheckAdapter extends BaseAdapter {

	final WeekdayPickerDialog host;

    public StringCheckAdapter(WeekdayPickerDialog host) {
		this.host = host;
	}

	private String getItemName(int position) {
        return host.weekdayNames[position];
    }

    @Override
    public final int getCount() {
    	// A null name array shows an empty list.
    	return host.weekdayNames == null ? 0 : host.weekdayNames.length;
    }

    @Override
    public final Object getItem(int position) {
        return getItemName(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_string_check, parent, false);
            CheckItemHolder holder = new CheckItemHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        CheckItemHolder holder = (CheckItemHolder) convertView.getTag();
        final String name = getItemName(position);
        holder.checkBox.setText(name);
        // A new listener on every bind replaces the one a recycled row carried for its earlier
        // name.
        holder.checkBox.setOnClickListener(new CheckItemClickListener(this, name));
        
        // A recycled row may come checked, so the box is cleared first. The match ignores case.
        holder.checkBox.setChecked(false);
        // Example: a selected value of "mon" checks a row named "Mon".
        for (String val : this.host.selectedDays) {
			if(val.equalsIgnoreCase(name)){
				holder.checkBox.setChecked(true);
			}
		}
        
        return convertView;
    }
}
