/*
 * ListView that measures tall enough to show every row, for use inside a scroll view.
 */
package com.belladex.puzzlestar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 *不滚动的listview
 */
public class NoScrollListview extends ListView
{

	public NoScrollListview (Context context) {
		super(context);
	}
	
	public NoScrollListview (Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public NoScrollListview (Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// MeasureSpec keeps the mode in the top 2 bits, so shifting MAX_VALUE right by 2 gives the
		// largest size that fits; AT_MOST then lets the list take its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
