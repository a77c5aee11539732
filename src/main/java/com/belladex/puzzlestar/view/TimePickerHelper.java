/*
 * Shows a 24-hour time picker in an AlertDialog and, when the positive button is pressed, writes
 * the chosen time as HH:mm into a TextView. showPicker inflates the layout, seeds the picker from
 * initialTime or the current clock, restricts the hour spinner, builds and shows the dialog, then
 * sets the title. Each picker change calls onTimeChanged, which rebuilds currentTime and the title
 * through updateTitle. ConfirmClickListener reads currentTime back from this helper, so that field
 * must always hold the value last shown in the title.
 */
package com.belladex.puzzlestar.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belladex.puzzlestar.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public final class TimePickerHelper implements
        TimePicker.OnTimeChangedListener
{
    private TimePicker timePicker;
    /**
     * Seed time as hour:minute text; null or empty makes showPicker fall back to the current
     * clock.
     */
    private String initialTime;
    private AlertDialog dialog;
    private Activity activity;

    public TimePickerHelper(Activity activity, String initialTime)
    {
        this.activity = activity;
        this.initialTime = initialTime;
    }

    /**
     * Returns the dialog that is already showing. minHour and maxHour bound the hour spinner only
     * when the reflective lookup below succeeds; otherwise the full 24-hour range stays
     * selectable.
     */
    public final AlertDialog showPicker(TextView textView, int minHour, int maxHour)
    {

        LinearLayout linearlayout = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.dialog_time_picker, null);
        timePicker = (TimePicker) linearlayout
                .findViewById(R.id.time_picker);

        Calendar calendar = Calendar.getInstance();
        // A non-empty initialTime must be two colon-separated integers, e.g. "7:05" gives hour 7
        // and minute 5; text without a colon or with non-digits throws from the split index or
        // parseInt.
        if (initialTime != null && !"".equals(initialTime))
        {
            calendar = Calendar.getInstance();
            // Only hour and minute matter here; the date is re-set to today. Calendar is lenient
            // by default, so "25:70" is not rejected but rolls forward to 02:10 on the next day.
            calendar.set(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    Integer.parseInt(initialTime.split(":")[0]),
                    Integer.parseInt(initialTime.split(":")[1]));
        }
        else
        {
            // This string is only the first title, because updateTitle below replaces it. It is
            // stored in the field as hour:minute, so later calls take the branch above and parse it.
            initialTime = (new StringBuilder(String.valueOf(calendar
                    .get(Calendar.HOUR_OF_DAY)))).append(":")
                    .append(calendar.get(Calendar.MINUTE)).toString();
        }
        // Both branches meet here, so the picker always shows the Calendar's normalized hour and
        // minute.
        timePicker.setCurrentHour(calendar
                .get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar
                .get(Calendar.MINUTE));
        timePicker.setIs24HourView(true);
        // Registered only after the picker is seeded, so setting the hour and minute above cannot
        // call updateTitle while dialog is still null on the first call.
        timePicker.setOnTimeChangedListener(this);
        // Keeps the spinners' inner edit fields from taking focus, so values change by scrolling
        // rather than by typing.
        timePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        try
        {
            // the hour spinner is reached by reflection to limit the selectable hours
            Class cTimePicker = timePicker.getClass();
            // If the private field is absent (NoSuchFieldException) or holds another type, the
            // catch below logs the exception and the hour range is left as it was.
            Field field = cTimePicker.getDeclaredField("mHourSpinner");
            field.setAccessible(true);
            NumberPicker hourSpinner = (NumberPicker) field
                    .get(timePicker);
            // For example minHour 8 and maxHour 20 let the hour spinner scroll only from 8 to 20.
            hourSpinner.setMinValue(minHour);
            hourSpinner.setMaxValue(maxHour);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // The title first shows initialTime as stored, e.g. unpadded "9:5" from the clock branch,
        // and updateTitle then replaces it with the padded "09:05".
        dialog = (new AlertDialog.Builder(activity))
                .setTitle(initialTime)
                .setView(linearlayout)
                .setPositiveButton("确定", new ConfirmClickListener(
                        this, textView))
                .setNegativeButton("取消", new CancelClickListener(
                        this)).show();
        // Must follow the assignment of dialog because updateTitle sets the title through it; it
        // also fills currentTime, so pressing the positive button without moving the picker still
        // writes the seeded time.
        updateTitle();
        return dialog;
    }

    /**
     * Last HH:mm string shown in the title; package-private so ConfirmClickListener can read it,
     * and null until showPicker has run updateTitle.
     */
    String currentTime;

    /**
     * Builds today's date with the picker's hour and minute and formats it as zero-padded 24-hour
     * HH:mm, e.g. hour 9 minute 5 gives "09:05"; requires dialog to be non-null.
     */
    private void updateTitle()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                timePicker.getCurrentHour(),
                timePicker.getCurrentMinute());
        currentTime = (new SimpleDateFormat("HH:mm")).format(calendar
                .getTime());
        dialog.setTitle(currentTime);
    }

    /**
     * The passed hour and minute are not used; updateTitle rereads them from timePicker, the only
     * picker this helper listens to.
     */
    @Override
    public final void onTimeChanged(TimePicker view, int hourOfDay, int minute)
    {
        updateTitle();
    }

}
