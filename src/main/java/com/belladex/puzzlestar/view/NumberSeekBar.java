/*
 * SeekBar that draws its progress number centred above the thumb. The caller's padding is kept in
 * four fields and always re-applied with the text height added to the top, so the number has its
 * own band. Text size changes and setMyPadding both go through applyPadding, and onDraw places the
 * text's baseline just inside that band.
 */
package com.belladex.puzzlestar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that writes its current value above the thumb. The room for the text is added to the
 * top padding that setMyPadding sets.
 */
public class NumberSeekBar extends SeekBar
{
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The caller's padding, without the text band; setPadding itself is always given these plus
     * the text height.
     */
    private int padLeft;
    private int padTop;
    private int padRight;
    private int padBottom;

    public NumberSeekBar(Context context)
    {
        super(context);
        init();
    }

    public NumberSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        // 14sp in pixels; at a scaledDensity of 3 that is 42px.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        // The constructor captures the XML padding here before the first applyPadding adds the
        // text band to it.
        padLeft = getPaddingLeft();
        padTop = getPaddingTop();
        padRight = getPaddingRight();
        padBottom = getPaddingBottom();
        applyPadding();
    }

    /**
     * Size of the value text, in pixels.
     */
    public void setTextSize(float size)
    {
        textPaint.setTextSize(size);
        // The text height changes with the size, so the top padding must be recomputed.
        applyPadding();
    }

    public void setTextColor(int color)
    {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Padding around the bar; the value text gets its own room above the top padding.
     */
    public void setMyPadding(int left, int top, int right, int bottom)
    {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        applyPadding();
    }

    private void applyPadding()
    {
        // Full line height: with ascent -13 and descent 4 the band is 17px, rounded up so glyphs
        // are not clipped.
        int textHeight = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
        // A direct setPadding call elsewhere is overwritten by the next applyPadding; setMyPadding
        // is the way to change padding.
        setPadding(padLeft, padTop + textHeight, padRight, padBottom);
        requestLayout();
        invalidate();
    }

    /**
     * synchronized matches the override in ProgressBar.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Drawable thumb = getThumb();
        float x;
        if (thumb != null)
        {
            Rect bounds = thumb.getBounds();
            // the thumb is drawn shifted by paddingLeft - thumbOffset
            x = getPaddingLeft() - getThumbOffset() + bounds.exactCenterX();
        }
        else
        {
            int track = getWidth() - getPaddingLeft() - getPaddingRight();
            // Without a thumb the position is interpolated along the track; a max of 0 pins the
            // text to the left edge instead of dividing by zero.
            x = getPaddingLeft() + (getMax() > 0 ? track * getProgress() / (float) getMax() : 0);
        }
        // Lifting by the descent puts the bottom of the text at the top padding, inside the band
        // applyPadding reserved.
        float baseline = getPaddingTop() - textPaint.descent();
        canvas.drawText(String.valueOf(getProgress()), x, baseline, textPaint);
    }
}
