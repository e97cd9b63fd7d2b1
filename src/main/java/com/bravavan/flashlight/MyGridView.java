/*
 * Shows a grid of entries from the given list and turns a tap on one of the first eight cells into
 * a launch of a fixed activity. The constructor inflates a layout, adds it to this LinearLayout
 * and wires a GridViewAdapter over the list. It also registers this view as the grid's click
 * listener, so onItemClick receives every tap.
 */
package com.bravavan.flashlight;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bravavan.adapter.GridViewAdapter;
import com.bravavan.codescan.MipcaActivityCapture;
import com.bravavan.model.WanNengModel;

import java.util.ArrayList;

public class MyGridView extends LinearLayout implements AdapterView.OnItemClickListener{

	private Context context;
	private ArrayList<WanNengModel> list;
	private MediaRecorder recorder;
	private Camera c = null;
	
	public MyGridView(Context context,ArrayList<WanNengModel> list) {  
		super(context);
		this.context = context;
		this.list=list;
		// It is inflated with a null root, so addView gives it this LinearLayout's default layout
		// params instead of those on the XML root element.
		View  gridview = LayoutInflater.from(context).inflate(R.layout.viewpager_gridview, null);  

		addView(gridview);  


		GridView mGridView = (GridView)(gridview.findViewById(R.id.gridView1));  
		mGridView.setAdapter(new GridViewAdapter(context,list));  
		mGridView.setOnItemClickListener(this); 
	}  

	private void startActivityForResult(Intent intent, String pickFromCamera) {

	}  
	//点击GRIDVIEW 进入相应的事务
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  

		 // The grid position alone picks the target, not the list entry at that position.
		 // Reordering the list without changing this chain makes taps open other screens; for
		 // example, position 5 always opens MipcaActivityCapture. Positions from 8 up do nothing.
		 if(position==0){
			 Intent mIntent = new Intent();
			 mIntent.setClass(context, SheZhiActivity.class);
			 context.startActivity(mIntent);
		 }else if(position==1){
			 Intent mIntent = new Intent();
			 mIntent.setClass(context, HuYanActivity.class);
			 context.startActivity(mIntent);
		 }else if(position==2){
			 Intent mIntent = new Intent();
			 mIntent.setClass(context, JingZiActivity.class);
			 context.startActivity(mIntent);
		 }else if(position==3){
			 Intent mIntent = new Intent();
			 mIntent.setClass(context, BiaoChiActivity.class);
			 context.startActivity(mIntent);
		 }else if(position==4){
			 Intent mIntent = new Intent();
			 mIntent.setClass(context, CuiMianQuActivity.class);
			 context.startActivity(mIntent);
		 }else if(position==5){
			 Intent mIntent = new Intent();
			 mIntent.setClass(context, MipcaActivityCapture.class);
			 context.startActivity(mIntent);
		 }else if(position==6){
			 Intent mIntent = new Intent();
			 mIntent.setClass(context, YingGuangActivity.class);
			 context.startActivity(mIntent);
		 }else if(position==7){
			 Intent mIntent = new Intent();
			 mIntent.setClass(context, MainActivity.class);
			 context.startActivity(mIntent);
		 }

	}
	/**
	 * When force is true, recorder.stop() is skipped and the recorder is only reset and released.
	 * The recorder must be non-null; the camera step runs only if c was set.
	 */
	private void stop(boolean force){
		if(!force){
			recorder.stop();
		}
		recorder .reset();
		recorder.release();
		recorder=null;
		if(c!=null){
			// The camera is locked back to this process before release, matching the unlock that
			// lets MediaRecorder use it.
			c.lock();
			c.release();
			c=null;
		}
	}
}
