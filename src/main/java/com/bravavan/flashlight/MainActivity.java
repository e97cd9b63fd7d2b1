/*
 * Runs the main flashlight screen: a view that redraws with the device heading, a blinking or
 * swipe-colored background, a location readout, a share popup and Weibo sharing. onCreate calls
 * init, which starts location updates and posts the first message to handler. From then on handler
 * re-posts itself until onDestroy removes it, switching the background of matrixView.relat between
 * allColor[i] and black at a speed set by the left seek bar. Swipes in onTouch change i,
 * orientation events set matrixView.dre, and the right seek bar sets window brightness. A Weibo
 * share goes from initialize either to authorization through AuthListener or to sendMultiMessage,
 * and the result comes back through onNewIntent to onResponse.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bravavan.codescan.MipcaActivityCapture;
import com.bravavan.weibo.AccessTokenKeeper;
import com.bravavan.weibo.Constants;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click, touch, sensor and Weibo response listener, so every view and callback
 * registered with this comes back into the methods below.
 */
public class MainActivity extends Activity implements View.OnClickListener , SensorEventListener, android.view.View.OnTouchListener, IWeiboHandler.Response
{									

	private ImageView img_share;		//文件分享按钮
	private ImageView img_fanhui;
	private Button btn_wanneng;			//万能插座按钮
	private View fen_view;				//分享界面view
	private PopupWindow fenxiangPopupWindow;	//添加分享界面
	private LinearLayout li;			//添加view线性布局
	private LinearLayout weixin,QQ,sina;//微信、QQ分享
	private LinearLayout kongjian,pengyou,renren;//qq空间微信朋友圈分享
	private RelativeLayout gengduo,fen_relat;//更多分享
	private TextView jingdu,weidu;		//经度，纬度
	private ImageView sd_leixione,sd_leixitwo,sd_leixithree;//手电筒类型
	private double x,y;			//经度、纬度
	/**
	 * Flashlight mode picked with the three type icons, 1, 2 or 3; it starts at 2 to match the
	 * icon that init highlights, and being public static it can be read outside this activity.
	 */
	public static int Mysd_leixi = 2;	//区分手电筒的次序
	private WeiboAuth mWeiboAuth;		//微博授权
	private Oauth2AccessToken mAccessToken;	//微博access token
	private SsoHandler mSsoHandler;
	private IWeiboShareAPI  mWeiboShareAPI;	//分享到微博客户端接口
	public static TextView  cuimianqu,erweima;//催棉区二维码
	/**
	 * Set by the first back press and cleared by a Timer thread 2 seconds later; static, so all
	 * instances of this activity share it.
	 */
	private static Boolean Exit = false ;	//退出标志
	public static Camera camera = null;	//手电筒照相机对象
	float  currentDegree = 0f;
	SensorManager mSensorManager;	//指南针管理者对象
	boolean sbaojing = false;
	public static ImageView img_baojin;	//报警图片
	MyMatrixView matrixView;
	public 	LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();

