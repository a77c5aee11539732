/*
 * Feeds a swipe list of school numbers. createView inflates a row and attaches delete and action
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
 * 可左滑操作的学校号码列表
 */
public final class SchoolListAdapter extends SwipeAdapter {

    /**
     * Stays null until setData is called; until then getCount reports 0.
     */
    private List<SickData> sickList;

    LayoutInflater inflater;

    /**
     * Visible to the package so the click listeners can reach the fragment.
     */
    CottageFragment fragment;

    public SchoolListAdapter(CottageFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public View createView(ViewGroup parent) {
        View v = inflater.inflate(R.layout.sick_item, parent, false);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(R.id.swipeLayout);
        // Listeners are attached only once per inflated row. Because they read their data from the
        // view tags, a reused row needs no new listeners.
        v.findViewById(R.id.delete).setOnClickListener(new SchoolDeleteClickListener(this, swipeLayout));
        v.findViewById(R.id.action).setOnClickListener(new SchoolActionClickListener(this, swipeLayout));
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        SchoolViewHolder holder = new SchoolViewHolder(this);
        SickData data = sickList.get(position);
        holder.photo = (ImageView) convertView.findViewById(R.id.cottage_item_photo);
        holder.titleView = (TextView) convertView.findViewById(R.id.cottage_item_title);
        holder.phoneView = (TextView) convertView.findViewById(R.id.cottage_item_phoneNum);

        // Every school row uses the same school portrait, and the school name serves as its title.
        holder.photo.setImageResource(R.drawable.portrait_school);

        holder.titleView.setText(data.getSchoolName());
        holder.phoneView.setText(data.getPhoneNum());

        convertView.findViewById(R.id.delete).setTag(data);
        convertView.findViewById(R.id.action).setTag(data);
        convertView.findViewById(R.id.cottage_item_layout).setTag(data);

        convertView.findViewById(R.id.cottage_item_layout).setOnClickListener(fragment.clickListener);
    }

    /**
     * List.remove finds the entry by equals and removes the first match only; the list is then
     * redrawn.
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
