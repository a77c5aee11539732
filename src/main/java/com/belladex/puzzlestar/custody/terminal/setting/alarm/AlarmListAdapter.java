/*
 * Binds alarm records to swipeable rows. createView inflates a row and attaches the edit and
 * delete listeners once. fillValues runs on every bind, parses the record's text and retags both
 * buttons with the current record, so a recycled row always acts on the item it now shows. The
 * list is replaced whole on load and loses one element on delete, and each change is followed by
 * notifyDataSetChanged.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.AlarmClockResp.AlarmData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeAdapter;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

import java.util.List;

public final class AlarmListAdapter extends SwipeAdapter {

	LayoutInflater inflater;

	@Override
	public final int getCount() {

		// The list is null before the first successful load, and that shows as an empty list.
		return alarmList == null ? 0 : alarmList.size();
	}

	@Override
	public final Object getItem(int position) {

		return 0;
	}

	@Override
	public final long getItemId(int position) {

		return 0;
	}

	List<AlarmData> alarmList;
	AlarmClockActivity activity;

	public AlarmListAdapter(AlarmClockActivity activity) {
		this.activity = activity;

		inflater = LayoutInflater.from(this.activity);

	}

	@Override
	public final View createView(ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.list_item_alarm, parent,
				false);

		final SwipeLayout swipeLayout = (SwipeLayout) convertView
				.findViewById(R.id.list_item);

		convertView.findViewById(R.id.button_edit).setOnClickListener(
				new AlarmEditClickListener(this, swipeLayout));
		convertView.findViewById(R.id.button_delete).setOnClickListener(
				new AlarmDeleteClickListener(this, swipeLayout));

		return convertView;
	}

	@Override
	public final void fillValues(int position, View convertView) {

		AlarmData data = alarmList.get(position);
		AlarmItemViewHolder holder = new AlarmItemViewHolder(this);

		holder.timeView = (TextView) convertView.findViewById(R.id.alar_time);
		holder.daysView = (TextView) convertView.findViewById(R.id.alar_days);



		// paramValue holds the days and the time separated by |, with the days separated by *. For
		// "A*B|07:30" the time shows "07:30" and the days show "A、B". A value without | makes
		// temp[1] throw ArrayIndexOutOfBoundsException.
		String[] temp = data.getParamValue().split("\\|");
		holder.timeView.setText(temp[1]);
		holder.daysView.setText(temp[0].replace("*", "、"));
		

		convertView.findViewById(R.id.button_edit).setTag(data);
		convertView.findViewById(R.id.button_delete).setTag(data);

	}

	public final void removeAlarm(AlarmData data) {

		// Removes by equality. The delete listener passes the same object that was taken from this
		// list through the button tag.
		alarmList.remove(data);
		notifyDataSetChanged();

	}

	public final void setAlarmList(List<AlarmData> list) {

		alarmList = list;
		notifyDataSetChanged();

	}
}
