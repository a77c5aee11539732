/*
 * Stand-in for the QR scanner's viewfinder (com.mining.app.zxing.view, a library that is not
 * served): a square frame in the middle of the view, the rest dimmed, and a scan line that moves
 * down the frame while the view shows.
 */
package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY = 50L;
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xFF00C000;
	private static final int LINE_STEP = 5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frame = new Rect();
	private int lineTop = -1;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Draws the viewfinder afresh, the scan line from the top. */
	public void drawViewfinder() {
		lineTop = -1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame is sized from this view alone, unlike the zxing sample's ViewfinderView, which
		// takes its frame from CameraManager's framing rectangle.
		int width = getWidth();
		int height = getHeight();
		// The frame: five eighths of the shorter side, centred.
		int side = Math.min(width, height) * 5 / 8;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		frame.set(left, top, left + side, top + side);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2f);
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(frame, paint);

		if (side > 0) {
			if (lineTop < frame.top || lineTop >= frame.bottom) {
				lineTop = frame.top;
			}
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(frame.left + 4, lineTop, frame.right - 4, lineTop + 2, paint);
			lineTop += LINE_STEP;
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
		}
	}
}