	/**
	 * Double-tap flag for the alarm button; a Timer thread clears it 1 second after the first tap.
	 */
	private static Boolean bj = false;
	/**
	 * Ten opaque ARGB background colors with white at index 0; the swipe index i moves through
	 * them and wraps at both ends.
	 */
	private int[] allColor = {Color.WHITE, 0xFFFC0000, 0xFFFFFE1C, 0xFF0605FF, 0xFF098201, 0xFFEC5B3A, 0xFFFDED52, 0xFF6A4DFF, 0xFFFB42DD, 0xFF6BCADE};
	public static  Camera.Parameters  parameters;//手电筒参数
	private int pr = 10;
	private SoundPool pool;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// init runs before matrixView is assigned, but the blink message it posts is only handled
		// after onCreate returns, and by then matrixView is set.
		init();
		matrixView = (MyMatrixView) findViewById(R.id.MyMatrixView);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); //获取传感器管理服务
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// Screen width in pixels; onTouch counts a horizontal drag longer than a quarter of it as
		// a color change.
		width = dm.widthPixels;

		matrixView.relat.setOnTouchListener(this);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		fen_view = inflater.inflate(R.layout.fenxiang, null);
		li = (LinearLayout) fen_view.findViewById(R.id.li);
		weixin = (LinearLayout) fen_view.findViewById(R.id.weixin);
		QQ = (LinearLayout) fen_view.findViewById(R.id.QQ);
		sina = (LinearLayout) fen_view.findViewById(R.id.sina);
		kongjian = (LinearLayout) fen_view.findViewById(R.id.kongjian);
		pengyou = (LinearLayout) fen_view.findViewById(R.id.pengyou);
		renren = (LinearLayout) fen_view.findViewById(R.id.renren);
		gengduo = (RelativeLayout) fen_view.findViewById(R.id.gengduo);
		fen_relat = (RelativeLayout) fen_view.findViewById(R.id.fen_relat);

		weixin.setOnClickListener(this);
		QQ.setOnClickListener(this);
		sina.setOnClickListener(this);
		kongjian.setOnClickListener(this);
		pengyou.setOnClickListener(this);
		renren.setOnClickListener(this);
		gengduo.setOnClickListener(this);

		// Full-screen focusable popup with the share options; being focusable lets it take the
		// back key handled below.
		fenxiangPopupWindow = new PopupWindow(fen_view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);//弹出窗口实例化新添加的界面
		fenxiangPopupWindow.setFocusable(true);


		fen_relat.setOnKeyListener(new View.OnKeyListener() {	// 监听菜单的关闭事件
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					fenxiangPopupWindow.dismiss();
				}
				// Returning false leaves the key unconsumed, so other handlers still see it after
				// the popup closes.
				return false;
			}
		});


		// 创建微博对象
		mWeiboAuth = new WeiboAuth(this, Constants.APP_KEY, Constants.REDIRECT_URL, Constants.SCOPE);

		// 创建微博分享接口对象
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(MainActivity.this,
				Constants.APP_KEY);


	}

	/**
	 * Binds the main-screen controls, starts location updates every 5 seconds, starts the blink
	 * loop and ties the right seek bar to window brightness; setContentView must already have run.
	 */
	private void init() { //init

		img_share = (ImageView) findViewById(R.id.img_share);
		img_share.setOnClickListener(this);
		sd_leixione = (ImageView) findViewById(R.id.sd_leixione);		//手电筒类型
		sd_leixitwo = (ImageView) findViewById(R.id.sd_leixitwo);
		sd_leixithree = (ImageView) findViewById(R.id.sd_leixithree);
		sd_leixitwo.setImageResource(R.drawable.sd_leixitwo_hover);
		sd_leixione.setOnClickListener(this);
		sd_leixitwo.setOnClickListener(this);
		sd_leixithree.setOnClickListener(this);

		btn_wanneng = (Button) findViewById(R.id.btn_wanneng);			//万能插座
		btn_wanneng.setOnClickListener(this);

		img_baojin = (ImageView) findViewById(R.id.img_baojin);			//报警按钮
		img_baojin.setOnClickListener(this);
		jingdu = (TextView) findViewById(R.id.jingdu);					//当前经度显示
		weidu = (TextView) findViewById(R.id.weidu);            			//当前纬度显示

		cuimianqu = (TextView) findViewById(R.id.cuimianqu);		//催棉区按钮
		erweima = (TextView) findViewById(R.id.erweima);		//二维码按钮
		cuimianqu.setOnClickListener(this);
		erweima.setOnClickListener(this);

		// 声明LocationClient类
		mLocationClient = new LocationClient(this.getApplicationContext());
		// 注册监听函数
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		int span=5000;
		option.setScanSpan(span);//设置发起定位请求的间隔
		option.setIsNeedAddress(true);//设置需要地址信息
		option.setNeedDeviceDirect(true);//设置需要设备方向结果

		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// Starts the self-repeating blink loop in handler; what value 1 is the one onDestroy
		// removes to stop it.
		handler.sendEmptyMessage(1);

		// A range of 0 to 100 on the left bar matches the speed bands tested in handler.
		MyMatrixView.MySeekBar_zuo.setMax(100);

		MyMatrixView.MySeekBar_you.setProgress(1);
		MyMatrixView.MySeekBar_you.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is raised to at least 10 before scaling, so brightness never goes below
				// 0.10; for example, progress 4 gives 0.10 and 65 gives 0.65.
				int x = MyMatrixView.MySeekBar_you.getProgress();
				if(x < 10){
					x = 10;
				}
				setScreenBrightness(x/100.0f);
			}
		});

	}

	/**
	 * Sets brightness for this window only, on the 0 to 1 scale of
	 * WindowManager.LayoutParams.screenBrightness; the system setting stays as it was.
	 */
	private void setScreenBrightness(float light) {
		WindowManager.LayoutParams attrubutes=super.getWindow().getAttributes();
		attrubutes.screenBrightness = light;
		super.getWindow().setAttributes(attrubutes);
	}

	//手电筒定位监听器
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
				if (location != null) {
				StringBuffer sb = new StringBuffer(256);
				// Latitude goes into y and longitude into x, and both are then shown as plain
				// decimal text; a null result leaves the old values on screen.
				y = location.getLatitude();
				sb.append(location.getLatitude());
				sb.append("\nlontitude : ");
				x = location.getLongitude();
				if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
					sb.append("\nspeed : ");
					sb.append(location.getSpeed());// 单位：公里每小时
					sb.append("\nsatellite : ");
					sb.append(location.getSatelliteNumber());
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
					sb.append("\naddr : ");
					sb.append(location.getAddrStr());
				}
				jingdu.setText(x + "");
				weidu.setText(y + "");
			}
		}

	}

	public class MyThread implements Runnable {
		public void run() {
		}
	}

	/**
	 * Called on each blink tick; handler flips isSS after every call, so the background alternates
	 * between the current swipe color and black.
	 */
	private void setSS() {
		if (isSS){
			matrixView.relat.setBackgroundColor(allColor[i]);
		}else {
			matrixView.relat.setBackgroundColor(Color.parseColor("#000000"));
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.img_share:    //打开文件分享按钮
				// The share button toggles the popup: it shows it at the bottom when hidden and
				// closes it otherwise.
				if (fenxiangPopupWindow.isShowing() == false)
				{
					fenxiangPopupWindow.showAtLocation(li, Gravity.BOTTOM, 0, 0);
				}
				else
				{
					fenxiangPopupWindow.dismiss();
				}
				fenxiangPopupWindow.setAnimationStyle(android.R.style.Animation_Activity);
				break;
			case R.id.sd_leixione:	//1是屏幕灯
				// Each type icon switches its own image to the hover version, resets the other two
				// and stores its number in Mysd_leixi.
				Toast.makeText(MainActivity.this, "屏幕灯", Toast.LENGTH_SHORT).show();
				sd_leixione.setImageResource(R.drawable.sd_leixione_hover);
				sd_leixitwo.setImageResource(R.drawable.sd_leixitwo);
				sd_leixithree.setImageResource(R.drawable.sd_leixithree);
				Mysd_leixi = 1;
				break;
			case R.id.sd_leixitwo:	//2是闪光灯
				Toast.makeText(MainActivity.this, "闪光灯", Toast.LENGTH_SHORT).show();
				sd_leixione.setImageResource(R.drawable.sd_leixione);
				sd_leixitwo.setImageResource(R.drawable.sd_leixitwo_hover);
				sd_leixithree.setImageResource(R.drawable.sd_leixithree);
				Mysd_leixi = 2;
				break;
			case R.id.sd_leixithree:	//3是屏幕闪光灯
				Toast.makeText(MainActivity.this, "屏幕闪光灯", Toast.LENGTH_SHORT).show();
				sd_leixione.setImageResource(R.drawable.sd_leixione);
				sd_leixitwo.setImageResource(R.drawable.sd_leixitwo);
				sd_leixithree.setImageResource(R.drawable.sd_leixithree_hover);
				Mysd_leixi = 3;
				break;
			case R.id.img_baojin:    //点击报警按钮
				// Double-tap detection: the first tap arms bj and a Timer clears it after 1
				// second, and a second tap within that second opens BaoJingActivity.
				if(!bj){
					bj = true;
					Toast.makeText(MainActivity.this, "双击报警", Toast.LENGTH_SHORT).show();
					//创建timer类
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
									   public void run() {
										   bj = false;
										   timer.cancel();
									   }
								   }
							, 1000);//1秒后开始执行run方法中的内容
				}else {
					Intent intent3 = new Intent();
					intent3.setClass(MainActivity.this, BaoJingActivity.class);
					startActivity(intent3);
				}
				break;
			case R.id.erweima:// 二维码按钮
				// Clears the shared MyMatrixView.kaiguan flag before another activity takes over
				// the screen; the wanneng and cuimianqu buttons do the same.
				MyMatrixView.kaiguan = false;
				intent = new Intent();
				intent.setClass(MainActivity.this, MipcaActivityCapture.class);
				startActivity(intent);
				// The label stays orange after launch; nothing in this class sets it back.
				erweima.setTextColor(Color.parseColor("#FF6D1F"));
				break;
			case R.id.btn_wanneng:    //万能按钮

				MyMatrixView.kaiguan = false;
				intent = new Intent();
				intent.setClass(MainActivity.this, WanNengActivity.class);
				startActivity(intent);
				break;
			case R.id.cuimianqu:    //催棉区按钮
				MyMatrixView.kaiguan = false;
				Intent intent_cuimian = new Intent();
				intent_cuimian.setClass(MainActivity.this,  CuiMianQuActivity.class);
				startActivity(intent_cuimian);
				cuimianqu.setTextColor(Color.parseColor("#FF6D1F"));
				break;

			//开始新浪微博分享操作
			case R.id.sina:
				// Starts the Weibo share flow; see initialize.
				initialize();
				break;
			case R.id.gengduo://调用系统分享的文件程序
				// Opens the system share chooser with an image MIME type and fixed subject and
				// text extras, then closes the popup.
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_SUBJECT, "btn_pinglun");
				intent.putExtra(Intent.EXTRA_TEXT, "paths");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, getTitle()));
				fenxiangPopupWindow.dismiss();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Orientation events feed onSensorChanged; registering in onResume pairs with
		// unregistering in onPause, so no events come in while the screen is hidden.
		mSensorManager.registerListener(this,//监听指南针
				mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(this);
		// SOS 闪烁随界面暂停，回来重绘时再开始
		matrixView.handler.removeMessages(1);
		super.onPause();
	}
	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(this);
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// 退出时停止闪烁和定位
		handler.removeMessages(1);
		mLocationClient.stop();
		super.onDestroy();
	}
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	/**
	 * For TYPE_ORIENTATION, values[0] is the azimuth in degrees; negating it turns the view
	 * against the device, so a heading of 90 stores -90 in dre.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// get the angle around the z-axis rotated
		float degree = event.values[0];
		//将磁场变化值逆向旋转到View
		matrixView.dre=-degree;
		//放入进程队列,重绘指南针
		matrixView.postInvalidate();
	}




	/**
	 * A back press goes to exit, which finishes only on a second press within 2 seconds; returning
	 * false marks every key, back included, as not handled here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { //keyDown
		if (keyCode == KeyEvent.KEYCODE_BACK) //判断是否是“back”键
		{
			exit();
		}
		return false;
	}

	private void exit()  // 两次点击返回键退出
	{
		if (!Exit) {
			Exit = true;
			Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
			//创建timer类
			Timer timer = new Timer();
			// Each first press makes a new Timer, and its task cancels that Timer after clearing
			// the flag so the timer thread ends.
			timer.schedule(new TimerTask() {
							   public void run() {
								   Exit = false;
								   timer.cancel();
							   }
						   }
					, 2000);//2秒后开始执行run方法中的内容
		} else {
			finish();
		}
	}
	/**
	 * Swipe handler for the blink area: returning true for every event keeps the MOVE and UP
	 * events of the gesture coming to this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				DOWN_x = event.getX();						//得到初始位置X坐标
				// Resetting juli keeps a tap with no movement from changing the color, since 0
				// never passes the threshold.
				juli = 0;
				matrixView.zuo.setVisibility(View.VISIBLE);
				break;
			case MotionEvent.ACTION_MOVE:					//累计移动坐标
				move = event.getX();
				juli = DOWN_x - move;
				break;
			case MotionEvent.ACTION_UP:
				// With width 1080 the threshold is 270: a drag from x=100 to x=500 gives juli
				// -400, so i moves forward, and 9 wraps to 0; a 200-pixel drag is ignored.
				if (Math.abs(juli) > (width/4)) {
					if (juli < 0) {
						i++;
						if (i > allColor.length - 1){
							i = 0;
						}
					} else if (juli > 0) {
						i--;
						if (i < 0){
							i = allColor.length -1 ;
						}
					}
					// The color is applied at once instead of waiting for the next blink tick.
					matrixView.relat.setBackgroundColor(allColor[i]);
				}
				break;
			default:
				break;
			}

		return true;
	}

	/**
	 * Blink loop on the UI thread's looper: each message sets the interval from the left seek bar,
	 * paints one half of the blink, flips isSS and re-posts itself after shijian ms, so one on/off
	 * cycle takes two intervals, for example 600 ms at 300.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// The first matching band wins, so a value on a boundary takes the earlier band: 10
			// gives 500 ms, 20 gives 450 ms, and 55 gives 200 ms. A progress of 0 falls to the
			// last branch, which shows the current color and reuses the previous interval. Before
			// any band has matched, that interval is 500 ms.
			if (MyMatrixView.MySeekBar_zuo.getProgress()> 0 && MyMatrixView.MySeekBar_zuo.getProgress()<= 10) {
				shijian = 500;
				setSS();
			}else if (MyMatrixView.MySeekBar_zuo.getProgress()>= 10 && MyMatrixView.MySeekBar_zuo.getProgress()<= 20) {
				shijian = 450;
				setSS();
			}else if (MyMatrixView.MySeekBar_zuo.getProgress()>= 20 && MyMatrixView.MySeekBar_zuo.getProgress()<= 30) {
				shijian = 400;
				setSS();
			}else if (MyMatrixView.MySeekBar_zuo.getProgress()>= 30 && MyMatrixView.MySeekBar_zuo.getProgress()<= 40) {
				shijian = 350;
				setSS();
			}else if (MyMatrixView.MySeekBar_zuo.getProgress()>= 40 && MyMatrixView.MySeekBar_zuo.getProgress()<= 50) {
				shijian = 300;
				setSS();
			}else if (MyMatrixView.MySeekBar_zuo.getProgress()>= 50 && MyMatrixView.MySeekBar_zuo.getProgress()<= 70) {
				shijian = 200;
				setSS();
			}else if (MyMatrixView.MySeekBar_zuo.getProgress()>= 70 && MyMatrixView.MySeekBar_zuo.getProgress()<= 90) {
				shijian = 100;
				setSS();
			}else if (MyMatrixView.MySeekBar_zuo.getProgress()>= 90 && MyMatrixView.MySeekBar_zuo.getProgress()<= 100) {
				shijian = 300;
				setSS();
			}else{
				matrixView.relat.setBackgroundColor(allColor[i]);
			}
			isSS = !isSS;
			handler.sendEmptyMessageDelayed(1, shijian);
		};
	};


	/**
	 * Opens the default camera and sets its flash to torch mode, keeping both in the shared static
	 * fields; any exception is swallowed, so callers get no sign that the torch failed.
	 */
	public static void openshanguang() {
		try {
			camera = Camera.open();//打开摄像头
			parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);//设置摄像头
		} catch (Exception ex) {
		}
	}
	public static void closeshanguang(){


		// Nulling camera after release makes a repeated close do nothing; openshanguang and
		// closeshanguang are linked only through this static field.
		if ( camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}




	float move;
	/**
	 * Signed drag distance, DOWN_x minus the current x: positive when the finger moved left,
	 * negative when it moved right.
	 */
	float juli;
	private float width;
	private float DOWN_x;
	/**
	 * Blink half-period in milliseconds, rewritten by handler on each tick; it stays 500 until a
	 * speed band matches.
	 */
	private long shijian = 500;
	private boolean isSS = false;
	/**
	 * Index into allColor shared by swipes and blinking; the wrap in onTouch keeps it between 0
	 * and allColor.length - 1.
	 */
	private int i = 0;

	/**
	 * Registers with the Weibo client each time the share entry is tapped; if the client is not
	 * installed it falls back to authorization through AuthListener, and otherwise it sends the
	 * text message directly.
	 */
	private void initialize() {

		// 注册到新浪微博客户端
		mWeiboShareAPI.registerApp();
		// Replaces the instance built in onCreate with one using the same constants.
		mWeiboAuth = new WeiboAuth(this, Constants.APP_KEY, Constants.REDIRECT_URL, Constants.SCOPE);

		if (!mWeiboShareAPI.isWeiboAppInstalled()) {

			mWeiboShareAPI.registerWeiboDownloadListener(new IWeiboDownloadListener() {
				@Override
				public void onCancel() {
					Toast.makeText(MainActivity.this, "没有找到sina", Toast.LENGTH_SHORT).show();
				}
			});
			mWeiboAuth.anthorize(new AuthListener());
		}else{
			sendMultiMessage(true);
		}

	}

	/**
	 * Handles the result of mWeiboAuth.anthorize: a valid token is shown and saved through
	 * AccessTokenKeeper, and otherwise any returned code is added to the failure toast.
	 */
	class AuthListener implements WeiboAuthListener {
		
		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				// 显示 Token
				updateTokenView(false);
				
				// 保存 Token 到 SharedPreferences
				AccessTokenKeeper.writeAccessToken(MainActivity.this, mAccessToken);
				Toast.makeText(MainActivity.this, 
						R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
			} else {
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onCancel() {
			Toast.makeText(MainActivity.this, 
					R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(MainActivity.this, 
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}


	/**
	 *  显示当前 Token 信息。
	 * 
	 */
	private void updateTokenView(boolean hasExisted) {
		// The expiry time is formatted in the device's default time zone and locale.
		String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
		.format(new Date(mAccessToken.getExpiresTime()));
		String format = getString(R.string.weibosdk_demo_token_to_string_format_1);
		Toast.makeText(MainActivity.this,
				String.format(format, mAccessToken.getToken(), date),
						Toast.LENGTH_SHORT).show();
		
		// The same text is shown again as a second toast, with the has-existed string in front
		// when hasExisted is true; onComplete passes false.
		String message = String.format(format, mAccessToken.getToken(), date);
		if (hasExisted) {
			message = getString(R.string.weibosdk_demo_token_has_existed) + "\n" + message;
		}
		Toast.makeText(MainActivity.this, message,
								Toast.LENGTH_SHORT).show();
	}

	// 创建要分享的内容对象
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.text = "哎哟卧槽";
		return textObject;
	}
	private void sendMultiMessage(boolean hasText) {
		// 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// Only the fixed text from getTextObj is ever attached, and only when hasText is true.
		if (hasText) {
			weiboMessage.textObject = getTextObj();
		}
		// 发送请求消息到微博，唤起微博分享界面
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as a time-based tag for the request.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		mWeiboShareAPI.sendRequest(request);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client returns its share result in a new intent to this activity; passing this
		// as the Response handler routes that result to onResponse.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	public void onResponse(BaseResponse baseResp) {
		// Codes other than 0, 1 and 2 show nothing.
		switch (baseResp.errCode) {
		case 0: // 成功
			Toast.makeText(MainActivity.this, "ok", Toast.LENGTH_LONG).show();
			break;
		case 1: // 取消
			Toast.makeText(MainActivity.this, "cancel",Toast.LENGTH_LONG).show();
			break;			
		case 2: // 失败
			Toast.makeText(MainActivity.this, 
					"Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

}
