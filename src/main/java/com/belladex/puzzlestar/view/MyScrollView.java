/*
 * ScrollView that hands mostly horizontal drags to its children and watches its scroll offset
 * after the finger lifts. Intercept tracking sums absolute x and y movement since the last down
 * event. On release, the touch handler posts to ScrollHandler, which re-posts every 5 ms until the
 * offset stops changing.
 */
package com.belladex.puzzlestar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 上下滚动 监听 ScrollView
 */
@SuppressLint({ "HandlerLeak", "HandlerLeak" }) 
public class MyScrollView extends ScrollView {
	OnScrollListener scrollListener;
	
	int lastScrollY;
	
	Handler scrollHandler = new ScrollHandler(this);
	
	// 上次出发事件x轴坐标
	private float lastX;
	// 上次出发事件y轴坐标
	private float lastY;
	//上下累加移动距离
	private float totalDy;
	// 左右累加移动距离
	private float totalDx;
	
	public MyScrollView(Context context) {
		this(context, null);
	}
	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float curX, curY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 记录触发时的坐标
			this.lastX = ev.getX();
			this.lastY = ev.getY();
			// 上下累加移动距离置0
			this.totalDy = 0f;
			// 左右累加移动距离置0
			this.totalDx = 0f;
			break;
		case MotionEvent.ACTION_MOVE:
			// 本次移动的x坐标
			curX = ev.getX();
			// 本次移动的y坐标
			curY = ev.getY();
			// Distances add up as absolute values, so moving right 10 then left 10 counts as 20,
			// not 0.
			this.totalDx += Math.abs(curX - this.lastX);
			this.totalDy += Math.abs(curY - this.lastY);
			// 记录本次移动的坐标
			this.lastX = curX;
			this.lastY = curY;
			//左右移动距离大于上下移动距离,返回false表示由子控件响应此事件
			if (this.totalDx > this.totalDy) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if(scrollListener != null){
			// Recorded only when a listener is set; ScrollHandler compares later offsets against
			// this value.
			lastScrollY = getScrollY();
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// The first check runs 5 ms after release, and ScrollHandler re-posts until two
			// readings match.
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			break;
		}
		
		return super.onTouchEvent(ev);
	}
	
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.scrollListener = onScrollListener;
	}
	
}
