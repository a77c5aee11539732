/*
 * Stand-in for SlidingMenu (com.slidingmenu.lib, a library that is not served): a menu behind the
 * activity's content, shown at the left. attachToActivity moves the activity's content above the
 * menu; toggle() slides the content right to show the menu (leaving the behind offset of it in
 * view, with the shadow at its edge) or back. A tap on the content while the menu shows closes
 * the menu. The change is immediate, without animation.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	/** The menu is at the left (the only mode of the stand-in). */
	public static final int LEFT = 0;
	/** attachToActivity takes the activity's content view, below the title bar. */
	public static final int SLIDING_CONTENT = 1;

	/** Holds the menu. */
	private final FrameLayout behind;
	/** Holds the activity's content. */
	private final FrameLayout above;

	/** Kept only: LEFT is the one mode there is. */
	private int mode = LEFT;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	/** How much the menu darkens while it is being uncovered; with no animation it never shows. */
	private float fadeDegree;
	private boolean menuShowing;

	public SlidingMenu(Activity activity) {
		super(activity);
		behind = new FrameLayout(activity);
		above = new FrameLayout(activity);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind.setVisibility(View.INVISIBLE);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getContext().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		setBehindOffset(getResources().getDimensionPixelSize(resId));
	}

	/**
	 * How much of the content stays in view while the menu shows; the menu is that much narrower
	 * than this view.
	 */
	public void setBehindOffset(int pixels) {
		behindOffset = pixels;
		LayoutParams params = (LayoutParams) behind.getLayoutParams();
		params.rightMargin = pixels;
		behind.setLayoutParams(params);
		placeContent();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/**
	 * Moves the activity's content views into this view, above the menu, and puts this view in
	 * their place. The content gets the window background so the menu does not show through it.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is never read, so the content below the title bar is always taken, unlike
		// SlidingMenu, which takes the whole window with its title bar for SLIDING_WINDOW.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		while (contentParent.getChildCount() > 0) {
			View content = contentParent.getChildAt(0);
			contentParent.removeViewAt(0);
			above.addView(content);
		}
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();
		if (background != 0) {
			above.setBackgroundResource(background);
		}
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Inflates the layout as the menu, replacing any menu set before. */
	public void setMenu(int layoutResId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
	}

	/** Shows the menu if the content shows, else the content. */
	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	private void showMenu() {
		menuShowing = true;
		behind.setVisibility(View.VISIBLE);
		placeContent();
	}

	private void showContent() {
		menuShowing = false;
		placeContent();
		behind.setVisibility(View.INVISIBLE);
	}

	/** The menu's width: this view's width (or the screen's before layout) less the offset. */
	private int menuWidth() {
		int width = getWidth();
		if (width == 0) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		return Math.max(0, width - behindOffset);
	}

	private void placeContent() {
		above.setTranslationX(menuShowing ? menuWidth() : 0);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		placeContent();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && shadowDrawable != null && shadowWidth > 0) {
			int left = above.getLeft() + (int) above.getTranslationX();
			shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
			shadowDrawable.draw(canvas);
		}
	}

	private boolean onContent(MotionEvent ev) {
		return ev.getX() >= above.getLeft() + above.getTranslationX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// No swipe opens or drags the menu in this stub, unlike SlidingMenu, whose default touch
		// mode lets a drag from the content's edge pull the menu open.
		if (menuShowing && onContent(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (menuShowing && onContent(ev)) {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				showContent();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
