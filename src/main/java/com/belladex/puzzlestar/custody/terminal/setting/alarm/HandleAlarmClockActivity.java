/*
 * Edits one alarm in add mode or edit mode, chosen by the "alarm" extra: 0 for add, 1 for edit. In
 * edit mode onCreate reads the passed AlarmData and sets the time picker and the weekday
 * checkboxes from its paramValue. On submit, buildAlarmParams checks the checkboxes and writes the
 * request string into params, and requestAddAlarm or requestUpdateAlarm then sends that string, so
 * the build must run first. The result listeners close the screen with RESULT_OK on success.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.AlarmClockEditRequest;
import com.belladex.puzzlestar.http.resp.AlarmClockResp.AlarmData;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.store.TimeUtils;

public class HandleAlarmClockActivity extends TitleBaseActivity {

	private TimePicker timePicker;
	private LinearLayout weekdayLayout;
	/**
	 * Set only in edit mode. buildAlarmParams reads its id only when the mode is 1.
	 */
	AlarmData alarmData;
	/**
	 * Holds the string built by the last buildAlarmParams call, and the request methods send
	 * whatever it holds.
	 */
	private StringBuffer params = new StringBuffer();

	/**
	 * Ticks every checkbox child whose tag matches day, ignoring case. Children that are not
	 * checkboxes are skipped, and an unknown day ticks nothing.
	 */
	private void checkWeekday(String day) {

		int count = weekdayLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = weekdayLayout.getChildAt(i);
			if (v instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) v;
				if (checkBox.getTag().toString().equalsIgnoreCase(day)) {
					checkBox.setChecked(true);
				}
			}
		}
	}

	/**
	 * Returns false without sending anything when no day is ticked. When it returns true, params
	 * is complete.
	 */
	public final boolean buildAlarmParams() {
		// 所传参数：AlarmClock&账号&密码&闹钟ID(修改时需要传这个参数)&终端ID&终端号&闹钟周期A*闹钟周期B*...|闹钟时间

		params = new StringBuffer();
		params.append("AlarmClock");

		// 账号密码
		params.append("&");
		params.append(SessionManager.getUserInfo(this).getAccount());
		params.append("&");
		params.append(SessionManager.getUserInfo(this).getPassword());
		params.append("&");
		// ID
		if (getIntent().getExtras().getInt("alarm") == 1) {

			// In edit mode the alarm id sits between the password and the terminal id. In add mode
			// the field is left out entirely rather than sent empty.
			params.append(alarmData.getId());
			params.append("&");
		}

		// 终端信息

		params.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0)
				.getTerId());
		params.append("&");
		params.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0)
				.getTerminalNum());

		// Days are collected in the order of the checkboxes in the layout, not the order they were
		// ticked, and each is followed by *.
		StringBuffer weekDays = new StringBuffer();
		int count = weekdayLayout.getChildCount();
		for (int i = 0; i < count; i++) {

			View v = weekdayLayout.getChildAt(i);
			if (v instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) v;
				if (checkBox.isChecked()) {

					weekDays.append(checkBox.getTag().toString());
					weekDays.append("*");
				}
			}
		}

		if (weekDays.length() == 0) {

			showToast("您还没选择星期");
			return false;
		}

		params.append("&");
		// Drops the trailing *, so ticked tags A and B give "A*B".
		params.append(weekDays.toString().substring(0,
				weekDays.toString().length() - 1));
		params.append("|");

		// The picker values are joined without padding, so 7:05 reaches formatTime as "7:5".
		params.append(TimeUtils.formatTime(timePicker.getCurrentHour() + ":"
				+ timePicker.getCurrentMinute()));

		return true;
	}

	public final void requestAddAlarm() {
		// 请求新增闹钟
		showLoading();
		AlarmClockEditRequest request = new AlarmClockEditRequest(this, new AddAlarmResultListener(this));
		request.setTerminalInfo(params.toString());
	}

	public final void requestUpdateAlarm() {
		// 请求修改闹钟
		showLoading();
		
		AlarmClockEditRequest request = new AlarmClockEditRequest(this,
				new UpdateAlarmResultListener(this));
		request.updateTerminalInfo(params.toString());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_alarm_add);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		// 24-hour mode, so the hour read back on submit is between 0 and 23.
		timePicker.setIs24HourView(true);
		// Blocking descendant focus keeps the picker's own fields from taking keyboard focus.
		timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		weekdayLayout = (LinearLayout) findViewById(R.id.checkboxLayout);
		setTitleText("提交", new HandleAlarmSubmitListener(this));

		if (getIntent().getExtras().getInt("alarm") == 0) {

			setTitleName("添加闹钟");

		} else {

			setTitleName("编辑闹钟");
			alarmData = (AlarmData) getIntent().getExtras().getSerializable(
					"item");
			// For "A*B|07:30" the part after | sets hour 7 and minute 30, and the part before it
			// ticks days A and B.
			String[] temp = alarmData.getParamValue().split("\\|");
			timePicker
					.setCurrentHour(Integer.parseInt(temp[1].split(":")[0]));
			timePicker.setCurrentMinute(Integer
					.parseInt(temp[1].split(":")[1]));

			// A one-character day list is checked directly, and a longer one is split on *.
			if (temp[0].length() == 1) {
				checkWeekday(temp[0]);
			} else {
				String[] week = temp[0].split("\\*");
				for (int i = 0; i < week.length; i++) {
					checkWeekday(week[i]);
				}
			}

		}

	}

}
