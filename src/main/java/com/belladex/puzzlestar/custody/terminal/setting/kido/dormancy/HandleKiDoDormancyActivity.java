/*
 * Creates or edits one dormancy schedule for the first terminal in the session user info: a
 * required morning period, optional afternoon and evening periods, and a set of weekdays. In add
 * mode the form starts blank; in edit mode onCreate fills it from the serialized item. Time
 * pickers write straight into the TextViews, and WeekSelectListener stores the day list in
 * weekText's tag and the digit string in weekLayout's tag. On submit, SaveClickListener runs
 * validateInput, then submitAdd or submitUpdate sends buildXml's output, and the request listeners
 * close the screen with RESULT_OK on success.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.DormancyTimeRequest;
import com.belladex.puzzlestar.http.resp.KiDoDormancyResp;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.view.TimePickerHelper;
import com.belladex.puzzlestar.view.WeekdayPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HandleKiDoDormancyActivity extends TitleBaseActivity implements View.OnClickListener {

	/**
	 * 比较两个时间，前者晚于后者返回1，早于返回-1，相同返回0
	 */
	private static int compareTimes(TextView tv1, TextView tv2) {
		int flag = 0;

		// Both texts are parsed as HH:mm into Dates on the same day, so comparing millis orders
		// the times; e.g. 09:00 against 08:30 gives 1, and equal texts give 0.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date dt1 = null;
		Date dt2 = null;
		try {
			dt1 = sdf.parse(tv1.getText().toString());
			dt2 = sdf.parse(tv2.getText().toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (dt1.getTime() > dt2.getTime()) {
			System.out.println("dt1 在dt2前");
			flag = 1;
		} else if (dt1.getTime() < dt2.getTime()) {
			System.out.println("dt1在dt2后");
			flag = -1;
		}
		return flag;
	}

	/**
	 * 将星期文本转换成序号
	 */
	public static String toNumericWeeks(String datas) {
		// Strips the 星期 prefix and maps each weekday character to 1–7, with 日 as 7; e.g. "星期一,星期日"
		// becomes "1,7". Digits and commas pass through unchanged, so calling it again on its own
		// output changes nothing.
		String numericWeeks = datas.replaceAll("星期", "");
		numericWeeks = numericWeeks.replace("一", "1");
		numericWeeks = numericWeeks.replace("二", "2");
		numericWeeks = numericWeeks.replace("三", "3");
		numericWeeks = numericWeeks.replace("四", "4");
		numericWeeks = numericWeeks.replace("五", "5");
		numericWeeks = numericWeeks.replace("六", "6");
		numericWeeks = numericWeeks.replace("日", "7");
		return numericWeeks;
	}

	/**
	 * 将星期序号转换成显示的文本
	 */
	public static String formatWeeks(String datas) {
		// A plain string sort orders the days correctly because each day is a single digit; e.g.
		// "5,1,3" becomes 1,3,5.
		String[] weeks = datas.split(",");
		Arrays.sort(weeks);
		String nweeks = "";
		for (String week : weeks) {
			nweeks += week + ",";
		}
		// Drops the trailing comma. For an empty input the split yields one empty string, so this
		// gives "" and the else branch returns "".
		nweeks = nweeks.substring(0, nweeks.length() - 1);

		// Runs starting at Monday collapse to a range label, longest first; the not-contains
		// checks keep a later stray day from being hidden. E.g. "1,2,3,4,5" gives 周一至周五, but
		// "1,2,3,4,5,7" falls through to per-day names.
		if (nweeks.contains("1,2,3,4,5,6,7")) {
			nweeks = "周一至周日";
		} else if (nweeks.contains("1,2,3,4,5,6")) {
			nweeks = "周一至周六";
		} else if (nweeks.contains("1,2,3,4,5") && !nweeks.contains("7")) {
			nweeks = "周一至周五";
		} else if (nweeks.contains("1,2,3,4") && !nweeks.contains("6") && !nweeks.contains("7")) {
			nweeks = "周一至周四";
		} else if (nweeks.contains("1,2,3") && !nweeks.contains("5") && !nweeks.contains("6") && !nweeks.contains("7")) {
			nweeks = "周一至周三";
		} else {
			// Any other set keeps its sorted order and spells each digit as a weekday name; e.g.
			// "2,4" becomes "星期二,星期四".
			nweeks = nweeks.replace("1", "星期一");
			nweeks = nweeks.replace("2", "星期二");
			nweeks = nweeks.replace("3", "星期三");
			nweeks = nweeks.replace("4", "星期四");
			nweeks = nweeks.replace("5", "星期五");
			nweeks = nweeks.replace("6", "星期六");
			nweeks = nweeks.replace("7", "星期日");
		}
		return nweeks;
	}

	/**
	 * When checked, the afternoon pickers open, the period is validated, and buildXml sends it as
	 * TimeType 2.
	 */
	private CheckBox afternoonCheck;
	private LinearLayout morningStartLayout;
	private LinearLayout morningEndLayout;
	private TextView morningStartText;
	private TextView morningEndText;
	private LinearLayout afternoonStartLayout;
	private LinearLayout afternoonEndLayout;
	private TextView afternoonStartText;
	private TextView afternoonEndText;
	/**
	 * Evening counterpart of afternoonCheck; its period is sent as TimeType 3.
	 */
	private CheckBox eveningCheck;
	private LinearLayout eveningStartLayout;
	private LinearLayout eveningEndLayout;
	private TextView eveningStartText;
	private TextView eveningEndText;
	/**
	 * Its tag holds the chosen days as a comma-separated digit string such as "1,3", which
	 * buildXml sends as Weeks.
	 */
	LinearLayout weekLayout;
	/**
	 * Its tag holds the list of day strings that WeekdayPickerDialog receives as its current
	 * selection. Its text is the formatWeeks label, which validateInput requires to be non-empty.
	 */
	TextView weekText;

	/**
	 * Null in add mode. In edit mode it is set from the "item" extra, and submitUpdate takes the
	 * group id from it.
	 */
	KiDoDormancyResp.KiDoDormancyData dormancyData;

	/**
	 * This same list object becomes weekText's first tag, so the days onCreate adds in edit mode
	 * are preselected in the dialog until WeekSelectListener replaces the tag.
	 */
	private List<String> selectedWeeks = new ArrayList<String>();

	/**
	 * Writes the form as an ERRECORD. It holds the first session terminal's number, the weekday
	 * digits from weekLayout's tag, Statu 1, and one DormancyTime per active period, each with a
	 * TimeSpan such as "08:00-11:30" and Enable 1.
	 */
	private String buildXml() {
		StringBuffer xml = new StringBuffer();
		xml.append("<ERRECORD>");
		xml.append("<TerNum>"
				+ ((SignInResp.terminalInfo) SessionManager.getUserInfo(this).getTerminalInfo().get(0)).getTerminalNum()
				+ "</TerNum>");
		xml.append("<Weeks>" + toNumericWeeks(weekLayout.getTag().toString()) + "</Weeks>");
		xml.append("<Statu>1</Statu>");
		xml.append("<DormancyTimes>");

		// The morning period is always sent, as TimeType 1; validateInput makes it mandatory.
		xml.append("<DormancyTime>");
		xml.append("<TimeSpan>" + morningStartText.getText().toString() + "-" + morningEndText.getText().toString()
				+ "</TimeSpan>");
		xml.append("<TimeType>1</TimeType>");
		xml.append("<Enable>1</Enable>");
		xml.append("</DormancyTime>");

		// Afternoon and evening entries are added only when their boxes are checked, so an
		// unchecked period drops out even if its times are filled in.
		if (afternoonCheck.isChecked()) {
			xml.append("<DormancyTime>");
			xml.append("<TimeSpan>" + afternoonStartText.getText().toString() + "-" + afternoonEndText.getText().toString()
					+ "</TimeSpan>");
			xml.append("<TimeType>2</TimeType>");
			xml.append("<Enable>1</Enable>");
			xml.append("</DormancyTime>");
		}
		if (eveningCheck.isChecked()) {
			xml.append("<DormancyTime>");
			xml.append("<TimeSpan>" + eveningStartText.getText().toString() + "-" + eveningEndText.getText().toString()
					+ "</TimeSpan>");
			xml.append("<TimeType>3</TimeType>");
			xml.append("<Enable>1</Enable>");
			xml.append("</DormancyTime>");
		}
		xml.append("</DormancyTimes>");
		xml.append("</ERRECORD>");
		return xml.toString();
	}

	public final boolean validateInput() {
		// Checks run in four stages: morning, afternoon, evening, weekdays. The first failing
		// check shows its toast and returns false, so the user sees one message at a time.
		boolean status = false;
		if (TextUtils.isEmpty(morningStartText.getText())) {
			showToast("请选择上午的开始时间");
		} else if (TextUtils.isEmpty(morningEndText.getText())) {
			showToast("请选择上午的结束时间");
		} else if (compareTimes(morningStartText, morningEndText) == 1) {
			showToast("上午的结束时间不能大于开始时间");
		} else if (!afternoonCheck.isChecked() && !eveningCheck.isChecked()) {
			showToast("下午和晚上必须选择其中一项");
		} else {
			status = true;
		}

		if (!status) {
			return status;
		}

		// status is reset before each stage so that a pass in one stage cannot carry into the
		// next.
		status = false;
		if (afternoonCheck.isChecked()) {
			if (TextUtils.isEmpty(afternoonStartText.getText())) {
				showToast("请选择下午的开始时间");
			} else if (TextUtils.isEmpty(afternoonEndText.getText())) {
				showToast("请选择下午的结束时间");
			} else if (compareTimes(afternoonStartText, afternoonEndText) == 1) {
				showToast("下午的结束时间不能大于开始时间");
			} else {
				status = true;
			}
		} else {
			// An unchecked period is skipped, so its possibly empty times are never checked.
			status = true;
		}

		if (!status) {
			return status;
		}

		status = false;
		if (eveningCheck.isChecked()) {
			if (TextUtils.isEmpty(eveningStartText.getText())) {
				showToast("请选择晚上的开始时间");
			} else if (TextUtils.isEmpty(eveningEndText.getText())) {
				showToast("请选择晚上的结束时间");
			} else if (compareTimes(eveningStartText, eveningEndText) == 1) {
				showToast("晚上的结束时间不能大于开始时间");
			} else {
				status = true;
			}
		} else {
			status = true;
		}

		if (!status) {
			return status;
		}

		status = false;
		// Checks the shown label rather than a tag; an empty selection clears this text in
		// WeekSelectListener.
		if (TextUtils.isEmpty(weekText.getText())) {
			showToast("请选择星期");
		} else {
			status = true;
		}

		return status;
	}

	public final void submitAdd() {
		// The loading indicator stays until SaveRequestListener hides it; on success that listener
		// finishes with RESULT_OK.
		showLoading();

		DormancyTimeRequest request = new DormancyTimeRequest(this, new SaveRequestListener(this));
		request.addDormancyTime(buildXml());
	}

	public final void submitUpdate() {
		// Reached only in edit mode, where dormancyData is set; the group id tells the server
		// which schedule this XML replaces.
		showLoading();

		DormancyTimeRequest request = new DormancyTimeRequest(this, new UpdateRequestListener(this));
		request.editDormancyTime(buildXml(), dormancyData.getGroupId());
	}

	/**
	 * Replaced on every picker tap, so it holds only the most recent helper.
	 */
	TimePickerHelper timePicker;

	@Override
	public void onClick(View v) {
		// Each time row opens a TimePickerHelper seeded with the row's current text that writes
		// back into that TextView. Each period passes its own pair of limits to showPicker: 0–12,
		// 12–18 or 18–24.
		switch (v.getId()) {
		case R.id.kido_dormancy_start_layout_one:
			timePicker = new TimePickerHelper(this, morningStartText.getText().toString());
			timePicker.showPicker(morningStartText, 0, 12);
			break;
		case R.id.kido_dormancy_end_layout_one:
			timePicker = new TimePickerHelper(this, morningEndText.getText().toString());
			timePicker.showPicker(morningEndText, 0, 12);
			break;
		case R.id.kido_dormancy_start_layout_two:
			// Afternoon and evening rows ignore taps while their box is unchecked.
			if (afternoonCheck.isChecked()) {
				timePicker = new TimePickerHelper(this, afternoonStartText.getText().toString());
				timePicker.showPicker(afternoonStartText, 12, 18);
			}
			break;
		case R.id.kido_dormancy_end_layout_two:
			if (afternoonCheck.isChecked()) {
				timePicker = new TimePickerHelper(this, afternoonEndText.getText().toString());
				timePicker.showPicker(afternoonEndText, 12, 18);
			}
			break;
		case R.id.kido_dormancy_start_layout_three:
			if (eveningCheck.isChecked()) {
				timePicker = new TimePickerHelper(this, eveningStartText.getText().toString());
				timePicker.showPicker(eveningStartText, 18, 24);
			}
			break;
		case R.id.kido_dormancy_end_layout_three:
			if (eveningCheck.isChecked()) {
				timePicker = new TimePickerHelper(this, eveningEndText.getText().toString());
				timePicker.showPicker(eveningEndText, 18, 24);
			}
			break;
		case R.id.layout_kido_select_week:
			// The dialog starts from weekText's tag list, and WeekSelectListener reports the new
			// choice back.
			WeekdayPickerDialog dialog = new WeekdayPickerDialog(this, (List<String>) weekText.getTag());
			dialog.setListener(new WeekSelectListener(this));
			dialog.show();
			// The padding and size are set after show(), making the dialog window fill its parent.
			Window window = dialog.getWindow();
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
			layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
			window.setAttributes(layoutParams);
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terminal_setting_kido_sleep_handle);

		afternoonCheck = (CheckBox) findViewById(R.id.kido_dormancy_morning_check);
		eveningCheck = (CheckBox) findViewById(R.id.kido_dormancy_evening_check);

		morningStartLayout = (LinearLayout) findViewById(R.id.kido_dormancy_start_layout_one);
		morningEndLayout = (LinearLayout) findViewById(R.id.kido_dormancy_end_layout_one);
		morningStartLayout.setOnClickListener(this);
		morningEndLayout.setOnClickListener(this);

		afternoonStartLayout = (LinearLayout) findViewById(R.id.kido_dormancy_start_layout_two);
		afternoonEndLayout = (LinearLayout) findViewById(R.id.kido_dormancy_end_layout_two);
		afternoonStartLayout.setOnClickListener(this);
		afternoonEndLayout.setOnClickListener(this);

		eveningStartLayout = (LinearLayout) findViewById(R.id.kido_dormancy_start_layout_three);
		eveningEndLayout = (LinearLayout) findViewById(R.id.kido_dormancy_end_layout_three);
		eveningStartLayout.setOnClickListener(this);
		eveningEndLayout.setOnClickListener(this);

		weekLayout = (LinearLayout) findViewById(R.id.layout_kido_select_week);
		weekLayout.setOnClickListener(this);
		weekText = (TextView) findViewById(R.id.tv_kido_week);
		weekText.setTag(selectedWeeks);

		morningStartText = (TextView) findViewById(R.id.kido_dormancy_start_time_one);
		morningEndText = (TextView) findViewById(R.id.kido_dormancy_end_time_one);

		afternoonStartText = (TextView) findViewById(R.id.kido_dormancy_start_time_two);
		afternoonEndText = (TextView) findViewById(R.id.kido_dormancy_end_time_two);

		eveningStartText = (TextView) findViewById(R.id.kido_dormancy_start_time_three);
		eveningEndText = (TextView) findViewById(R.id.kido_dormancy_end_time_three);

		// The title action submits through SaveClickListener, which reads the same "dormancy"
		// mode.
		setTitleText("提交", new SaveClickListener(this));

		// Mode 0 means add and leaves the form blank. Any other value means edit and needs a
		// serialized "item" extra.
		int mode = getIntent().getExtras().getInt("dormancy");
		if (mode == 0) {
			setTitleName("添加");
		} else {
			setTitleName("编辑");
			dormancyData = (KiDoDormancyResp.KiDoDormancyData) getIntent().getExtras().getSerializable("item");
			// Stored weeks are digits such as "1,3". They are spelled as names for the dialog's
			// preselection list, formatted for the label, and kept as digits in weekLayout's tag
			// for buildXml.
			if (dormancyData.getWeeks().length() > 0) {
				String weeks = dormancyData.getWeeks();
				weeks = weeks.replace("1", "星期一");
				weeks = weeks.replace("2", "星期二");
				weeks = weeks.replace("3", "星期三");
				weeks = weeks.replace("4", "星期四");
				weeks = weeks.replace("5", "星期五");
				weeks = weeks.replace("6", "星期六");
				weeks = weeks.replace("7", "星期日");

				for (String week : weeks.split(",")) {
					selectedWeeks.add(week);
				}
				weekText.setText(formatWeeks(dormancyData.getWeeks()));
				weekLayout.setTag(dormancyData.getWeeks());
			}
			// Each stored period fills its row by TimeType. A span such as "12:30-14:00" splits at
			// '-' into start and end. Types 2 and 3 also tick their boxes, so periods that are
			// absent stay unchecked.
			for (KiDoDormancyResp.DormancyTimes time : dormancyData.getDormancyTimes()) {
				if (time.getTimeType() == 1) {
					String[] times = time.getTimeSpan().split("-");
					morningStartText.setText(times[0]);
					morningEndText.setText(times[1]);
				}
				if (time.getTimeType() == 2) {
					afternoonCheck.setChecked(true);
					String[] times = time.getTimeSpan().split("-");
					afternoonStartText.setText(times[0]);
					afternoonEndText.setText(times[1]);
				}
				if (time.getTimeType() == 3) {
					eveningCheck.setChecked(true);
					String[] times = time.getTimeSpan().split("-");
					eveningStartText.setText(times[0]);
					eveningEndText.setText(times[1]);
				}
			}
		}
	}
}
