/*
 * Shows a ViewPager of menu items. addData groups the parallel allImage and allName arrays into
 * pages of nine WanNengModel objects, keyed by page index in datalist. onCreate passes that map to
 * MyViewPagerAdapter, so addData must run before the adapter is built.
 */
package com.bravavan.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.bravavan.adapter.MyViewPagerAdapter;
import com.bravavan.model.WanNengModel;

import java.util.ArrayList;
import java.util.HashMap;

public class WanNengActivity extends Activity{

	private HashMap<Integer, ArrayList<WanNengModel>>datalist=null;
	private MyViewPagerAdapter  myViewPagerAdapter=null;
	private ViewPager mViewPager;
	private ImageView img_top_one,img_top_tow;
	public static int yeshu=1;
	//page
	int page=0;
	
	//全局变量
	private ArrayList<WanNengModel>arrayList;
	private WanNengModel model;
	
	//项image
	private int[] allImage = {
			R.drawable.ic_shezhi,R.drawable.ic_eye, 
			R.drawable.ic_mirror, R.drawable.ic_biaoci, 
			R.drawable.ic_cuimian, R.drawable.ic_erweima, 
			R.drawable.ic_lightsticks, R.drawable.ic_troublelight,
						    R.drawable.lookforward };
	//项name
	private String[] allName = {"设置","护眼","镜子","标尺","催眠曲",
				"二维码","荧光棒",  "主屏幕","更多"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is set is not
		// allowed.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wanneng);
		addData();
		mViewPager=(ViewPager) findViewById(R.id.viewPager);
		myViewPagerAdapter=new MyViewPagerAdapter
				(WanNengActivity.this, datalist);
		mViewPager.setAdapter(myViewPagerAdapter);
	}
	
	/**
	 * 添加数据
	 * */
	public void addData(){
		datalist=new HashMap<Integer, ArrayList<WanNengModel>>();
		// Both arrays are read at the same index, so allName needs at least as many entries as
		// allImage. With nine entries, i%9==0 holds only at i=0, so one page keyed 0 is built; a
		// tenth entry would open page 1.
		for (int i = 0; i < allImage.length; i++) {
			//每9个项为一页
			if (i%9==0) {
				arrayList=new ArrayList<WanNengModel>();
				// The current page value becomes the key before the increment. Because page is a
				// field, a repeat call on this instance would continue numbering from its last
				// value.
				datalist.put(page++, arrayList);
			}
			model=new WanNengModel();
			model.setImage(allImage[i]);
			model.setName(allName[i]);
			arrayList.add(model);
			}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();
	}
}
