/*
 * Form for adding or editing one positioning interval: a start and end time, a set of weekdays and
 * an interval in minutes. The "positioning" extra selects the mode: 0 means add, and any other
 * value means edit, in which case the "item" extra is loaded into the widgets. The title's submit
 * button first calls validateInput, which checks the form and builds requestParams, then calls
 * submitNew or submitEdit. The result listeners close the screen with RESULT_OK on success.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.PositionIntervalRequest;
import com.belladex.puzzlestar.http.resp.PositioningResp;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.store.TimeUtils;

/**
 * <p/>
 * 添加、编辑定位间隔
 */
public class HandlePositioningActivity extends TitleBaseActivity {

    /**
     * Holds one CheckBox per weekday, each tagged with the day value sent to the server; any other
     * child views are skipped.
     */
    private LinearLayout weekLayout;
    private TimePicker startPicker;
    private TimePicker endPicker;
    private EditText intervalInput;
    /**
     * Add-request body. Each successful validateInput rebuilds it and submitNew reads it, so
     * submitNew must follow a validateInput call that returned true.
     */
    private StringBuffer requestParams = new StringBuffer();

    /**
     * Null in add mode. In edit mode it is set from the "item" extra, and submitEdit needs it for
     * the entry id.
     */
    private PositioningResp.PositioningData editingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_positioning);
        startPicker = (TimePicker) findViewById(R.id.startPicker);
        endPicker = (TimePicker) findViewById(R.id.endPicker);
        startPicker.setIs24HourView(true);
        // Blocking descendant focus keeps the pickers' inner fields from taking keyboard focus.
        startPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setIs24HourView(true);
        endPicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        weekLayout = (LinearLayout) findViewById(R.id.weekLayout);
        intervalInput = (EditText) findViewById(R.id.intervalInput);
        setTitleText("提交", new HandleSubmitClickListener(this));
        //intent启动参数，为0则添加，否则编辑
        if (getIntent().getExtras().getInt("positioning") == 0) {
            setTitleName("添加");
        } else {
            setTitleName("编辑");
            editingItem = (PositioningResp.PositioningData) getIntent().getExtras().getSerializable("item");
            // The period text has the form "H:M-H:M". For example, "08:00-18:30" splits into
            // "08:00" and "18:30", giving a start of 8:00 and an end of 18:30. A value missing
            // either part throws here.
            String[] time = editingItem.getPeriodTime().split("-");
            startPicker.setCurrentHour(Integer.parseInt(time[0].split(":")[0]));
            startPicker.setCurrentMinute(Integer.parseInt(time[0].split(":")[1]));
            endPicker.setCurrentHour(Integer.parseInt(time[1].split(":")[0]));
            endPicker.setCurrentMinute(Integer.parseInt(time[1].split(":")[1]));
            intervalInput.setText(editingItem.getTimeInterval());
            // A single-character value is one weekday. Otherwise the days are joined by "*", as in
            // "1*3*5". The split pattern escapes "*" because split takes a regular expression.
            if (editingItem.getWeek().length()==1){
                checkWeek(editingItem.getWeek());
            }else{
                String[] week=editingItem.getWeek().split("\\*");
                for(int i=0;i<week.length;i++) {
                    checkWeek(week[i]);
                }
            }
        }
    }

    /**
     * Checks every weekday box whose tag equals day, ignoring case. Nothing is ever unchecked, so
     * repeated calls only add to the selection. Every box needs a tag, since getTag().toString()
     * is called on it.
     */
    private void checkWeek(String day) {
        int childCount = weekLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = weekLayout.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox ckbox = (CheckBox) view;
                if (ckbox.getTag().toString().equalsIgnoreCase(day)) {
                    ckbox.setChecked(true);
                }
            }
        }
    }

    /**
     * Returns true only when the interval field is non-empty and at least one weekday is checked;
     * otherwise it shows a toast. On success, requestParams reads account&password&terminal
     * id&terminal number&start-end|days|interval, using the session user's first terminal, with
     * the days in layout order joined by "*". For example, boxes tagged "1" and "3" with an
     * interval of 10 end the body with "|1*3|10".
     */
    public boolean validateInput() {
        if (!TextUtils.isEmpty(intervalInput.getText())) {
            // Starts from a fresh buffer on every call, so pressing submit again never appends to
            // earlier content.
            requestParams = new StringBuffer();
            requestParams.append(SessionManager.getUserInfo(this).getAccount());
            requestParams.append("&");
            requestParams.append(SessionManager.getUserInfo(this).getPassword());
            requestParams.append("&");
            requestParams.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerId());
            requestParams.append("&");
            requestParams.append(SessionManager.getUserInfo(this).getTerminalInfo().get(0).getTerminalNum());
            requestParams.append("&");
            requestParams.append(TimeUtils.formatTime(startPicker.getCurrentHour() + ":" + startPicker.getCurrentMinute()));
            requestParams.append("-");
            requestParams.append(TimeUtils.formatTime(endPicker.getCurrentHour() + ":" + endPicker.getCurrentMinute()));
            requestParams.append("|");
            StringBuffer checkBuffer = new StringBuffer();
            int childCount = weekLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = weekLayout.getChildAt(i);
                if (view instanceof CheckBox) {
                    CheckBox ckbox = (CheckBox) view;
                    if (ckbox.isChecked()) {
                        checkBuffer.append(ckbox.getTag().toString());
                        checkBuffer.append("*");
                    }
                }
            }
            // The header fields are already appended at this point, so a failed call leaves a
            // partial requestParams; the next call rebuilds it.
            if (checkBuffer.length() == 0) {
                showToast("您还没选择星期");
            } else {
                // Drops the trailing "*" left by the loop.
                requestParams.append(checkBuffer.toString().substring(0, checkBuffer.toString().length() - 1));
                requestParams.append("|");
                requestParams.append(intervalInput.getText().toString());
                return true;
            }
        } else {
            showToast("请输入间隔时间");
        }
        return false;
    }

    /**
     * Sends the body built by validateInput. The loading view stays up until
     * HandleAddResultListener hides it.
     */
    public void submitNew() {
        showLoading();
        new PositionIntervalRequest(this, new HandleAddResultListener(this)).addPositionInterval(requestParams.toString());
    }

    /**
     * Rebuilds the period and the day list from the widgets instead of using requestParams, and
     * sends them as separate arguments along with the edited entry's id. validateInput must have
     * returned true first: with no day checked, the substring end below would be -1 and throw.
     */
    public void submitEdit() {
        StringBuffer period=new StringBuffer().append(TimeUtils.formatTime(startPicker.getCurrentHour() + ":" + startPicker.getCurrentMinute()));
        period.append("-");
        period.append(TimeUtils.formatTime(endPicker.getCurrentHour() + ":" + endPicker.getCurrentMinute()));
        StringBuffer checkBuffer = new StringBuffer();
        int childCount = weekLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = weekLayout.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox ckbox = (CheckBox) view;
                if (ckbox.isChecked()) {
                    checkBuffer.append(ckbox.getTag().toString());
                    checkBuffer.append("*");
                }
            }
        }
        showLoading();
        new PositionIntervalRequest(this, new HandleEditResultListener(this)).updatePositionInterval(editingItem.getId(), period.toString(), intervalInput.getText().toString(), checkBuffer.toString().substring(0, checkBuffer.toString().length() - 1));
    }
}
