/*
 * Feeds the selection dialog's items to its ListView, one text row per entry showing
 * getDisplayName. It reads the dialog's items field directly, so a refresh needs setItems or show,
 * both of which call notifyDataSetChanged. Row taps go to the dialog's shared click listener,
 * which finds the entry by the position stored in the label's tag.
 */
package com.belladex.puzzlestar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.CommMovetResp;

/**
 *运动列表适配器
 */
final class MovetAdapter extends BaseAdapter {
    final MovetSelectDialog dialog;

    public MovetAdapter(MovetSelectDialog movetSelectDialog) {
		this.dialog = movetSelectDialog;
	}

    private CommMovetResp getMovetAt(int position) {
        return dialog.items.get(position);
    }

    @Override
    public final int getCount() {
    	// A null list counts as empty, so the list can render before setItems is called.
    	return dialog.items == null ? 0 : dialog.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getMovetAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and reused; the holder in the tag saves findViewById on later
        // binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
            	.inflate(R.layout.layout_movet_select_item, parent, false);
            MovetItemHolder holder = new MovetItemHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        }
        MovetItemHolder holder = (MovetItemHolder) convertView.getTag();
        CommMovetResp movet = getMovetAt(position);
        holder.label.setText(movet.getDisplayName());
        // Set on every bind, because a reused row may still carry an earlier position.
        holder.label.setTag(position);
        holder.label.setOnClickListener(dialog.itemClickListener);
        return convertView;
    }
}
