/*
 * Binds KiDo dormancy entries to swipeable list rows. createView inflates a row once and wires its
 * edit, delete and checkbox controls; fillValues then rebinds that row to an entry by storing the
 * entry in each control's tag. The listeners read that tag at click time and hand the entry to the
 * owning KiDoDormancyActivity, which does the actual edit, delete or toggle. Each row shows the
 * morning span, at most one of the afternoon or evening spans when the entry has exactly two
 * spans, and a text form of its weekday list.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.KiDoDormancyResp;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeAdapter;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

import java.util.List;

/**
 * <p/>
 * KiDo休眠时间段适配器.
 */
public final class DormancyAdapter extends SwipeAdapter {

    /**
     * Owning screen. The row listeners reach it through this field to open the editor or delete an
     * entry, and its checkBoxListener is shared by every row's checkbox.
     */
    KiDoDormancyActivity activity;

    /**
     * Null until setItems is first called, and getCount reports 0 meanwhile, so fillValues is not
     * reached without a list. Only the caller's reference is stored, so removeItem changes the
     * caller's list as well.
     */
    private List<KiDoDormancyResp.KiDoDormancyData> items;

    LayoutInflater inflater;

    public DormancyAdapter(KiDoDormancyActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Called once per new row view. Listeners are attached here rather than in fillValues, so a
     * recycled row keeps them and only the tags change when it is rebound.
     */
    @Override
    public View createView(ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.item_kido_dormancy, parent, false);
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe_layout);

        // Each listener holds this row's own SwipeLayout so it can close the swiped-open row
        // before acting.
        convertView.findViewById(R.id.btnEdit).setOnClickListener(new DormancyEditClickListener(this, swipeLayout));
        convertView.findViewById(R.id.btnDelete).setOnClickListener(new DormancyDeleteClickListener(this, swipeLayout));
        convertView.findViewById(R.id.checkbox).setOnClickListener(activity.checkBoxListener);

