/*
 * Dial tab: the dial pad appends up to 20 characters to a number, the call button opens
 * CallActivity with that number, and a list below shows call logs from CallLogApi. The log list
 * lives in this fragment, and DialLogAdapter reads it through getCallLogs, so loadCallLogs refills
 * it in place and then notifies. The list is loaded on every resume, and again 5 seconds after
 * each change that CallLogObserver reports through DialHandler. HomeActivity's tab layout is
 * hidden while the number is empty and shown once it has text.
 */
package com.belladex.puzzlestar.cottage.homesick.home.dial;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.huawei.rcs.call.CallLog;
import com.huawei.rcs.call.CallLogApi;
import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.cottage.homesick.home.HomeActivity;
import com.belladex.puzzlestar.cottage.homesick.home.call.CallActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨号盘
 *
 */
public class DialBookFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, TextWatcher,
		View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
	private View rootView;
	public EditText numberInput;
	private ImageButton deleteButton;
	public LinearLayout dialPanel;
	private CallLogObserver observer;
	private DialHandler handler;
	private DialLogAdapter adapter;
	private List<CallLog> callLogs;
	private ListView listView;
	private HomeActivity homeActivity;

	/**
	 * Appends by replacing the whole text, which also fires onTextChanged.
	 */
	private void appendDigit(String digit) {
		String number = numberInput.getText().toString();
		numberInput.setText(number + digit);
	}

	/**
	 * Replaces the shared list's contents rather than the list itself, so the adapter, which reads
	 * through getCallLogs, stays in step; this runs on resume and from RefreshRunnable.
	 */
	final void loadCallLogs() {
		List<CallLog> logs = CallLogApi.getCallLogList(0, -1);
		this.getCallLogs().clear();
		this.getCallLogs().addAll(logs);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Created lazily so the adapter and the loader callbacks can call it before any log has been
	 * loaded.
	 */
	public final List<CallLog> getCallLogs() {
		if (callLogs == null) {
			callLogs = new ArrayList<CallLog>();
		}

		return callLogs;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_0:
		case R.id.button_1:
		case R.id.button_2:
		case R.id.button_3:
		case R.id.button_4:
		case R.id.button_5:
		case R.id.button_6:
		case R.id.button_7:
		case R.id.button_8:
		case R.id.button_9:
		case R.id.button_astrick:
		case R.id.button_pound:
			// Keeps the number at 20 characters: with 19 present one more is added, and with 20
			// the press is ignored. The appended character is the button's tag.
			if (numberInput.getText().length() < 20) {
				appendDigit(v.getTag().toString());
			}
			break;
		case R.id.delete_button:
			String number = numberInput.getText().toString();
			// Removes the last character, so "123" becomes "12"; an empty number is left as is.
			if (number.length() > 0)
				numberInput.setText(number.substring(0, number.length() - 1));
			break;
		case R.id.callButton:
			// The current text is sent as is, even when it is empty.
			String phone = numberInput.getText().toString();
			Bundle bundle = new Bundle();
			bundle.putString("phone", phone);
			openActivity(CallActivity.class, bundle);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The observer posts to this handler; registering with descendants set also reports
		// changes below Calls.CONTENT_URI.
		handler = new DialHandler(this);
		observer = new CallLogObserver(getActivity(), handler);
		getActivity().getContentResolver().registerContentObserver(Calls.CONTENT_URI, true, observer);
	}

	@Override
	public void onDestroy() {
		// Unregisters the observer added in onCreate, so call log changes stop reaching the
		// handler, which still holds this fragment.
		getActivity().getContentResolver().unregisterContentObserver(observer);
		super.onDestroy();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String[] COLUMNS = { Calls._ID, Calls.NUMBER, Calls.TYPE, Calls.CACHED_NAME, Calls.CACHED_NUMBER_TYPE,
				Calls.DURATION, Calls.DATE };

		// "date DESC" puts the newest calls first.
		return new CursorLoader(getActivity(), Calls.CONTENT_URI, COLUMNS, null, null,
				"date DESC");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_dial_book, container, false);
			homeActivity = (HomeActivity) getActivity();
			numberInput = (EditText) rootView.findViewById(R.id.numberInput);
			deleteButton = (ImageButton) rootView.findViewById(R.id.delete_button);
			dialPanel = (LinearLayout) rootView.findViewById(R.id.dial_panel);

			// These two views belong to HomeActivity, not to rootView, so this fragment handles
			// the activity's dial tab touch and its call button.
			homeActivity.findViewById(R.id.dial_fragment_button).setOnTouchListener(this);
			homeActivity.findViewById(R.id.callButton).setOnClickListener(this);

			listView = (ListView) rootView.findViewById(R.id.list);

			// Relies on the twelve pad button ids being consecutive integers starting at button_0.
			for (int i = 0; i < 12; i++) {
				rootView.findViewById(R.id.button_0 + i).setOnClickListener(this);
			}

			deleteButton.setOnClickListener(this);
			numberInput.addTextChangedListener(this);
			deleteButton.setOnLongClickListener(this);

			listView = (ListView) rootView.findViewById(R.id.list);
			adapter = new DialLogAdapter(this);
			listView.setAdapter(adapter);
		}

		// 缓存的rootView需要判断是否已经被加过parent
		// 如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When shown again, the tab layout follows the same empty-number rule as onTextChanged,
		// but without trimming.
		if (!hidden) {
			String number = numberInput.getText().toString();
			if (number.equalsIgnoreCase("")) {
				homeActivity.hideTabLayout();
			} else {
				homeActivity.showTabLayout();
			}

			// The panel is reopened only when the dial tab (HomeActivity's call_text view) is selected.
			if (homeActivity.findViewById(R.id.call_text).isSelected()) {
				dialPanel.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The delivered data is not read; this only refreshes the adapter from the list that
		// loadCallLogs fills.
		this.getCallLogs();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoaderReset(Loader loader) {
		this.getCallLogs().clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onLongClick(View v) {
		// A long press on delete clears the whole number; returning false leaves the event
		// unconsumed.
		switch (v.getId()) {
		case R.id.delete_button:
			numberInput.setText("");
			break;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadCallLogs();
		// The number is cleared after the reload on each resume; the check skips setText, and its
		// text-change callback, when the number is already empty.
		if (!numberInput.getText().toString().equals("")) {
			numberInput.setText("");
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Input made only of whitespace counts as empty here.
		if ("".equals(s.toString().trim())) {
			homeActivity.hideTabLayout();
		} else {
			homeActivity.showTabLayout();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN toggles, so one press flips the panel and the dial tab selection once;
		// returning false lets the button still handle the rest of the touch.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.dial_fragment_button:
				if (dialPanel.getVisibility() == View.VISIBLE) {
					dialPanel.setVisibility(View.GONE);
					homeActivity.setDialTabSelected(false);
				} else {
					dialPanel.setVisibility(View.VISIBLE);
					homeActivity.setDialTabSelected(true);
				}
				break;
			}
		}
		return false;
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}
