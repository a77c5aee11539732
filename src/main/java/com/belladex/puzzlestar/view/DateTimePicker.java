/*
 * Shows a dialog with a date picker and a 24-hour time picker, seeded from a yyyy-MM-dd HH:mm
 * string or from the current time. Each date or time change rebuilds dateTimeText from both
 * pickers and shows it as the dialog title. The confirm button then copies that text into the
 * caller's TextView. showPicker must run before any change callback, because those callbacks read
 * the pickers and the dialog it creates.
 */
package com.belladex.puzzlestar.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belladex.puzzlestar.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 *日期时间选择器
 */
public final class DateTimePicker implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
	private DatePicker datePicker;
	private TimePicker timePicker;
	private Activity activity;
	private AlertDialog dialog;
	/**
	 * Latest picker value as yyyy-MM-dd HH:mm, read by the confirm listener; it is null until
	 * showPicker has run.
	 */
	String dateTimeText;
	/** 合法的日期时间 yyyy-MM-dd HH:mm */
	private String initialDateTime;
	
	public DateTimePicker(Activity activity, String date){
		this.activity=activity;
		this.initialDateTime=date;
	}

	/**
	 * 弹出日期时间选择框，确定后把结果写入 target
	 * @param target TextView
	 */
	public final AlertDialog showPicker(final TextView target) {
		LinearLayout timeLayout = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.date_picker_dialog, null);
		datePicker = (DatePicker) timeLayout.findViewById(R.id.datePicker);
		timePicker = (TimePicker) timeLayout.findViewById(R.id.timePicker);
		
        Calendar calendar = Calendar.getInstance();
		// This string serves as the first title, which onDateChanged overwrites right after show,
		// and the calendar stays at the current time. Its month is one-based, as the branch below
		// parses it on a later show.
		if (initialDateTime == null || "".equals(initialDateTime)) {
			initialDateTime = calendar.get(Calendar.YEAR) + "-"
					+ (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "- "+
					calendar.get(Calendar.HOUR_OF_DAY) + ":"+calendar.get(Calendar.MINUTE);

		}else {
            calendar = Calendar.getInstance();
            
            // Splits on the space into date and time, then on dashes and colons; a string with no
            // space throws when parts[1] is read.
            String[] parts = initialDateTime.split(" ");
            String[] strDateArr  = parts[0].split("-");
            String[] strTimeArr  = parts[1].split(":");
            
            // Calendar months count from zero, so a parsed month of 3 is stored as 2. Seconds keep
            // the current value, which the minute-level format later drops.
            calendar.set(Integer.parseInt(strDateArr[0]), Integer.parseInt(strDateArr[1])-1, Integer.parseInt(strDateArr[2]), Integer.parseInt(strTimeArr[0]), Integer.parseInt(strTimeArr[1]));
		}
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(this);
		// Blocking descendant focus keeps the pickers' inner edit fields from taking focus, so
		// values are changed only by the spinners.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		timePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		// show() runs inside the chain, so the dialog field is set before the onDateChanged call
		// below uses it for setTitle.
		dialog = new AlertDialog.Builder(activity)
				.setTitle(initialDateTime)
				.setView(timeLayout)
				.setPositiveButton("确定", new DateTimeConfirmListener(this, target))
				.setNegativeButton("取消", new DateTimeCancelListener(this)).show();
		// Fills dateTimeText and the title at once, so confirm works even if nothing is changed;
		// the zero arguments are ignored.
		onDateChanged(null, 0, 0, 0);
		return dialog;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The callback arguments are ignored and both pickers are read, so a date change keeps the
		// chosen time and a time change keeps the date.
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
				timePicker.getCurrentMinute());
		dateTimeText = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm").format(calendar.getTime());
		dialog.setTitle(dateTimeText);
	}

	@Override
	public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);
	}
}
