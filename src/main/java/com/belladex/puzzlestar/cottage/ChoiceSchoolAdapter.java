/*
 * Shows a list of entries by name, one row for each entry in the list handed to setItems. getView
 * inflates a row only when no recycled view is given. It keeps the row's TextView in a
 * ChoiceSchoolViewHolder tag, so recycled rows skip the view lookup.
 */
package com.belladex.puzzlestar.cottage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.ChoiceSchoolResp;

import java.util.List;

public final class ChoiceSchoolAdapter extends BaseAdapter {
	private List<ChoiceSchoolResp.DataEntity> items;
	private LayoutInflater inflater;

	public ChoiceSchoolAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	private ChoiceSchoolResp.DataEntity getEntity(int position) {
		return items.get(position);
	}

	public final void setItems(List<ChoiceSchoolResp.DataEntity> items) {
		// Only a reference to the list is kept, so later changes to it show on screen only after
		// another notifyDataSetChanged.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list counts as an empty adapter.
		return (items == null ? 0 : items.size());
	}

	@Override
	public final Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is simply the position, so ids are not stable across new data.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ChoiceSchoolResp.DataEntity schoolSelectorItem = getEntity(position);
		// Holder and tag are set up only for a freshly inflated row. A recycled row already
		// carries its holder, so the tag read below works in both cases.
		if (convertView == null) {
			ChoiceSchoolViewHolder newHolder = new ChoiceSchoolViewHolder(
					this);
			convertView = this.inflater.inflate(R.layout.school_selector_item,
					parent, false);
			newHolder.nameView = ((TextView) convertView
					.findViewById(R.id.txt_item_school_name));
			convertView.setTag(newHolder);
		}
		ChoiceSchoolViewHolder viewHolder = (ChoiceSchoolViewHolder) convertView
				.getTag();
		viewHolder.nameView.setText(schoolSelectorItem.getName());

		return convertView;
	}
}
