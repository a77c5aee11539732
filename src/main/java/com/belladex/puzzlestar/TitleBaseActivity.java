/*
 * Base for screens with a title bar: helpers fill the bar's bottomlinearLayout slot with either an
 * icon or a text label, each replacing the slot's old content and the click listener on the whole
 * slot, toggle the slot's visibility, and set the left title text. Every helper looks its view up
 * by id on each call, so a subclass must first call setContentView with a layout that holds these
 * ids.
 */
package com.belladex.puzzlestar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TitleBaseActivity extends BaseActivity {
	protected int titleStyle = 1;
	/**
	 * The listener goes on the container, so the whole slot is clickable; removeAllViews keeps
	 * repeated calls from stacking icons, and the slot is forced visible.
	 */
	public final void setTitleIcon(int imageRes,View.OnClickListener listener){
		ImageView icon = new ImageView(this);
		LinearLayout ll = (LinearLayout) findViewById(R.id.bottomlinearLayout);
		ll.removeAllViews();
		icon.setImageResource(imageRes);
		ll.setOnClickListener(listener);
		ll.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ll.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Unlike setTitleIcon this leaves the visibility alone, so callers show the slot themselves,
	 * as MainActivity does with setTitleVisible(true) before calling it.
	 */
	public final void setTitleText(String text,View.OnClickListener listener){
		TextView label = new TextView(this);
		LinearLayout ll = (LinearLayout) findViewById(R.id.bottomlinearLayout);
		ll.removeAllViews();
		label.setText(text);
		ll.setOnClickListener(listener);
		label.setTextColor(Color.WHITE);
		label.setGravity(Gravity.CENTER);
		ll.addView(label,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden slot takes no space in the bar.
	 */
	public final void setTitleVisible(boolean show){
		LinearLayout ll = (LinearLayout) findViewById(R.id.bottomlinearLayout);
		if(show)
			ll.setVisibility(View.VISIBLE);
		else
			ll.setVisibility(View.GONE);
		
	}

	/**
	 * Private to this class; subclasses such as MainActivity keep their own reference.
	 */
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager();
		}
	}
	
	/**
	 * A null or empty title leaves the text already shown.
	 */
	protected final void setTitleName(String title){
		if (!TextUtils.isEmpty(title)){
			TextView titleView = (TextView) findViewById(R.id.title_bar_title_left_name);
			titleView.setText(title);
		}
	}
}
