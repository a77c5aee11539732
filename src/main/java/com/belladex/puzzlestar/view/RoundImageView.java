/*
 * ImageView that clips its drawing to a rounded rectangle. onLayout sizes rect to the whole view.
 * draw paints a white rounded shape into an offscreen layer, then draws the normal content in a
 * layer whose SRC_IN paint keeps only the parts over that shape.
 */
package com.belladex.puzzlestar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private final RectF rect = new RectF();
    private float radius = 6.0f;

    private final Paint maskPaint = new Paint();
    private final Paint fillPaint = new Paint();

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination, here the rounded shape, is
        // already drawn.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);

        // For example, at density 2.0 the 6.0 default becomes a 12 px corner radius.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Only this default is scaled; setRectRadius takes raw pixels and applies no density.
        radius = radius * displayMetrics.density;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(rect, fillPaint,
                Canvas.ALL_SAVE_FLAG);
        // 绘制 shape
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // apply the shape as mask
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        // draw content
        super.draw(canvas);
        // restore
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        // The mask covers the view from its origin and is updated only here, so a size change
        // takes effect after the next layout.
        rect.set(0, 0, w, h);
    }

    /**
     * The value is used as raw pixels, and invalidate redraws with the new corners.
     */
    public void setRectRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
