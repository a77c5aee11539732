/*
 * Applies the weekday dialog's choice to the editor. The raw list becomes weekText's tag for the
 * next dialog, its comma-joined digit form goes into weekLayout's tag for buildXml, and
 * formatWeeks makes the label.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import com.belladex.puzzlestar.view.WeekdaySelectListener;

import java.util.List;

final class WeekSelectListener implements WeekdaySelectListener {
    final HandleKiDoDormancyActivity activity;

    WeekSelectListener(HandleKiDoDormancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDaysSelected(List<String> daysSelected) {
        activity.weekText.setTag(daysSelected);
        String weeks = "";
        for (String day : daysSelected) {
            weeks += day + ",";
        }
        // The trailing comma is dropped when days were chosen; e.g. 星期一 and 星期三 give the tag "1,3"
        // and the label "星期一,星期三". With no days, the label and the tag both become "", so
        // validateInput asks for a weekday.
        if (weeks.length() > 0) {
            activity.weekText.setText(HandleKiDoDormancyActivity.formatWeeks(HandleKiDoDormancyActivity.toNumericWeeks(weeks.substring(0, weeks.length() - 1))));
        } else {
            activity.weekText.setText(HandleKiDoDormancyActivity.formatWeeks(HandleKiDoDormancyActivity.toNumericWeeks(weeks)));
        }
        activity.weekLayout.setTag(HandleKiDoDormancyActivity.toNumericWeeks(weeks.length() > 0 ? weeks.substring(0, weeks.length() - 1) : weeks));
    }
}
