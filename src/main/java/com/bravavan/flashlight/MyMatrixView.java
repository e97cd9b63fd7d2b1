/*
 * Draws a flashlight dial and turns touches on it into light, timer and blink state. onDraw paints
 * a centred background, a switch bitmap chosen by the static kaiguan and a square rotated by dre.
 * It also draws two arcs of nine dots, lit from the rigth_geshu and left_geshu counts, and then
 * acts on the light through MainActivity's static methods according to MainActivity.Mysd_leixi.
 * onTouchEvent toggles kaiguan on a tap on the switch and steps the counts on vertical drags. On
 * release it schedules the dingshi shut-off or enables the 700 ms blink loop in handler, then
 * requests a redraw. The static popup, seek bars and kaiguan are shared with the rest of the app.
 */
package com.bravavan.flashlight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravavan.model.MyRightModel;
import com.bravavan.seekbar.VerticalSeekBar;

import java.util.ArrayList;

/*
 * 显示手电筒主页面
 */
public class MyMatrixView extends View {

	/**
	 * Static, so the timer runnable, the popup listeners, the back key and every instance read and
	 * write the same flag; onDraw turns it into the switch image and the flash state.
	 */
	public static boolean kaiguan=true;
	/**
	 * Decoded only in the AttributeSet constructor; onDraw and the hit tests dereference them, so
	 * the view must be built through that constructor.
	 */
	Bitmap Bitmap_quan;
	Bitmap bitmap_anniu;
	Bitmap bitmap_fangxing;
	Bitmap bitmap_dian;
	Bitmap bitmap_down;
	Bitmap bitmap_liang;
	
	/**
	 * Refilled on each onDraw with label anchor points: five on the right arc and three on the
	 * left arc.
	 */
	ArrayList<MyRightModel> rightModels;
	ArrayList<MyRightModel> leftModels;
	
	/**
	 * One paint per label, so each time label can be orange or grey on its own; onTouchEvent
	 * recolours them as dots light or go dark.
	 */
	private Paint p1_right;
	private Paint p_right;
	private Paint p_right1;
	private Paint p_right2;
	private Paint p_right3;
	private Paint p_right4;
	private Paint p_right5;
	
	private Paint p1_left;
	private Paint p_left;
	private Paint p_left1;
	private Paint p_left2;
	private Paint p_left3;
	
	private View view;
	public RelativeLayout relat;
	public LinearLayout zuo;
	public LinearLayout you;
	private ImageView img_fanhui;
	/**
	 * Static: each construction replaces these with the views of its own inflated popup.
	 */
	public static VerticalSeekBar MySeekBar_zuo;
	public static VerticalSeekBar MySeekBar_you;
	public static PopupWindow popupWindow;
	
	//---------------------变量--------------------
	boolean isshanguang = false;
	/**
	 * Set on release when left dots are lit in mode 2 and cleared when the left count drops to 0;
	 * while false, handler cancels the message it has just queued.
	 */
	boolean iskaiguanleft = false;
	
	/**
	 * Drag anchors: after each 16 dp step they move to the current y, so each step is measured
	 * from the last one.
	 */
	float DOWN_x;
	float DOWN_y;
	float DOWN_leftx;
	float DOWN_lefty;
	
	boolean isFirstLeft=true;
	
	private String[] textTime = { "30s", "1m", "3m","5m","10m" }; //右侧时间文字
	private String[] textSos = { "慢", "中", "快" }; //左侧sos文字
	private String[] textleft = {"SOS" };
	private String[] textright = {"定时" };
	/**
	 * rigth_geshu runs 0 to 9, one per right dot. left_geshu runs 0 to 10 over nine left dots; the
	 * tenth step only colours the SOS header.
	 */
	int rigth_geshu = 0;
	int left_geshu = 0;
	private boolean isRigth = false;
	private boolean isLeft = false;

	/**
	 * Rotation in degrees for the square, applied about the view centre.
	 */
	float dre = 0;

	private boolean isOpen = false;

	// 定时关灯：按最高的橙色时间（30s、1m、3m、5m、10m）
	private long[] dingshiTime = { 30000, 60000, 180000, 300000, 600000 };
	/**
	 * Posted on handler so that the next release on the right arc can cancel it with
	 * removeCallbacks before scheduling a new delay.
	 */
	private Runnable dingshi = new Runnable() {
		@Override
		public void run() {
			popupWindow.dismiss();
			kaiguan = false;
			// 界面不在前台时不重绘，这里直接关灯
			MainActivity.closeshanguang();
			invalidate();
		}
	};

