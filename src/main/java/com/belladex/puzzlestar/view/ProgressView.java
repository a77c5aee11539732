/*
 * Draws a step-count ring: a grey full circle, a blue arc from 12 o'clock sized by currentCount /
 * maxCount, and the score with a 步数 label in the centre. Each setter stores its value and
 * invalidates, and onDraw recomputes all geometry from the current size and padding, so no state
 * is cached between frames.
 */
package com.belladex.puzzlestar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 计步圆环: a ring filled clockwise from the top by currentCount / maxCount, with the score (the
 * step count) written in the middle.
 */
public class ProgressView extends View
{
    /**
     * Defaults draw an empty ring showing 0.
     */
    private int maxCount = 100;
    private int currentCount = 0;
    private String score = "0";

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressView(Context context)
    {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setMaxCount(int maxCount)
    {
        // A max of zero or less makes onDraw skip the progress arc.
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(int currentCount)
    {
        this.currentCount = currentCount;
        invalidate();
    }

    /**
     * 步数, shown as given; null shows 0.
     */
    public void setScore(String score)
    {
        this.score = score == null ? "0" : score;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // Stroke is 10dp; at density 2 it is 20px.
        float stroke = 10 * density;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke straddles the oval's edge, so taking one full stroke off keeps it inside: a
        // 200×200 view at density 2 gives size 180.
        float size = Math.min(w, h) - stroke;
        // Views too small for the stroke draw nothing at all, not even the text.
        if (size <= 0)
        {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        // Full grey track under the progress arc.
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        if (maxCount > 0 && currentCount > 0)
        {
            // Clamped to a full circle: 25 of 100 sweeps 90°, and 150 of 100 still sweeps 360°.
            float sweep = 360f * Math.min(currentCount, maxCount) / maxCount;
            ringPaint.setColor(Color.parseColor("#1FB3D8"));
            // -90° starts the arc at the top, and a positive sweep runs clockwise.
            canvas.drawArc(oval, -90, sweep, false, ringPaint);
        }

        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size / 5f);
        // Subtracting half of ascent plus descent centres the text vertically on cy; its size
        // scales with the ring, 36px for size 180.
        canvas.drawText(score, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setTextSize(size / 12f);
        // The label sits one fifth of the ring's size below the centre, under the score.
        canvas.drawText("步数", cx, cy + size / 5f, textPaint);
    }
}
