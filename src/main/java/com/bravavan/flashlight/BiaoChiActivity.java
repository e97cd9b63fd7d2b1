/*
 * Shows a ruler screen with a left and a right image that the user stretches or shrinks vertically
 * by dragging on the layout. Touches on relat go to a GestureDetector whose listener acts only in
 * onScroll; each qualifying scroll event post-multiplies a per-image Matrix by a vertical scale
 * anchored at the image's bottom edge and reapplies it. The lock button toggles isSuo, and while
 * it is true scrolling changes nothing. The back image and the back key finish the activity.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 表尺actvity
 * 
 */
public class BiaoChiActivity extends Activity implements View.OnClickListener {
	private ImageView biaochi_back;

	// 锁定
	private ImageView suo;
	/**
	 * When true, onScroll skips all scaling; each click on suo flips it and swaps the icon.
	 */
	private Boolean isSuo = false;
	// 资源
	private ImageView imageView_zuo, imageView_you;
	private Bitmap b, b2;
	// 矩阵
	Matrix matrix;
	/**
	 * One matrix per image; each keeps every scale step, so an image's height factor is the
	 * product of all steps since creation.
	 */
	Matrix matrix2;
	private RelativeLayout relat;
	
	// 为这个所有的touch event指定处理程序
	private GestureDetector mGestureDetector;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biaochi);

		imageView_zuo = (ImageView) findViewById(R.id.imageView_zuo);
		imageView_you = (ImageView) findViewById(R.id.imageView_you);
		relat = (RelativeLayout) findViewById(R.id.relat);
		biaochi_back = (ImageView) findViewById(R.id.biaochi_back);
		biaochi_back.setOnClickListener(this);

		suo = (ImageView) findViewById(R.id.suo);
		suo.setOnClickListener(this);
		// 为图片加载bitmap
		b = BitmapFactory.decodeResource(getResources(), R.drawable.traff_left);
		b2 = BitmapFactory
				.decodeResource(getResources(), R.drawable.traff_rigth);
		imageView_zuo.setImageBitmap(b);
		imageView_you.setImageBitmap(b2);
		// 生成缩放矩阵
		matrix = new Matrix();
		matrix2 = new Matrix();
		
		// 生成手势监听器
		mGestureDetector = new GestureDetector(BiaoChiActivity.this,
				new MyOnGestureListener());
		relat.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mGestureDetector.onTouchEvent(event);
				// Returning true claims the gesture from its down event, so the detector keeps
				// receiving the move events that drive onScroll.
				return true;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.biaochi_back:
			finish();
			break;
		// 锁定屏幕
		case R.id.suo:
			// The icon shown is for the state being entered: locking shows biaochi_suoding,
			// unlocking shows biaochi_jiesuo.
			if (isSuo) {
				suo.setImageResource(R.drawable.biaochi_jiesuo);
			} else {
				suo.setImageResource(R.drawable.biaochi_suoding);
			}
			isSuo = !isSuo;
			break;
		default:
			break;
		}
	}
	/**
	 * 当监听到back的时候，返回
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 当用户按下自定义的SimpleOnGestureListener中的事件的时候
	 * 实现这个接口，就能够获得一系列的touch事件的返回值
	 * 
	 */
	class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// The thresholds are measured from the gesture's first down event e1, not the previous
			// event, so once the finger is past 50 px every further scroll event scales again. The
			// X test is signed, so any rightward drift passes it.
			if (!isSuo) {
				// 纵向滑动超过50像素且横向偏移小于15像素时才缩放
				if (Math.abs(distanceY) > 0 && e1.getY() - e2.getY() > 50
						&& e1.getX() - e2.getX() < 15) {
					System.out.println("\ufffd\ufffd");
					// 缩放操作
					matrix.postScale(1, 1.02f, 0, imageView_zuo.getHeight());
					imageView_zuo.setImageMatrix(matrix);

					matrix2.postScale(1, 1.02f, 0, imageView_you.getHeight());
					imageView_you.setImageMatrix(matrix2);

				} else if (Math.abs(distanceY) > 0 && e2.getY() - e1.getY() > 50
						&& e1.getX() - e2.getX() < 15) {
					System.out.println("\ufffd\ufffd");
					// 缩放操作
					matrix.postScale(1, 0.98f, 0, imageView_zuo.getHeight());
					imageView_zuo.setImageMatrix(matrix);

					matrix2.postScale(1, 0.98f, 0, imageView_you.getHeight());
					imageView_you.setImageMatrix(matrix2);
				}

			}
			// The touch listener ignores the detector's result, so this return value does not
			// affect event delivery.
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

	}
}
