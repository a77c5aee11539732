/*
 * Editor for one dormancy entry, used both to add (extra "dormancy" set to 0) and to edit (set to
 * 1, with the entry in extra "item"). In edit mode, onCreate parses the entry's paramValue to
 * preset two 24-hour time pickers and the weekday check boxes. On submit, collectParams rebuilds
 * the '&'-joined request string into the params field from the session, the pickers and the
 * checked boxes. submitAdd or submitEdit then sends it, and their listeners close the editor with
 * RESULT_OK on success.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.TerminalInfoRequest;
import com.belladex.puzzlestar.http.resp.DormancyResp.DormancyData;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.store.TimeUtils;

/**
 * 处理休眠参数
 * 
 */
public class HandleDormancyActivity extends TitleBaseActivity {

	private TimePicker startPicker, endPicker;
	private LinearLayout dayLayout;
	private DormancyData dormancyData;
	private StringBuffer params = new StringBuffer();

	/**
	 * Checks every box in the day row whose tag matches the given value, ignoring case; unmatched
	 * boxes keep their state and other child views are skipped.
	 */
	private void checkDay(String tag) {
		int count = dayLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = dayLayout.getChildAt(i);
			if (child instanceof CheckBox) {
				CheckBox checkBox = (CheckBox)child;
				if (checkBox.getTag().toString().equalsIgnoreCase(tag)) {
					checkBox.setChecked(true);
				}
			}
		}
	}
	
	/**
	 * Returns false with a toast when no day is checked, so nothing is sent. Otherwise params
	 * becomes "DormantDate", account, password, the entry id (edit mode only), terminal id,
	 * terminal number, then the time and day part.
	 */
	public boolean collectParams() {
		params = new StringBuffer();
		params.append("DormantDate").append("&")
				.append(SessionManager.getUserInfo(this).getAccount()).append("&")
				.append(SessionManager.getUserInfo(this).getPassword()).append("&");
		if (getIntent().getExtras().getInt("dormancy") == 1) {
			params.append(dormancyData.getId()).append("&");
		}
		params.append((SessionManager.getUserInfo(this).getTerminalInfo()
				.get(0).getTerId())).append("&");
		params.append(SessionManager.getUserInfo(this).getTerminalInfo()
				.get(0).getTerminalNum()).append("&");
		
		// The pickers give unpadded numbers, so the raw text passed to formatTime can look like
		// "8:5".
		params.append(TimeUtils.formatTime(startPicker.getCurrentHour()+":"+startPicker.getCurrentMinute())).append("-");
		params.append(TimeUtils.formatTime(endPicker.getCurrentHour()+":"+endPicker.getCurrentMinute())).append("|");
		
		StringBuffer days = new StringBuffer();
		int count = dayLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = dayLayout.getChildAt(i);
			if (child instanceof CheckBox) {
				CheckBox checkBox = (CheckBox)child;
				if (checkBox.isChecked()) {
					days.append(checkBox.getTag().toString()).append("*");
				}
			}
		}
		if (days.length()==0) {
			showToast("您还没选择星期");
			return false;
		} else {
			// The trailing '*' is cut off, so checked tags 1 and 3 add "1*3".
			params.append(days.toString().substring(0, days.toString().length()-1));
		}
		return true;
	}

	public void submitAdd() {
		showLoading();
		new TerminalInfoRequest(this, new AddDormancyListener(this))
				.setTerminalInfo(params.toString());
	}
	
	public void submitEdit() {
		showLoading();
		new TerminalInfoRequest(this, new EditDormancyListener(this))
				.updateTerminalInfo(params.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handle_dormancy_param);
		startPicker = (TimePicker) findViewById(R.id.start);
		endPicker = (TimePicker) findViewById(R.id.end);
		startPicker.setIs24HourView(true);
		startPicker
				.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		endPicker.setIs24HourView(true);
		endPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		dayLayout = (LinearLayout) findViewById(R.id.day);
		setTitleText("提交", new SubmitClickListener(this));
		if (getIntent().getExtras().getInt("dormancy") == 0) {
			setTitleName("添加");
		} else {
			setTitleName("编辑");
			dormancyData = (DormancyData) getIntent().getExtras().getSerializable("item");
			// paramValue: "HH:mm-HH:mm|day*day*..."
			String[] temp = dormancyData.getParamValue().split("\\|");
			String[] temp1 = temp[0].split("-");
			startPicker.setCurrentHour(Integer.parseInt(temp1[0].split(":")[0]));
			startPicker.setCurrentMinute(Integer.parseInt(temp1[0].split(":")[1]));
			endPicker.setCurrentHour(Integer.parseInt(temp1[1].split(":")[0]));
			endPicker.setCurrentMinute(Integer.parseInt(temp1[1].split(":")[1]));
			// A one-character day part holds a single day; otherwise each '*'-separated day is
			// checked in turn.
			if (temp[1].length()==1) {
				checkDay(temp[1]);
			} else {
				String[] days = temp[1].split("\\*");
				for (int i = 0; i < days.length; i++) {
					checkDay(days[i]);
				}
				
			}
		}
	}

}
