/*
 * Vertical letter index for a contact list. onDraw splits the padded height into 27 equal cells
 * and centres one letter in each, colouring the touched letter. onTouchEvent turns the touch's y
 * into a cell index and notifies the listener only when the index changes, then clears the
 * highlight on release or cancel. chosenIndex is the state the two share.
 */
package com.belladex.puzzlestar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧字母索引条: A-Z and #, top to bottom. Touching or sliding over a letter hands that
 * letter to the listener, once per change of letter.
 */
public class SideBar extends View
{
    /**
     * 27 entries; the cell height and the touch mapping both divide by this length.
     */
    public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private StringCallback letterListener;

    /** 当前触摸的字母下标, -1 for none */
    private int chosenIndex = -1;

    private final Paint paint = new Paint();

    public SideBar(Context context)
    {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(StringCallback listener)
    {
        letterListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        // Only vertical padding is taken off; letters are centred across the full width.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float singleHeight = (float) height / LETTERS.length;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < LETTERS.length; i++)
        {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            // Letters fill 80% of a cell, but never exceed 14dp, so tall bars do not get huge
            // letters.
            paint.setTextSize(Math.min(singleHeight * 0.8f, 14 * density));
            paint.setColor(i == chosenIndex ? Color.parseColor("#1FB3D8") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Centre of cell i, corrected by the font metrics so the glyph is vertically centred
            // rather than resting on the centre line.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f
                    - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            // A view with no usable height ignores touches instead of dividing by zero.
            if (height <= 0)
            {
                break;
            }
            // With 540px of height each cell is 20px, so y = 65 gives 3.25 and maps to "D"; the
            // int cast truncates toward zero, so touches up to one cell above the top still give
            // A.
            int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
            // Out-of-range touches and repeats of the current letter fire nothing, so sliding
            // within one cell notifies just once.
            if (index >= 0 && index < LETTERS.length && index != chosenIndex)
            {
                chosenIndex = index;
                if (letterListener != null)
                {
                    letterListener.onResult(LETTERS[index]);
                }
                invalidate();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Clearing the index means the next touch on the same letter fires again.
            chosenIndex = -1;
            invalidate();
            break;
        default:
            break;
        }
        // Every event is consumed, so the bar keeps receiving the whole gesture.
        return true;
    }
}
