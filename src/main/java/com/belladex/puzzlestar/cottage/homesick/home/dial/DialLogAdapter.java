/*
 * Shows the call logs held by DialBookFragment as list rows. Each row shows the peer name (or the
 * number when there is no name), the begin time with an icon picked by log type, and a call
 * button. The adapter keeps no list of its own, so every count and item read goes to
 * fragment.getCallLogs().
 */
package com.belladex.puzzlestar.cottage.homesick.home.dial;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.huawei.rcs.call.CallLog;
import com.belladex.puzzlestar.R;

public final class DialLogAdapter extends BaseAdapter {
	DialBookFragment fragment;

	public DialLogAdapter(DialBookFragment fragment) {
		this.fragment = fragment;
	}

	private CallLog getLog(int position) {
		return this.fragment.getCallLogs().get(position);
	}

	@Override
	public final int getCount() {
		return this.fragment.getCallLogs().size();
	}

	@Override
	public final Object getItem(int position) {
		return getLog(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DialViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent; the holder caches the child lookups for recycled rows.
			convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_call_log, null);
			holder = new DialViewHolder();
			holder.numberView = (TextView) convertView.findViewById(R.id.call_log_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.call_log_info);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.extraView = (TextView) convertView.findViewById(R.id.extra_info);
			holder.callButton = (ImageButton) convertView.findViewById(R.id.call_button);
			convertView.setTag(holder);
		} else {
			holder = (DialViewHolder) convertView.getTag();
		}

		// The name view is hidden on every bind; the name, when present, goes into numberView
		// instead.
		holder.nameView.setVisibility(View.GONE);

		CallLog log = getLog(position);

		if (TextUtils.isEmpty(log.getPeerInfo().getName()) == true) {
			holder.numberView.setText(log.getPeerInfo().getNumber());
		} else {
			holder.numberView.setText(log.getPeerInfo().getName());
		}

		holder.timeView.setText(log.getBeginTime("yyyy/MM/dd", "HH:mm"));

		// Types 1 and 4 get the dialed icon, types 3 and 6 the missed icon, and every other type
		// the incoming icon.
		if ((log.getType() == 1) || (log.getType() == 4)) {

			holder.timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dialed, 0);

		} else if ((log.getType() == 3) || (log.getType() == 6)) {

			holder.timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.missed, 0);

		} else {

			holder.timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.incoming, 0);

		}

		// Rebuilt on each bind so a recycled row's button calls the log the row now shows.
		holder.callButton.setOnClickListener(new DialCallListener(this, log));

		return convertView;
	}
}
