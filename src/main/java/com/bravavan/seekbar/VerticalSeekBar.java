/*
 * Turns a horizontal SeekBar on its side. Width and height are swapped for measuring and sizing,
 * the canvas is rotated for drawing, and progress is worked out from the vertical touch position
 * in onTouchEvent.
 */
package com.bravavan.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的SeekBar：底部为0，顶部为max
 */
public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// 宽高互换，按横向SeekBar布置
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// The parent measured with the swapped specs, so its result is swapped back before it is
		// reported.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		// 逆时针转90度绘制
		c.rotate(-90);
		// After the −90 degree rotation the track lies above the view, and shifting by −height
		// brings it back inside the bounds.
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// With max 100 and height 400, a touch at y 100 gives 100 − 25 = 75; a touch above the
			// top or below the bottom gives a value outside 0..max, which setProgress clamps.
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			// 重新布置滑块
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		}
		return true;
	}
}
