/*
 * Bottom-anchored dialog holding a list backed by StringCheckAdapter and reporting the chosen days
 * through WeekdaySelectListener. The constructor inflates the layout, wires the adapter, a
 * title-bar Done area and a back button, and loads the slide-in and slide-out animations. show
 * plays the slide-in; dismiss only starts the slide-out and sets dismissing, and
 * AnimationEndListener then calls finishDismiss to close the window and clear that flag. Done,
 * back and the menu key all reach this animated path, through cancel or dismiss.
 */
package com.belladex.puzzlestar.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

import java.util.List;

public final class WeekdayPickerDialog extends Dialog
{
	private StringCheckAdapter adapter;

	private Animation hideAnimation;
	/**
	 * True from the start of the hide animation until finishDismiss; while set, further dismiss
	 * calls do nothing, so the slide-out is never restarted midway.
	 */
	boolean dismissing;
	private View contentView;
	private ListView listView;
	WeekdaySelectListener weekdaySelectListener;
	/**
	 * Stored by reference, not copied: the same list object the caller passed is what the listener
	 * receives on Done.
	 */
	List<String> selectedDays;
	String[] weekdayNames = new String[] { "星期日", "星期一", "星期二", "星期三",
			"星期四", "星期五", "星期六" };

	public WeekdayPickerDialog(Context context, List<String> selectedDays)
	{
		super(context, R.style.DialogNoTitle);
		// Anchors the dialog window to the bottom of the screen.
		getWindow().setGravity(Gravity.BOTTOM);
		this.selectedDays = selectedDays;
		contentView = View.inflate(context, R.layout.weekday_picker_dialog,
				null);
		listView = (ListView) contentView.findViewById(R.id.listView1);
		LinearLayout title_right = (LinearLayout) contentView.findViewById(R.id.title_right);
		((TextView) contentView.findViewById(R.id.telmain_bottom_services))
				.setText("星期选择");
		// The adapter gets this dialog, so it can reach the dialog's package-visible fields.
		adapter = new StringCheckAdapter(this);
		listView.setAdapter(adapter);
		TextView doneBtn = new TextView(context);
		doneBtn.setText("完成");
		// The listener sits on the whole title_right container, not on doneBtn, so a tap anywhere
		// in it counts as Done; doneBtn is only the visible label.
		title_right.setOnClickListener(new DoneClickListener(this));
		doneBtn.setTextColor(Color.WHITE);
		doneBtn.setGravity(Gravity.CENTER);
		title_right.addView(doneBtn, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.findViewById(R.id.ib_back).setOnClickListener(
				new DismissClickListener(this));
		setContentView(contentView);
		// Both animations are loaded once and reused, and they run on contentView rather than on
		// the window.
		showAnimation = AnimationUtils.loadAnimation(context,
				R.anim.mainbottom_slidein);
		hideAnimation = AnimationUtils.loadAnimation(context,
				R.anim.mainbottom_slideout);
		// Only the hide animation reports its end, and that callback is what finally closes the
		// dialog.
		hideAnimation.setAnimationListener(new AnimationEndListener(this));
		setOnCancelListener(new WeekdayCancelListener(this));
	}

	private Animation showAnimation;

	/**
	 * Must be called before Done is tapped, because DoneClickListener calls this listener without
	 * a null check.
	 */
	public final void setListener(WeekdaySelectListener listener)
	{
		weekdaySelectListener = listener;
	}

	/**
	 * Overrides the normal close so the slide-out plays first; the window stays open until
	 * finishDismiss runs.
	 */
	@Override
	public final void dismiss()
	{
		if (!dismissing)
		{
			dismissing = true;
			contentView.startAnimation(hideAnimation);
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag;
		// The menu key closes the dialog through the animated dismiss and is consumed; every other
		// key goes to the default Dialog handling.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			dismiss();
			flag = true;
		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}

	@Override
	public final void show()
	{
		// super.show runs first so the content view is in a showing window before its slide-in
		// starts.
		super.show();
		contentView.startAnimation(showAnimation);
	}

	// called once the hide animation has finished
	void finishDismiss()
	{
		// super.dismiss bypasses the animated override, and the flag is cleared afterwards so a
		// later show and dismiss animate again.
		super.dismiss();
		dismissing = false;
	}

}
