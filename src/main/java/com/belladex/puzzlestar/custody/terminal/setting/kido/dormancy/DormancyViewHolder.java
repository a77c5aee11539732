/*
 * Groups the views of one dormancy row that DormancyAdapter.fillValues looks up and fills. A
 * holder lives only for a single fillValues call; only the adapter field is set at construction.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DormancyViewHolder {

    TextView morningSpanText;
    LinearLayout afternoonGroup;
    TextView afternoonSpanText;
    View afternoonDivider;
    LinearLayout eveningGroup;
    TextView eveningSpanText;
    View eveningDivider;
    TextView weeksLabel;
    CheckBox switchBox;
    View itemDivider;
    final DormancyAdapter adapter;

    DormancyViewHolder(DormancyAdapter adapter) {
        this.adapter = adapter;
    }
}