	// 控制闪光灯定时器：每 0.7 秒开关一次，不阻塞主线程
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isshanguang) {
				MainActivity.openshanguang();
			} else {
				MainActivity.closeshanguang();
			}
			isshanguang = !isshanguang;
			// The next tick is queued before the flag check, so the loop ends at the first tick
			// that finds iskaiguanleft false. onDraw also removes pending ticks while kaiguan is
			// false.
			handler.sendEmptyMessageDelayed(1, 700);
			if (!iskaiguanleft) {
				handler.removeMessages(1);
			}
		}
	};

	public MyMatrixView(Context context) {
		super(context);
	}

	public MyMatrixView(Context context, AttributeSet attr) {
		super(context, attr);
		Bitmap_quan = BitmapFactory.decodeResource(getResources(),
				R.drawable.sd_zhinanzhen_bg);
		bitmap_anniu = BitmapFactory.decodeResource(getResources(),
				R.drawable.sd_kaiguan);
		bitmap_fangxing = BitmapFactory.decodeResource(getResources(),
				R.drawable.sd_zhennanzhen_rotato);
		bitmap_dian = BitmapFactory.decodeResource(getResources(),
				R.drawable.led_dark);
		bitmap_down = BitmapFactory.decodeResource(getResources(),
				R.drawable.sd_kaiguan_down);
		bitmap_liang = BitmapFactory.decodeResource(getResources(),
				R.drawable.led_light);

		rightModels = new ArrayList<MyRightModel>();
		leftModels=new ArrayList<MyRightModel>();
		
		// left
		p1_left = new Paint();
		p1_left.setColor(Color.parseColor("#6C6C6C"));
		p1_left.setTextSize(30);
		p_left1 = new Paint();
		p_left1.setColor(Color.parseColor("#6C6C6C"));
		p_left1.setTextSize(25);
		
		p_left2 = new Paint();
		p_left2.setColor(Color.parseColor("#6C6C6C"));
		p_left2.setTextSize(25);
		
		p_left3 = new Paint();
		p_left3.setColor(Color.parseColor("#6C6C6C"));
		p_left3.setTextSize(25);
		// right
		p1_right = new Paint();
		p1_right.setColor(Color.parseColor("#6C6C6C"));
		p1_right.setTextSize(30);
		p_right = new Paint();
		p_right.setColor(Color.parseColor("#6C6C6C"));
		p_right.setTextSize(25);
		p_right1 = new Paint();
		p_right1.setColor(Color.parseColor("#6C6C6C"));
		p_right1.setTextSize(25);
		
		p_right2 = new Paint();
		p_right2.setColor(Color.parseColor("#6C6C6C"));
		p_right2.setTextSize(25);
		
		p_right3 = new Paint();
		p_right3.setColor(Color.parseColor("#6C6C6C"));
		p_right3.setTextSize(25);
		
		p_right4 = new Paint();
		p_right4.setColor(Color.parseColor("#6C6C6C"));
		p_right4.setTextSize(25);
		
		p_right5 = new Paint();
		p_right5.setColor(Color.parseColor("#6C6C6C"));
		p_right5.setTextSize(25);
		// The popup content is inflated once here; relat is later the anchor for showAtLocation.
		view = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pingmudeng, null);

		relat = (RelativeLayout) view.findViewById(R.id.relat);
		zuo = (LinearLayout) view.findViewById(R.id.zuo);
		you = (LinearLayout) view.findViewById(R.id.you);
		MySeekBar_zuo = (VerticalSeekBar) view.findViewById(R.id.MySeekBar_zuo);
		MySeekBar_you = (VerticalSeekBar) view.findViewById(R.id.MySeekBar_you);
		img_fanhui = (ImageView) view.findViewById(R.id.img_fanhui);
		
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// Focusable, so the full-screen popup takes key events such as back.
		popupWindow.setFocusable(true);
		// 返回键等关闭弹窗时也关灯
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				kaiguan = false;
			}
		});
		img_fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				kaiguan=false;
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centring offset: half the view size minus half the bitmap size. For example, a 1080 wide
		// view and an 800 wide bitmap give x = 140.
		Matrix matrix_quan = new Matrix();
		matrix_quan.setTranslate(
				this.getWidth() / 2 - Bitmap_quan.getWidth() / 2,
				this.getHeight() / 2 - Bitmap_quan.getHeight() / 2);
		canvas.drawBitmap(Bitmap_quan, matrix_quan, null);

		Matrix matrix_anniu = new Matrix();
		// While off, every redraw closes the flash and removes pending blink ticks, so turning
		// kaiguan off stops SOS at the next draw.
		if (!kaiguan) {
			isFirstLeft=true;
			matrix_anniu.setTranslate(this.getWidth() / 2
					- bitmap_anniu.getWidth() / 2, this.getHeight() / 2
					- bitmap_anniu.getHeight() / 2);
			canvas.drawBitmap(bitmap_anniu, matrix_anniu, null);
			MainActivity.closeshanguang();
			// 关灯也停下 SOS 闪烁
			handler.removeMessages(1);
		} else {
			matrix_anniu.setTranslate(this.getWidth() / 2
					- bitmap_down.getWidth() / 2, this.getHeight() / 2
					- bitmap_down.getHeight() / 2);
			canvas.drawBitmap(bitmap_down, matrix_anniu, null);
			// Mode 1 shows the popup with the flash closed, and mode 3 shows it with the flash
			// open. Mode 2 opens the flash only while no left dot is lit, and any other value
			// leaves the light untouched.
			if(MainActivity.Mysd_leixi==1){
				
				popupWindow.showAtLocation(relat, Gravity.BOTTOM, 0, 0);
				MainActivity.closeshanguang();
			}else if(MainActivity.Mysd_leixi==2){
				// SOS 闪烁时由 handler 开关，重绘不打断暗的一拍
				if (left_geshu == 0) {
					MainActivity.openshanguang();
				}
				
			}else if(MainActivity.Mysd_leixi==3){
				popupWindow.showAtLocation(relat, Gravity.BOTTOM, 0, 0);
				MainActivity.openshanguang();
			}
			isFirstLeft = false;
			// While any left dot is lit, a redraw starts the blink loop unless it is already running.
			if (left_geshu != 0 && !handler.hasMessages(1)) {
				handler.sendEmptyMessage(1);
			}
		}
		Matrix matrix_fangxing = new Matrix();
		matrix_fangxing.setTranslate(this.getWidth() / 2
				- bitmap_fangxing.getWidth() / 2, this.getHeight() / 2
				- bitmap_fangxing.getHeight() / 2);
		// postRotate after setTranslate spins the already centred bitmap about the view centre.
		matrix_fangxing.postRotate(dre, this.getWidth() / 2,
				this.getHeight() / 2);
		canvas.drawBitmap(bitmap_fangxing, matrix_fangxing, null);

		// Puts the dot radius halfway into the margin between the background bitmap and the view
		// edge. Width 1080 and bitmap 800 give margin 140, bb_r 70 and r 470.
		float bb_r = (this.getWidth() / 2 - Bitmap_quan.getWidth() / 2) / 2.0f;
		float r = getWidth() / 2 - bb_r;
		double x = getWidth() / 2;
		double y = getHeight() / 2;

		// right
		rightModels.clear();
		// Nine dots 7 degrees apart, from -21 to 35 degrees. Since screen y grows downward,
		// negative angles sit above the centre. Odd i (-3, -1, 1, 3, 5) record the five anchors
		// for the time labels. A dot is lit when i+3 < rigth_geshu, so the count lights from the
		// top; for example, 3 lights i = -3, -2, -1.
		for (int i = -3; i < 6; i++) {
			// Integer division twice: x is shifted left by half the dot width plus a quarter of
			// it.
			float dian_x = (float) ((r * Math.cos((i * 7 * Math.PI) / 180)) + x - bitmap_dian
					.getWidth() / 2 - bitmap_dian.getWidth() / 2 / 2);
			float dian_y = (float) ((r * Math.sin((i * 7 * Math.PI) / 180)) + y - bitmap_dian
					.getWidth() / 2);
			if (i % 2 != 0) {
				MyRightModel Modelrigth = new MyRightModel();
				Modelrigth.setX(dian_x);
				Modelrigth.setY(dian_y);
				rightModels.add(Modelrigth);
			}
			if (i + 3 < rigth_geshu) {
				canvas.drawBitmap(bitmap_liang, dian_x, dian_y, null);
			} else {
				canvas.drawBitmap(bitmap_dian, dian_x, dian_y, null);
			}

		}

		// Each pass reads rightModels.get(i), so textTime may not grow beyond the five anchors.
		for (int i = 0; i < textTime.length; i++) {
			p_right = new Paint();
			p_right.setColor(Color.parseColor("#6C6C6C"));
			p_right.setTextSize(25);
			String s = textTime[i];
			float f = (float) rightModels.get(i).getX();
			canvas.drawText(s, Dp2Px(getContext(), 13) + f, (float) rightModels
					.get(i).getY() + Dp2Px(getContext(), 10), p_right);
			
			
			p1_right.setTextSize(30);
			String s1 = textright[0];
			float f1 = (float) rightModels
					.get(0).getX();
			canvas.drawText(s1, Dp2Px(getContext(), -13) + f1, (float) rightModels
					.get(0).getY() + Dp2Px(getContext(), -8), p1_right);
			
			
		}
		// Drawn again with the per-label paints, so a label turned orange in onTouchEvent shows in
		// that colour.
		float f = (float) rightModels
				.get(0).getX();
		canvas.drawText("30s", Dp2Px(getContext(), 13) + f, (float) rightModels
				.get(0).getY() + Dp2Px(getContext(), 10), p_right1);
		float f1 = (float) rightModels
				.get(1).getX();
		canvas.drawText("1m", Dp2Px(getContext(), 13) + f1, (float) rightModels
				.get(1).getY() + Dp2Px(getContext(), 10), p_right2);
		float f2 = (float) rightModels
				.get(2).getX();
		canvas.drawText("3m", Dp2Px(getContext(), 13) + f2, (float) rightModels
				.get(2).getY() + Dp2Px(getContext(), 10), p_right3);
		float f3 = (float) rightModels
				.get(3).getX();
		canvas.drawText("5m", Dp2Px(getContext(), 13) + f3, (float) rightModels
				.get(3).getY() + Dp2Px(getContext(), 10), p_right4);
		float f4 = (float) rightModels
				.get(4).getX();
		canvas.drawText("10m", Dp2Px(getContext(), 13) + f4, (float) rightModels
				.get(4).getY() + Dp2Px(getContext(), 10), p_right5);
		String s1 = textright[0];
		float f5 = (float) rightModels
				.get(0).getX();
		canvas.drawText(s1, Dp2Px(getContext(), -13) + f5, (float) rightModels
				.get(0).getY() + Dp2Px(getContext(), -8), p1_right);
		
		
		// left
		leftModels.clear();
		// Nine dots from 147 to 203 degrees, starting below the centre on the left. The values 21,
		// 25 and 29 satisfy i % 4 == 1 and give the three anchors for the speed labels. A dot is
		// lit when i-21 < left_geshu, so the left count lights upward from the bottom.
		for (int i = 21; i < 30; i++) {
			float dian_x = (float) ((r * Math.cos((i * 7 * Math.PI) / 180)) + x - bitmap_dian
					.getWidth() / 2);
			float dian_y = (float) ((r * Math.sin((i * 7 * Math.PI) / 180)) + y - bitmap_dian
					.getWidth() / 2 + 7);
			
			if (i % 4 == 1) {
				MyRightModel Modelleft = new MyRightModel();
				Modelleft.setX(dian_x);
				Modelleft.setY(dian_y);
				leftModels.add(Modelleft);
			}
			if (i - 21 < left_geshu) {
				canvas.drawBitmap(bitmap_liang, dian_x, dian_y, null);
			} else {
				canvas.drawBitmap(bitmap_dian, dian_x, dian_y, null);
			}

		}
		
		float f6 = (float) leftModels
				.get(0).getX();
		canvas.drawText("慢", Dp2Px(getContext(), -12) + f6, (float) leftModels
				.get(0).getY() + Dp2Px(getContext(), 10), p_left1);
		float f7 = (float) leftModels
				.get(1).getX();
		canvas.drawText("中", Dp2Px(getContext(), -12) + f7, (float) leftModels
				.get(1).getY() + Dp2Px(getContext(), 10), p_left2);
		float f8 = (float) leftModels
				.get(2).getX();
		canvas.drawText("快", Dp2Px(getContext(), -12) + f8, (float) leftModels
				.get(2).getY() + Dp2Px(getContext(), 10), p_left3);
		
		String s2 = textleft[0];
		// The SOS header is placed from the first right anchor, 330 dp to its left, not from a
		// left anchor.
		float f11 = (float) rightModels
				.get(0).getX();
		canvas.drawText(s2, Dp2Px(getContext(), -330) + f11, (float) rightModels
				.get(0).getY() + Dp2Px(getContext(), -8), p1_left);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("????\\\\");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			DOWN_x = event.getX();
			DOWN_y = event.getY();
			// Turning off also clears left_geshu and greys the left labels. iskaiguanleft stays
			// set, and the following onDraw removes the pending blink ticks.
			if (iskaiguan(DOWN_x, DOWN_y)) {
				kaiguan = !kaiguan;
				if (kaiguan) {
					MediaPlayer.create(getContext(), R.raw.openflashlighton).start();
				} else {

					MediaPlayer.create(getContext(), R.raw.closeflashlightoff)
							.start();
					
					
					left_geshu = 0;
					p_left1.setColor(Color.parseColor("#6C6C6C"));
					p_left2.setColor(Color.parseColor("#6C6C6C"));
					p_left3.setColor(Color.parseColor("#6C6C6C"));
					p1_left.setColor(Color.parseColor("#6C6C6C"));
				}
			} else if (isRigth(DOWN_x, DOWN_y)) {
				isRigth = true;
			}
			DOWN_leftx = event.getX();
			DOWN_lefty = event.getY();
			// Tested separately from the switch branch above. A touch on the left region starts a
			// left drag in any mode, but outside mode 2 it only shows a toast.
			if (iskaiguan(DOWN_leftx, DOWN_lefty)) {
				kaiguan = kaiguan;
			} else if (isLeft(DOWN_leftx, DOWN_lefty)) {
				isLeft = true;
				if (MainActivity.Mysd_leixi != 2) {
					Toast.makeText(getContext(), "请调节至闪光灯模式下使用", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float movey;
			
			if (isRigth) {
				movey = event.getY();
				// 下滑
				if (movey - DOWN_y >= Dp2Px(getContext(), 16)) {
					if (rigth_geshu < 9) {
						rigth_geshu++;
					}
					DOWN_y = movey;
					// Labels turn orange at counts 1, 3, 5, 7 and 9, the first counts that light
					// the anchor dots at i+3 = 0, 2, 4, 6 and 8; the down-steps below grey them
					// again at 0, 2, 4, 6 and 8.
					if (rigth_geshu == 1) {
						p1_right.setColor(Color.parseColor("#FF6D1F"));
						p_right1.setColor(Color.parseColor("#FF6D1F"));
					} else if(rigth_geshu == 3){
						p_right2.setColor(Color.parseColor("#FF6D1F"));
					}else if(rigth_geshu == 5){
						p_right3.setColor(Color.parseColor("#FF6D1F"));
					}else if(rigth_geshu == 7){
						p_right4.setColor(Color.parseColor("#FF6D1F"));
					}else if(rigth_geshu == 9){
						p_right5.setColor(Color.parseColor("#FF6D1F"));
					}
					
				} else if (movey - DOWN_y <= -Dp2Px(getContext(), 16)) {
					if (rigth_geshu > 0) {
						rigth_geshu--;
					}
					DOWN_y = movey;
					if (rigth_geshu == 0) {
						p1_right.setColor(Color.parseColor("#6C6C6C"));
						p_right1.setColor(Color.parseColor("#6C6C6C"));
					}else if(rigth_geshu == 2){
						p_right2.setColor(Color.parseColor("#6C6C6C"));
					}else if(rigth_geshu == 4){
						p_right3.setColor(Color.parseColor("#6C6C6C"));
					}else if(rigth_geshu == 6){
						p_right4.setColor(Color.parseColor("#6C6C6C"));
					}else if(rigth_geshu == 8){
						p_right5.setColor(Color.parseColor("#6C6C6C"));
					}
				}
				System.out.println(">>>>>>>>>>>>>rigth_geshu:"+rigth_geshu);
			}
			if (isLeft) {
				
				movey = event.getY();
				// 下滑
				if (movey - DOWN_lefty >= Dp2Px(getContext(), 16)) {
					// Dragging down on the left removes a dot; reaching 0 turns the light off,
					// ends the blink flag and plays the off sound.
					if (left_geshu > 0) {
						left_geshu--;
						if (left_geshu == 0) {
							kaiguan = false;
							iskaiguanleft=false;
							MediaPlayer.create(getContext(), R.raw.closeflashlightoff).start();
							p_left1.setColor(Color.parseColor("#6C6C6C"));
							p_left2.setColor(Color.parseColor("#6C6C6C"));
							p_left3.setColor(Color.parseColor("#6C6C6C"));
							p1_left.setColor(Color.parseColor("#6C6C6C"));
						}
					}
					DOWN_lefty = movey;
					if (left_geshu == 0) {
						p_left1.setColor(Color.parseColor("#6C6C6C"));
						p_left2.setColor(Color.parseColor("#6C6C6C"));
						p_left3.setColor(Color.parseColor("#6C6C6C"));
						p1_left.setColor(Color.parseColor("#6C6C6C"));
					}else if(left_geshu == 4){
						p_left2.setColor(Color.parseColor("#6C6C6C"));
					}else if(left_geshu == 8){
						p_left3.setColor(Color.parseColor("#6C6C6C"));
					}else if(left_geshu == 9){
						p1_left.setColor(Color.parseColor("#6C6C6C"));
					}
					// 上滑
				} else if (movey - DOWN_lefty <= -Dp2Px(getContext(), 16)) {
					// Outside mode 2 an upward drag changes nothing, and the anchor is not moved
					// either.
					if (MainActivity.Mysd_leixi == 2) {
						if (left_geshu < 10) {
							left_geshu++;
						}
						DOWN_lefty = movey;
						if (left_geshu == 1) {
							p_left1.setColor(Color.parseColor("#FF6D1F"));
						}else if(left_geshu == 5){
							p_left2.setColor(Color.parseColor("#FF6D1F"));
						}else if(left_geshu == 9){
							p_left3.setColor(Color.parseColor("#FF6D1F"));
						}else if(left_geshu > 9){
							p1_left.setColor(Color.parseColor("#FF6D1F"));
						}
						
					}
				}
				
			}
			break;
		case MotionEvent.ACTION_UP:
			// 右侧拖动结束：取消旧的定时，有亮点时重新定时
			if (isRigth) {
				handler.removeCallbacks(dingshi);
				if (rigth_geshu > 0) {
					// The index maps pairs of dots to one delay: 1 or 2 dots give index 0 (30000
					// ms), 4 dots give index 1 (60000 ms), and 9 dots give index 4 (600000 ms).
					handler.postDelayed(dingshi, dingshiTime[(rigth_geshu - 1) / 2]);
				}
			}
			isRigth = false;
			isLeft = false;
			// Runs on every release while left dots are lit, not only after a left drag. Mode 2
			// turns the light on and enables the blink loop, which onDraw then starts; other modes
			// drop the count to 0.
			if (left_geshu > 0) {
				if (MainActivity.Mysd_leixi == 2) {
					kaiguan = true;
					iskaiguanleft = true;
					MediaPlayer.create(getContext(), R.raw.openflashlighton).start();
					
				} else {
					left_geshu = 0;
					Toast.makeText(getContext(), "调节至闪光灯模式下使用", Toast.LENGTH_SHORT).show();
					
				}
			}
			break;
		}
		// The redraw is what applies the new state to the flash and popup in onDraw.
		postInvalidate();
		// Consuming every event keeps the move and up events coming to this view after the down.
		return true;
	}

	public boolean iskaiguan(float x, float y) {
		// 大圆中心距原点坐标
		int w = getWidth() / 2;
		int h = getHeight() / 2;
		// 开关距中心点距离
		int mw = bitmap_anniu.getWidth() / 2;
		int mh = bitmap_anniu.getHeight() / 2;

		// Inclusive box around the centred switch bitmap: a 1080 wide view with a 200 wide switch
		// accepts x from 440 to 640.
		return x <= w + mw && x >= w - mw && y <= h + mh && y >= h - mh;
	}

	public boolean isRigth(float x, float y) {
		// 大圆中心距原点坐标
		int w = getWidth() / 2;
		int h = getHeight() / 2;
		// 距中心点距离
		int bg_w = bitmap_anniu.getWidth() / 2;

		// There is no outer x limit, so any touch right of the switch and within the background's
		// height counts.
		return x >= w + bg_w && y <= h + Bitmap_quan.getHeight() / 2
				&& y >= h - Bitmap_quan.getHeight() / 2;
	}

	public boolean isLeft(float x, float y) {
		// 大圆中心距原点坐标
		int w = getWidth() / 2;
		int h = getHeight() / 2;
		// 距中心点距离
		int bg_w = bitmap_anniu.getWidth() / 2;

		// Mirror of isRigth: any x at or left of the switch's left edge, within the background's
		// height.
		return x <= w - bg_w && y <= h + Bitmap_quan.getHeight() / 2
				&& y >= h - Bitmap_quan.getHeight() / 2;
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int Dp2Px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The +0.5 rounds positive values to the nearest pixel; negative inputs truncate toward
		// zero, so -13 dp at density 2 gives -25, not -26.
		return (int) (dpValue * scale + 0.5f);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false lets the event keep propagating after the popup closes and the light is
		// set off.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			popupWindow.dismiss(); 
			kaiguan=false;
		}
		return false;
	}
}