        return convertView;
    }

    @SuppressLint("CutPasteId")
    @Override
    public void fillValues(int position, View convertView) {
        // A new holder is built on every bind and is not stored on the view, so the lookups below
        // run each time the row is filled.
        DormancyViewHolder viewHolder = new DormancyViewHolder(this);

        KiDoDormancyResp.KiDoDormancyData data = items.get(position);

        viewHolder.morningSpanText = (TextView) convertView.findViewById(R.id.value1);
        viewHolder.afternoonGroup = (LinearLayout) convertView.findViewById(R.id.group1);
        viewHolder.afternoonSpanText = (TextView) convertView.findViewById(R.id.label2);
        viewHolder.afternoonDivider = convertView.findViewById(R.id.divider1);
        viewHolder.eveningGroup = (LinearLayout) convertView.findViewById(R.id.group2);
        viewHolder.eveningSpanText = (TextView) convertView.findViewById(R.id.value2);
        viewHolder.eveningDivider = convertView.findViewById(R.id.divider2);
        viewHolder.weeksLabel = (TextView) convertView.findViewById(R.id.value);
        viewHolder.switchBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        viewHolder.itemDivider = convertView.findViewById(R.id.divider3);

        // The buttons and the checkbox carry the bound entry. Because rows are recycled, this
        // retagging is what keeps a click pointed at the entry now on screen.
        convertView.findViewById(R.id.btnEdit).setTag(data);
        convertView.findViewById(R.id.btnDelete).setTag(data);
        viewHolder.switchBox.setTag(data);

        // Status 1 means checked; any other value leaves the box unchecked.
        if (data.getStatu() == 1) {
            viewHolder.switchBox.setChecked(true);
        } else {
            viewHolder.switchBox.setChecked(false);
        }

        // A recycled row starts again as inflated: every group shown, no afternoon or evening span.
        viewHolder.afternoonGroup.setVisibility(View.VISIBLE);
        viewHolder.afternoonDivider.setVisibility(View.VISIBLE);
        viewHolder.eveningGroup.setVisibility(View.VISIBLE);
        viewHolder.eveningDivider.setVisibility(View.VISIBLE);
        viewHolder.afternoonSpanText.setText("");
        viewHolder.eveningSpanText.setText("");
        // Only with exactly two spans is one of afternoon (type 2) or evening (type 3) hidden, and
        // the last type 2 or 3 entry in list order decides which. For example, types {1, 3} show
        // morning and evening and hide the afternoon group. With one or three spans, every group
        // stays visible.
        if (data.getDormancyTimes().size() == 2) {
            for (KiDoDormancyResp.DormancyTimes times : data.getDormancyTimes()) {
                if (times.getTimeType() == 2) {
                    viewHolder.afternoonGroup.setVisibility(View.VISIBLE);
                    viewHolder.afternoonDivider.setVisibility(View.VISIBLE);
                    viewHolder.eveningGroup.setVisibility(View.GONE);
                    viewHolder.eveningDivider.setVisibility(View.GONE);
                }
                if (times.getTimeType() == 3) {
                    viewHolder.afternoonGroup.setVisibility(View.GONE);
                    viewHolder.afternoonDivider.setVisibility(View.GONE);
                    viewHolder.eveningGroup.setVisibility(View.VISIBLE);
                    viewHolder.eveningDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        // Each span goes to the text view for its type, and a type other than 1, 2 or 3 is
        // ignored. If two spans share a type, the later one's text is shown.
        for (KiDoDormancyResp.DormancyTimes times : data.getDormancyTimes()) {
            if (times.getTimeType() == 1) {
                viewHolder.morningSpanText.setText(times.getTimeSpan());
            }
            if (times.getTimeType() == 2) {
                viewHolder.afternoonSpanText.setText(times.getTimeSpan());
            }
            if (times.getTimeType() == 3) {
                viewHolder.eveningSpanText.setText(times.getTimeSpan());
            }
        }

        // Comma-separated weekday numbers 1 to 7. contains is called on this value, so it must not
        // be null.
        String desc = data.getWeeks();

        // 将星期编号转为文字描述
        String weeks;
        // The tests run from the longest run to the shortest, and contains matches a run anywhere
        // in the string. The exclusions on 5, 6 and 7 keep a longer list from taking a shorter
        // label. For example, "1,2,3,4,5" fails the first two tests and gets the Monday-to-Friday
        // label, while "1,2,3,4,5,7" fails every test and falls through to the per-day form.
        if (desc.contains("1,2,3,4,5,6,7")) {
            weeks = "周一至周日";
        } else if (desc.contains("1,2,3,4,5,6")) {
            weeks = "周一至周六";
        } else if (desc.contains("1,2,3,4,5") && !desc.contains("7")) {
            weeks = "周一至周五";
        } else if (desc.contains("1,2,3,4") && !desc.contains("6") && !desc.contains("7")) {
            weeks = "周一至周四";
        } else if (desc.contains("1,2,3") && !desc.contains("5") && !desc.contains("6") && !desc.contains("7")) {
            weeks = "周一至周三";
        } else {
            // Each digit becomes its day name and the commas are kept, so "1,3,5" becomes three
            // day names joined by commas. The replacement names contain no digits, so later
            // replace steps never alter earlier ones.
            weeks = desc.replace("1", "星期一")
                    .replace("2", "星期二")
                    .replace("3", "星期三")
                    .replace("4", "星期四")
                    .replace("5", "星期五")
                    .replace("6", "星期六")
                    .replace("7", "星期日");
        }

        viewHolder.weeksLabel.setText(weeks);
    }

    /**
     * Removes the entry by equals, then redraws the whole list.
     */
    public void removeItem(KiDoDormancyResp.KiDoDormancyData data) {
        items.remove(data);
        notifyDataSetChanged();
    }

    public void setItems(List<KiDoDormancyResp.KiDoDormancyData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
