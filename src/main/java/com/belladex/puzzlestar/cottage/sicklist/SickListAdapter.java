/*
 * Feeds a swipe list of family numbers. createView inflates a row and attaches delete and action
 * listeners bound to that row's SwipeLayout. fillValues writes one SickData into the row and
 * stores it as the tag of the delete, action and body views. The listeners and the fragment's
 * clickListener read that tag, so they act on the data most recently bound to the row.
 */
package com.belladex.puzzlestar.cottage.sicklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.cottage.CottageFragment;
import com.belladex.puzzlestar.http.resp.GetWantHomeResp.SickData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeAdapter;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

import java.util.List;

/**
 * 可左滑操作的家庭号码列表
 */
public final class SickListAdapter extends SwipeAdapter {

    /**
     * Stays null until setData is called; until then getCount reports 0.
     */
    private List<SickData> sickList;

    LayoutInflater inflater;

    /**
     * Reassigned in each fillValues call, so it refers only to the row filled most recently. The
     * click listeners use the SwipeLayout passed to them in createView instead.
     */
    SwipeLayout swipeLayout;

    CottageFragment fragment;

    public SickListAdapter(CottageFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public View createView(ViewGroup parent) {
        View v = inflater.inflate(R.layout.sick_item, parent, false);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(R.id.swipeLayout);
        // Listeners are attached only once per inflated row. Because they read their data from the
        // view tags, a reused row needs no new listeners.
        v.findViewById(R.id.delete).setOnClickListener(new DeleteClickListener(this, swipeLayout));
        v.findViewById(R.id.action).setOnClickListener(new ActionClickListener(this, swipeLayout));
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipeLayout);
        SickViewHolder holder = new SickViewHolder(this);
        SickData data = sickList.get(position);
        holder.photo = (ImageView) convertView.findViewById(R.id.cottage_item_photo);
        holder.titleView = (TextView) convertView.findViewById(R.id.cottage_item_title);
        holder.phoneView = (TextView) convertView.findViewById(R.id.cottage_item_phoneNum);

        // Every family row shows the default portrait.
        holder.photo.setImageResource(R.drawable.portrait_default);

        // Position is zero-based, so the first row is titled 家庭号码1.
        holder.titleView.setText("家庭号码" + (position + 1));
        holder.phoneView.setText(data.getPhoneNum());

        convertView.findViewById(R.id.delete).setTag(data);
        convertView.findViewById(R.id.action).setTag(data);
        convertView.findViewById(R.id.cottage_item_layout).setTag(data);

        convertView.findViewById(R.id.cottage_item_layout).setOnClickListener(fragment.clickListener);
    }

    /**
     * List.remove finds the entry by equals and removes the first match only. Titles come from
     * positions, so the rows after it are renumbered.
     */
    public void removeItem(SickData data) {
        sickList.remove(data);
        notifyDataSetChanged();
    }

    public void setData(List<SickData> sickList) {
        this.sickList = sickList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sickList == null ? 0 : sickList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
