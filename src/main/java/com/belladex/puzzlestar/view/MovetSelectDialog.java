/*
 * Bottom sheet dialog listing entries for the user to pick one. setItems swaps the list and
 * refreshes the adapter; a row tap reports the entry to the selection listener and dismisses.
 * Dismissal happens in two steps: dismiss only starts the slide-out animation, and the animation
 * listener later calls finishDismiss to close the window.
 */
package com.belladex.puzzlestar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.CommMovetResp;

import java.util.List;

/**
 *运动选择窗口
 */
public final class MovetSelectDialog extends Dialog
{

	List<CommMovetResp> items;
	OnMovetSelectedListener movetListener;
    private MovetAdapter adapter;
    private ListView listView;
    
    View.OnClickListener itemClickListener = new MovetItemClickListener(this);
    
    private Animation showAnimation;
    private Animation dismissAnimation;
    private View contentView;
    /**
     * True while the slide-out runs; it blocks repeat dismiss calls so the animation does not
     * restart.
     */
    boolean dismissing;
    
	public MovetSelectDialog(Context context)
	{
		super(context, R.style.BottomDialog);
		
		getWindow().setGravity(Gravity.BOTTOM);	
		contentView = View.inflate(context, R.layout.dialog_movet_select, null);
		listView = (ListView) contentView.findViewById(R.id.items_listview);
		adapter = new MovetAdapter(this);
		listView.setAdapter(adapter);
		
		View cancelView = contentView.findViewById(R.id.cancel);
		cancelView.setOnClickListener(new DialogCancelClickListener(this));
		
		setContentView(contentView);
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_slide_bottom_in);
		dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_slide_bottom_out);
		dismissAnimation.setAnimationListener(new DialogAnimationListener(this));
		this.setOnCancelListener(new DialogCancelListener(this));
	}
	
	/**
	 * Runs when the slide-out ends; super.dismiss removes the window, and clearing the flag lets
	 * the next show and dismiss cycle work.
	 */
	final void finishDismiss() {
		super.dismiss();
		dismissing = false;
	}
	
	public final void setOnMovetSelectedListener(OnMovetSelectedListener listener){
		this.movetListener = listener;
	}
	
	public final void setItems(List<CommMovetResp> items){
		this.items = items;
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void dismiss() {
		if (dismissing) {
			return;
		}
		dismissing = true;
		contentView.startAnimation(dismissAnimation);
	};
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key closes the dialog through the animated path and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public final void show() {
		// Refreshes rows before showing, and starts the slide-in only after super.show has
		// attached the content.
		adapter.notifyDataSetChanged();
		super.show();
		contentView.startAnimation(showAnimation);
	}
}
