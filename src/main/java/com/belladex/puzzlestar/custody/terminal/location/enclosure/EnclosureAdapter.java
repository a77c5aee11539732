/*
 * Feeds the enclosure list to a swipe-enabled ListView. createView inflates a row and attaches the
 * edit and delete listeners once per view. fillValues then binds the row for a position and sets
 * the EnclosureData as the tag of both buttons, which is how those listeners learn which item they
 * act on. The list is null until setEnclosures runs, and getCount treats that as empty.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.EnclosureResp.EnclosureData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeAdapter;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

import java.util.List;

public final class EnclosureAdapter extends SwipeAdapter {
    /**
     * Holds the list from the load response by reference; removeEnclosure changes this same list.
     */
    List<EnclosureData> enclosures;
    LayoutInflater inflater;
    EnclosureActivity activity;

    public EnclosureAdapter(EnclosureActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return enclosures == null ? 0 : enclosures.size();
    }

    @Override
    public final Object getItem(int position) {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View createView(ViewGroup parent) {
        final View convertView = inflater.inflate(R.layout.swipe_item, parent, false);
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);

        /**
         * 编辑
         */
        convertView.findViewById(R.id.edit).setOnClickListener(new EditClickListener(this, swipeLayout));
        /**
         * 删除
         */
        convertView.findViewById(R.id.delete).setOnClickListener(new DeleteClickListener(this, swipeLayout));

        return convertView;
    }

    @Override
    public final void fillValues(final int position, View convertView) {
        EnclosureData enclosure = this.enclosures.get(position);

        // A new holder is built on every bind and is not stored on the view.
        final ItemViewHolder holder = new ItemViewHolder(this);
        holder.nameView = (TextView) convertView.findViewById(R.id.text_name);
        holder.timeView = (TextView) convertView.findViewById(R.id.text_time);

        holder.nameView.setText(enclosure.getFenceName() + "(" + enclosure.getTimeSpan() + ")");
        // The '*' between days is shown as the Chinese enumeration comma.
        holder.timeView.setText(enclosure.getWeek().replace("*", "、"));
        // Tags are refreshed on every bind, so a reused row's buttons act on the item it now
        // shows.
        convertView.findViewById(R.id.edit).setTag(enclosure);
        convertView.findViewById(R.id.delete).setTag(enclosure);
    }

    /**
     * 删除围栏
     */
    public final void removeEnclosure(EnclosureData item) {
        // List.remove matches by equals; DeleteListener passes the instance taken from the button
        // tag.
        this.enclosures.remove(item);
        this.notifyDataSetChanged();
    }

    public final void setEnclosures(List<EnclosureData> items) {
        this.enclosures = items;
        this.notifyDataSetChanged();
    }
}
