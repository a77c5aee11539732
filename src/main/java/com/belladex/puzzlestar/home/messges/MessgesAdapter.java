/*
 * Feeds alarm records to a ListView. setData swaps in the whole list and triggers a redraw, and
 * getCount reports zero until then. getView inflates a row only when no recycled view is offered
 * and caches the row's TextView in a MessgesViewHolder tag, so later binds only set the alarm
 * text.
 */
package com.belladex.puzzlestar.home.messges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.MessgesResp.MessgesData;

import java.util.List;

public final class MessgesAdapter extends BaseAdapter {

	List<MessgesData> data;
	private LayoutInflater inflater;

	public MessgesAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public final void setData(List<MessgesData> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// Zero before setData runs, or after null is passed, so the list draws no rows and getView
		// is never asked for one.
		return data != null ? data.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is the position itself, so after setData the same id can refer to a different
		// record.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		MessgesData messgesData = data.get(position);

		MessgesViewHolder holder;
		// A null view means the list has no row to recycle; otherwise the holder stored as the tag
		// on first inflation is reused, which skips findViewById.
		if (view == null) {
			holder = new MessgesViewHolder(this);
			view = inflater.inflate(R.layout.messge_item,
					parent, false);
			holder.textView = (TextView) view.findViewById(R.id.item_mess_text);
			view.setTag(holder);
		} else {
			holder = (MessgesViewHolder) view.getTag();
		}

		holder.textView.setText(messgesData.getAlarmMsg());

		return view;
	}

}
