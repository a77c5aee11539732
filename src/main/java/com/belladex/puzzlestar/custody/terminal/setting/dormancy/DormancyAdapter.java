/*
 * Adapts the list of dormancy entries to swipe rows with edit and delete buttons. createView wires
 * the buttons once per row view. fillValues runs for each position, rebinds the text and stores
 * the current entry in both buttons' tags, so the click listeners act on the entry now shown. The
 * list is replaced on load and shrunk on delete, and each change is followed by a refresh.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.DormancyResp.DormancyData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeAdapter;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

import java.util.List;

public final class DormancyAdapter extends SwipeAdapter {
	LayoutInflater inflater;
	DormancyActivity activity;
	private List<DormancyData> items;

	public DormancyAdapter(DormancyActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View createView(ViewGroup parent) {
		View view = inflater.inflate(R.layout.custody_terminal_setting_dormancy_item,
				parent, false);
		SwipeLayout	swipeLayout = (SwipeLayout) view
				.findViewById(R.id.layout_container);
		view.findViewById(R.id.editor).setOnClickListener(new EditClickListener(this,swipeLayout));
		view.findViewById(R.id.delete).setOnClickListener(new DeleteClickListener(this,swipeLayout));
		return view;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		DormancyViewHolder holder = new DormancyViewHolder(this);
		DormancyData data = items.get(position);
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.days = (TextView) convertView.findViewById(R.id.days);
		// paramValue is a time range, then '|', then days joined by '*'; for example
		// "08:00-12:00|1*3" shows title "08:00-12:00" and days "星期：1、3".
		String[] temp = data.getParamValue().split("\\|");
		holder.title.setText(temp[0]);
		holder.days.setText("星期：" + temp[1].replace("*", "、"));
		convertView.findViewById(R.id.editor).setTag(data);
		convertView.findViewById(R.id.delete).setTag(data);
	}

	@Override
	public int getCount() {
		// A null list, as before the first load finishes, shows no rows.
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}
	
	public void removeItem(DormancyData data) {
		items.remove(data);
		notifyDataSetChanged();
	}

	public void setItems(List<DormancyData> items) {
		this.items = items;
		notifyDataSetChanged();
	}

}
